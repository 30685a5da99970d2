// Stand-in for the premium helper's utilities (obfuscated): opens a link in the browser.
package com.zipoapps.premiumhelper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class A_2 {
    public static void n(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

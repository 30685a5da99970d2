// Stand-in for an obfuscated library image check: a path is kept when it decodes as a picture.
package B0;

import android.graphics.BitmapFactory;

public class f_2 {
    public static boolean u(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0;
    }
}

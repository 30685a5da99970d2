// Stand-in for Vungle's BaseFullscreenAd: a full-screen ad for a placement, built around its AdInternal.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseFullscreenAd {
    public final AdInternal adInternal;

    public BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
        adInternal = constructAdInternal(context);
    }

    public abstract AdInternal constructAdInternal(Context context);
}

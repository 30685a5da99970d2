/*
 * Fullscreen interstitial ad that defaults to a fresh AdConfig and supplies an
 * InterstitialAdInternal from constructAdInternal.
 */
package com.vungle.ads

import android.content.Context

class InterstitialAd constructor(
    context: Context,
    placementId: String,
    adConfig: AdConfig = AdConfig(),
) : BaseFullscreenAd(context, placementId, adConfig) {

    override fun constructAdInternal(context: Context): InterstitialAdInternal {
        return InterstitialAdInternal(context)
    }
}

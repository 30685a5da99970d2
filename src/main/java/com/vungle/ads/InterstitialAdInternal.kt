/*
 * Internal interstitial ad that accepts a placement only when it is an interstitial or app-open
 * placement.
 */
package com.vungle.ads

import android.content.Context

import v4.Placement

class InterstitialAdInternal(context: Context) : AdInternal(context) {

    override fun isValidAdTypeForPlacement(placement: Placement): Boolean {
        // check for ad type
        return placement.isInterstitial() || placement.isAppOpen()
    }
}

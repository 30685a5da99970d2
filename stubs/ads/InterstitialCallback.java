// Stand-in for the ad library's interstitial callback.
package ads;

public abstract class InterstitialCallback {
    public void onAdClosed() {
    }

    public void onAdFailedToShow() {
    }
}

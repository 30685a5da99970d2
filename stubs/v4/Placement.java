// Stand-in for Vungle's Placement model: its ad type.
package v4;

public class Placement {
    private final String type;

    public Placement(String type) {
        this.type = type;
    }

    public boolean isInterstitial() {
        return "interstitial".equals(type);
    }

    public boolean isAppOpen() {
        return "appopen".equals(type);
    }
}

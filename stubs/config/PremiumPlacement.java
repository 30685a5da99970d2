// Stand-in for the premium helper's configuration keys.
package config;

public enum PremiumPlacement {
    PRIVACY_URL, TERMS_URL
}

package app.common;

/**
 * Default settings value, kept as given.
 */
public final class Defaults {
    public final int value;

    public Defaults(int value) {
        this.value = value;
    }
}

package app.common;

/**
 * Default settings; the value it is made with is not read by anything here.
 */
public final class Defaults {

    public Defaults(int value) {
    }
}

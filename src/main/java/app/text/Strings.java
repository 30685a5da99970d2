/*
 * Appends i in decimal: concat("x", 5) gives "x5".
 */
package app.text;

public final class Strings {

    public static String concat(String s, int i) {
        return s + i;
    }
}

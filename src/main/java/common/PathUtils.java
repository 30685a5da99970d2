package common;

/**
 * Joins pieces of file paths.
 */
public final class PathUtils {

    /** a followed by b (a null piece reads "null", as in string concatenation). */
    public static String concat(String a, String b) {
        return a + b;
    }
}

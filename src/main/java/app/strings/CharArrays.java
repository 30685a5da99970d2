package app.strings;

public final class CharArrays {

    /**
     * Copies chars[start, end) into a new String; a range outside the array throws
     * IndexOutOfBoundsException.
     */
    public static String copyToString(char[] chars, int start, int end) {
        return new String(chars, start, end - start);
    }
}

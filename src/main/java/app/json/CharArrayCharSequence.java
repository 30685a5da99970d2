/*
 * A CharSequence over a char array whose visible length is end rather than the array length.
 * Copies become Strings through CharArrays.copyToString.
 */
package app.json;

import app.strings.CharArrays;

public final class CharArrayCharSequence implements CharSequence {

    public final char[] chars;
    /**
     * Starts at the array length; a smaller value hides the characters after it from length,
     * subSequence and toString.
     */
    public int end;

    public CharArrayCharSequence(char[] chars) {
        this.chars = chars;
        end = chars.length;
    }

    public final char charAt(int index) {
        return chars[index];
    }

    public final int length() {
        return end;
    }

    public final CharSequence subSequence(int start, int end) {
        // Clamps the end to the visible length: with end 4, subSequence(1, 8) copies characters 1
        // to 4.
        end = Math.min(end, this.end);
        return CharArrays.copyToString(chars, start, end);
    }

    public final String toString() {
        return CharArrays.copyToString(chars, 0, end);
    }
}

/*
 * Declares a source that reads characters into a range of a caller's buffer.
 */
package app.json;

public interface CharArrayReader {

    int read(char[] buffer, int offset, int len);
}

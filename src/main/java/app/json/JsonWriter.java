/*
 * Declares output calls for writing names, strings, long values and single characters.
 */
package app.json;

public interface JsonWriter {

    void writeName(String s);

    void writeString(String s);

    void writeLong(long l);

    void writeChar(char c);
}

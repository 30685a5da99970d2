// Stand-in for emoji2's MetadataListReader: keeps the font's raw metadata buffer.
package androidx.emoji2.text;

import java.nio.MappedByteBuffer;

public class n_2 {
    public static Object a(MappedByteBuffer buffer) {
        return buffer;
    }
}

// Stand-in for emoji2's MetadataRepo: the emoji typeface with its metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

public class o_2 {
    public final Typeface a;
    public final Object b;

    public o_2(Typeface typeface, Object metadata) {
        a = typeface;
        b = metadata;
    }
}

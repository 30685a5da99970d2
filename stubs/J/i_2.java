// Stand-in for TypefaceCompat: builds a Typeface from the first fetched font file.
package J;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import androidx.emoji2.text.m_2;

import java.io.IOException;

public class i_2 {
    public static final Impl a = new Impl();

    public static class Impl {
        /**
         * Ignores style and later fonts; TypefaceCompat picks among all fonts by style.
         */
        public Typeface b(Context context, m_2.FontInfo[] fonts, int style) {
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
                return new Typeface.Builder(fd.getFileDescriptor()).build();
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}

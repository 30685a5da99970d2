// Stand-in for emoji2's FontRequestEmojiCompatConfig; b_2 is its font loader.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

public class m_2 {
    /** FontsContractCompat.FontInfo: the font file and the fetch result code (0 ok). */
    public static class FontInfo {
        public final Uri a;
        public final int e;

        public FontInfo(Uri uri, int resultCode) {
            a = uri;
            e = resultCode;
        }
    }

    /** The loader's callback: the loaded metadata repo, or the failure. */
    public interface Callback {
        void b(o_2 repo);

        void a(Throwable t);
    }

    public static class b_2 {
        public final Context a;
        public final Object d = new Object();
        public Callback h;

        public b_2(Context context, Callback callback) {
            a = context;
            h = callback;
        }

        /** Fetches the font: there is no font provider in this build, so the result is 1 (not found). */
        public FontInfo d() {
            return new FontInfo(null, 1);
        }

        /** Cleans up after loading: the callback is dropped. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}

// Stand-in for an obfuscated library image check: a path is kept when its file exists and decodes as a picture.
package B0;

import android.graphics.BitmapFactory;

import java.io.File;

public class f_2 {
    public static boolean u(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new File(path).exists() && options.outWidth > 0;
    }
}

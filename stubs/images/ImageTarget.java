// Stand-in for Yandex's image target.
package images;

import android.graphics.Bitmap;

public interface ImageTarget {
    void onBitmapLoaded(Bitmap bitmap);
}

// Stand-in for Yandex's ad image loader: hands a loaded bitmap to its view or target.
package com.yandex.mobile.ads.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

import images.ImageTarget;
import kotlin.jvm.internal.Ref;

public class ImageLoader {
    public static void deliverToImageView(Ref.ObjectRef<?> image, ImageLoader loader, String url, ImageView view) {
        view.setImageBitmap((Bitmap) image.element);
    }

    public static void deliverToTarget(Ref.ObjectRef<?> image, ImageLoader loader, String url, ImageTarget target) {
        target.onBitmapLoaded((Bitmap) image.element);
    }
}

// Stand-in for Glide's RequestBuilder: shows the placeholder, then the picture file decoded at about the
// view's size (a file that cannot be decoded leaves the placeholder).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Unlike Glide, which decodes off the main thread and caches results, into decodes the file
 * synchronously on the caller's thread each time.
 */
public class RequestBuilder<T> {
    private final Context context;
    public Object model;
    public boolean isModelSet;
    private int placeholderId;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        String path = model == null ? "" : model.toString();
        if (path.startsWith("file://")) {
            path = path.substring(7);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int target = Math.max(view.getWidth(), context.getResources().getDisplayMetrics().widthPixels / 3);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}

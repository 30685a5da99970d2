// Stand-in for Glide's RequestManager: starts a request for one picture.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /**
     * The type is ignored; every builder decodes bitmaps.
     */
    public <T> RequestBuilder<T> as(Class<T> type) {
        return new RequestBuilder<>(context);
    }

    public RequestBuilder<Drawable> load(String path) {
        RequestBuilder<Drawable> builder = as(Drawable.class);
        builder.model = path;
        builder.isModelSet = true;
        return builder;
    }
}

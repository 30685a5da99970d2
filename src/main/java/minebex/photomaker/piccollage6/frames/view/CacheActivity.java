package minebex.photomaker.piccollage6.frames.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import java.lang.ref.WeakReference;

/**
 * Base of screens that show drawable thumbnails in a list: each thumbnail is decoded off the main thread.
 */
public class CacheActivity extends ComponentActivity {

    /**
     * Decodes one drawable resource and shows it in its ImageView, unless the view has been given to
     * another task meanwhile.
     */
    public static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private final Resources resources;
        private final WeakReference<ImageView> imageViewReference;
        public int resId;

        public BitmapWorkerTask(CacheActivity activity, ImageView imageView) {
            resources = activity.getResources();
            imageViewReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            resId = params[0];
            return BitmapFactory.decodeResource(resources, resId);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView imageView = imageViewReference.get();
            if (bitmap == null || imageView == null) {
                return;
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable && ((AsyncDrawable) drawable).taskReference.get() == this) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Empty placeholder shown while a thumbnail loads; it ties the ImageView to its task.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        public final WeakReference<BitmapWorkerTask> taskReference;

        public AsyncDrawable(Resources res, BitmapWorkerTask task) {
            super(res, (Bitmap) null);
            taskReference = new WeakReference<>(task);
        }
    }
}

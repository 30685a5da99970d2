/*
 * Blurs a piece's bitmap off the main thread and installs the result as the puzzle view's
 * background. AsyncTask runs onPreExecute, which shows the loading indicator, then doInBackground
 * on a worker thread, then onPostExecute on the main thread, which hides the indicator and sets
 * the blurred bitmap.
 */
package app.editimage;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import adapters.PieceAdapter;
import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;
import utils.BlurUtil;

public final class BlurBackgroundTask extends AsyncTask {
    public final PuzzleViewActivity activity;
    public final PieceAdapter.PieceItem item;

    public BlurBackgroundTask(PuzzleViewActivity activity, PieceAdapter.PieceItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // The item's drawable must be a BitmapDrawable, or this cast throws ClassCastException on
        // the worker thread; 5.0f is passed to BlurUtil.blur unchanged.
        return BlurUtil.blur(((BitmapDrawable) this.item.drawable).getBitmap(), 5.0f);
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        activity.showLoading(false);
        activity.puzzleView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
    }

    @Override
    public final void onPreExecute() {
        this.activity.showLoading(true);
    }
}

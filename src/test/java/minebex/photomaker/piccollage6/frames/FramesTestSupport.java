package minebex.photomaker.piccollage6.frames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Shared helpers of the frame-flow tests. */
final class FramesTestSupport {

    /** Runs what is due on the main thread, after time has passed (taps finish, the save debounce lapses). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Writes a w x h PNG of one colour. */
    static String photo(File file, int w, int h, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static boolean shows(Bitmap bitmap, Context context, int drawable) {
        return bitmap != null && bitmap.sameAs(BitmapFactory.decodeResource(context.getResources(), drawable));
    }

    /** Sends a touch event with one pointer per (x, y) pair; a pointer goes down last and up first. */
    static boolean touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action |= (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        return view.dispatchTouchEvent(event);
    }

    /** Drags one finger from (x, y) by (dx, dy). */
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Puts two fingers down at a and b, then moves them to a2 and b2. */
    static void twoFingers(View view, float[] a, float[] b, float[] a2, float[] b2) {
        touch(view, MotionEvent.ACTION_DOWN, a[0], a[1]);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, a[0], a[1], b[0], b[1]);
        touch(view, MotionEvent.ACTION_MOVE, a2[0], a2[1], b2[0], b2[1]);
        touch(view, MotionEvent.ACTION_POINTER_UP, a2[0], a2[1], b2[0], b2[1]);
        touch(view, MotionEvent.ACTION_UP, b2[0], b2[1]);
    }

    /** Taps the cell of a list or grid at the given adapter position, as a finger does. */
    static void tapItem(AdapterView<?> list, int position) {
        idleFor(100);
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idleFor(1000);
    }
}

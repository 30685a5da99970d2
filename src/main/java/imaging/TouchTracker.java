package imaging;

import android.view.MotionEvent;

/**
 * Follows the first two fingers of a gesture: where they are now and where they were at the event before.
 */
public class TouchTracker {
    public Vector2[] currentPoints = new Vector2[2];
    public Vector2[] previousPoints = new Vector2[2];
    private int pointerCount;

    /**
     * Takes the next event. When a finger goes down or up the previous points are set to the current ones,
     * so that the change of fingers makes no jump.
     */
    public void update(MotionEvent event) {
        previousPoints = currentPoints;
        currentPoints = new Vector2[2];
        int action = event.getActionMasked();
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
                if (i != lifted) {
                    currentPoints[count++] = new Vector2(event.getX(i), event.getY(i));
                }
            }
        }
        pointerCount = count;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            previousPoints = currentPoints;
        }
    }

    public int getPointerCount() {
        return pointerCount;
    }

    /** How far the first finger moved since the event before. */
    public Vector2 getMoveDelta() {
        return Vector2.subtract(currentPoints[0], previousPoints[0]);
    }

    /** The span from the first finger to the second at the event before. */
    public Vector2 getPreviousVector() {
        return Vector2.subtract(previousPoints[1], previousPoints[0]);
    }
}

package imaging;

/**
 * A point or a vector on the screen (x to the right, y down), used by the photo gestures.
 */
public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** a − b. */
    public static Vector2 subtract(Vector2 a, Vector2 b) {
        return new Vector2(a.x - b.x, a.y - b.y);
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }

    /** Moves this point by v. */
    public Vector2 add(Vector2 v) {
        x += v.x;
        y += v.y;
        return this;
    }

    /**
     * The signed angle in radians that turns a onto b, in (−π, π]. On the screen a positive angle turns
     * clockwise, as Matrix.postRotate does.
     */
    public static float angleBetween(Vector2 a, Vector2 b) {
        double angle = Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
        if (angle > Math.PI) {
            angle -= 2 * Math.PI;
        } else if (angle <= -Math.PI) {
            angle += 2 * Math.PI;
        }
        return (float) angle;
    }
}

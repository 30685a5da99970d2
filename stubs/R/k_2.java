// Stands in for AndroidX's AccessibilityViewCommand: an accessibility action run on a view.
package R;

import android.view.View;

public interface k_2 {
    /** Returns true if the action was handled. */
    boolean a(View view);
}

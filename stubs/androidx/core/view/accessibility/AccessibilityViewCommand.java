// Stands in for AndroidX's AccessibilityViewCommand: an accessibility action run on a view.
package androidx.core.view.accessibility;

import android.view.View;

public interface AccessibilityViewCommand {
    /** Returns true if the action was handled. */
    boolean perform(View view, CommandArguments arguments);

    /** The action's arguments; none are read here. */
    abstract class CommandArguments {
    }
}

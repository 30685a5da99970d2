// Stand-in for WorkManager's WorkConstraintsTracker: tracks specs and tells whether their constraints hold.
package R0;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class d_2 {
    private final Set<String> met;
    private List<?> specs = Collections.emptyList();

    public d_2(Set<String> trackers, Object callback) {
        met = trackers;
    }

    public void d(List<?> specs) {
        this.specs = specs;
    }

    /** True when specs are tracked and the constraints of work id hold. */
    public boolean c(String id) {
        return !specs.isEmpty() && met.contains(id);
    }
}

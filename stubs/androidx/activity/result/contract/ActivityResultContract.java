// Stand-in for androidx.activity.result.contract.ActivityResultContract; SynchronousResult wraps a result known
// at once.
package androidx.activity.result.contract;

public class ActivityResultContract {
    public static final class SynchronousResult {
        private final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}

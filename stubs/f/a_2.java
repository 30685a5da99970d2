// Stand-in for AndroidX's activity-result contract (obfuscated); a_3 wraps a result known at once.
package f;

public class a_2 {
    public static final class a_3 {
        public final Object a;

        public a_3(Object value) {
            this.a = value;
        }
    }
}

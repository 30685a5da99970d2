// Stand-in for a Kotlin collections helper: a one-element list.
package X2;

import java.util.Collections;
import java.util.List;

public class d_2 {
    public static List<Object> l0(Object element) {
        return Collections.singletonList(element);
    }
}

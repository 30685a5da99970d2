// Stand-in for WorkManagerImpl: the work-spec table and the ids whose constraints hold now.
package N0;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class z_2 {
    private static z_2 instance;

    public final Db c = new Db();
    /** ids of the work whose constraints are met now */
    public final Set<String> k = new HashSet<>();

    public static synchronized z_2 c(Context context) {
        if (instance == null) {
            instance = new z_2();
        }
        return instance;
    }

    public static class Db {
        public final Map<String, Object> specs = new HashMap<>();

        public Db v() {
            return this;
        }

        public Object s(String id) {
            return specs.get(id);
        }
    }
}

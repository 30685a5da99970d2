// Stand-in for a library list source; ListProvider hands out a list.
package listing;

import java.util.List;

public interface ListSource {
    interface ListProvider {
        List<?> getList();
    }
}

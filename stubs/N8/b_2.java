// Stand-in for an obfuscated library task that collects accepted image paths.
package N8;

import java.util.ArrayList;

public class b_2 {
    public final ArrayList<a_2> f = new ArrayList<>();
}

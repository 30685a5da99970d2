// Stand-in for an obfuscated library record: an (index, image path) pair.
package N8;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int index, String path) {
        a = index;
        b = path;
    }
}

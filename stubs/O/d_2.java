// Stand-in for an R8 null-check helper; it only receives the value.
package O;

public class d_2 {
    public static void k(Object value) {
    }
}

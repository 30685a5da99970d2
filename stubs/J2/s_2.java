// Stands in for a Material view-utility class; only its nested callback interface is named.
package J2;

public final class s_2 {
    public interface a_2 {
    }
}

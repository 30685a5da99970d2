// Stand-in for an obfuscated library step.
package K3;

public class d_2 {
    public void c(boolean value) {
    }
}

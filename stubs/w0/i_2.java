// Stand-in for an obfuscated WorkManager state holder: a flag and a step guarded by lock l.
package w0;

public class i_2 {
    public final Object l = new Object();
    public boolean g;
    public Step i;

    public interface Step {
        void d();
    }
}

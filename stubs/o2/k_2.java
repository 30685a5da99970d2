// Stand-in for an obfuscated library channel: hands callbacks to its dispatcher d.
package o2;

public class k_2 {
    public D d;

    public interface D {
        void d(Object callback);
    }
}

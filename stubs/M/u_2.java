// Stand-in for an obfuscated trace helper; its value is read but not used.
package M;

public class u_2 {
    public static Object a;
}

// Stand-in for a Kotlin string helper: joins three strings.
package E4;

public class m_2 {
    public static String e(String a, String b, String c) {
        return a + b + c;
    }
}

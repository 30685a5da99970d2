// Stand-in for the profile installer's result holder: the diagnostics callback that gets the result.
package androidx.profileinstaller;

public class b_2 {
    public d_2 b;

    public b_2(d_2 callback) {
        b = callback;
    }
}

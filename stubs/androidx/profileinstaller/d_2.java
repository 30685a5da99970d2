// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback: receives result codes.
package androidx.profileinstaller;

public interface d_2 {
    void b(int code, Object data);
}

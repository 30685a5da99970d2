// Stand-in for Material's dropdown end-icon delegate: the field and its end-icon checked state.
package U2;

import android.widget.AutoCompleteTextView;

public class m_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public boolean checked;

    public void t(boolean checked) {
        this.checked = checked;
    }
}

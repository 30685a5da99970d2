package minebex.photomaker.piccollage6.features.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import texteditor.TextEditorDialogFragment;

/**
 * The text input of the text editor dialog; it knows the dialog it belongs to.
 */
public class CustomEditText extends EditText {
    public TextEditorDialogFragment dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogFragment(TextEditorDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }
}

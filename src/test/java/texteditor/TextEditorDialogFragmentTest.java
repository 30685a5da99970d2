/*
 * Runs Robolectric tests of the text editor dialog and of the sticker that turns its chosen style
 * into a drawn text block. open() builds a host activity, shows the dialog and sets a listener
 * that appends each applied Sticker, or the string "cancel", to the shared results list. It then
 * idles the main looper so queued main-thread work runs before the test touches the dialog. The
 * first three tests drive the dialog's widgets directly and check the preview, the style fields
 * and what reached the listener. The last test builds AddStickerCommand objects from a hand-filled
 * Sticker and checks how their size grows and what they draw on a shadow canvas.
 */
package texteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import sticker.AddStickerCommand;

@RunWith(RobolectricTestRunner.class)
public class TextEditorDialogFragmentTest {
    /**
     * Both open()'s listener and the assertions use this list. JUnit makes a fresh test instance
     * for each test method, so index 0 is always the first callback of the running test.
     */
    private final List<Object> results = new ArrayList<>();

    private TextEditorDialogFragment open() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TextEditorDialogFragment dialog = TextEditorDialogFragment.show(host);
        dialog.listener = new TextEditorDialogFragment.OnTextEditListener() {
            @Override
            public void onApply(Sticker sticker) {
                results.add(sticker);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void typingPickingAndDoneAddTheStyledText() {
        TextEditorDialogFragment dialog = open();
        assertTrue(dialog.getDialog().isShowing());
        dialog.inputText.setText("Hello");
        assertEquals("Hello", dialog.previewText.getText().toString());

        // Opening the font tab must show the font panel. Picking list position 1 must then give
        // the preview a different Typeface object, which assertNotSame checks by identity.
        dialog.fontTab.performClick();
        assertEquals(View.VISIBLE, dialog.fontPanel.getVisibility());
        Typeface before = dialog.previewText.getTypeface();
        dialog.fontList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotSame(before, dialog.previewText.getTypeface());

        dialog.colorTab.performClick();
        assertEquals(View.VISIBLE, dialog.colorPanel.getVisibility());
        dialog.colorList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Color.RED, dialog.previewText.getCurrentTextColor());

        // Each tap on the align icon moves to the next value, in the order end, start, center.
        // After three taps the preview is back at center, and the applied Sticker must carry
        // center.
        int[] cycle = {View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_CENTER};
        for (int align : cycle) {
            dialog.alignIcon.performClick();
            assertEquals(align, dialog.previewText.getTextAlignment());
        }

        dialog.doneButton.performClick();
        assertFalse(dialog.getDialog().isShowing());
        Sticker style = (Sticker) results.get(0);
        assertEquals("Hello", style.text);
        // The test expects font position 1 to map to the file name "37.ttf" and colour position 2
        // to Color.RED, each stored with its index.
        assertEquals("37.ttf", style.fontName);
        assertEquals(1, style.fontIndex);
        assertEquals(Color.RED, style.textColor);
        assertEquals(2, style.colorIndex);
        assertEquals(View.TEXT_ALIGNMENT_CENTER, style.textAlign);
    }

    @Test
    public void doneWithEmptyTextCancels() {
        TextEditorDialogFragment dialog = open();
        // With nothing typed, Done must call onCancel instead of onApply and still dismiss the
        // dialog.
        dialog.doneButton.performClick();
        assertEquals("cancel", results.get(0));
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void controlsFollowTheirRules() {
        TextEditorDialogFragment dialog = open();
        dialog.fontTab.performClick();
        // The test expects progress 10 to be raised to a text size of 15, while progress 40 passes
        // through as 40.
        dialog.textSizeBar.setProgress(10);
        assertEquals(15, dialog.textStyle.textSize);
        dialog.textSizeBar.setProgress(40);
        assertEquals(40, dialog.textStyle.textSize);

        dialog.colorTab.performClick();
        // Progress 55 must give alpha 200 both in the style and in the alpha byte of the preview's
        // text colour.
        dialog.textAlphaBar.setProgress(55);
        assertEquals(200, dialog.textStyle.textAlpha);
        assertEquals(200, Color.alpha(dialog.previewText.getCurrentTextColor()));

        dialog.backgroundSwitch.setPressed(true);
        dialog.backgroundSwitch.setChecked(true);
        assertTrue(dialog.textStyle.showBackground);
        assertTrue(dialog.previewText.getBackground() instanceof GradientDrawable);

        dialog.fullWidthCheckBox.setChecked(true);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so full width stretches the preview across
        // its parent.
        assertEquals(-1, dialog.previewText.getLayoutParams().width);
        assertTrue(dialog.textStyle.fullWidth);
    }

    @Test
    public void textStickerIsSizedByItsTextAndDrawsIt() {
        Sticker style = new Sticker();
        style.text = "Hi";
        style.textSize = 30;
        style.textAlpha = 255;
        style.textColor = Color.BLUE;
        style.paddingWidth = 12;
        style.showBackground = true;
        style.backgroundColor = Color.RED;
        style.backgroundAlpha = 255;
        AddStickerCommand sticker = new AddStickerCommand(RuntimeEnvironment.getApplication(), style);
        // The 12 dp padding is converted to pixels with the display density and rounded. A
        // one-line sticker must be wider than the padding on both sides together.
        int padding = Math.round(12 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        assertTrue(sticker.getWidth() > 2 * padding);
        // The same style object is reused. Adding a second line, "there", which is longer than
        // "Hi", must grow both the width and the height.
        style.text = "Hi\nthere";
        AddStickerCommand twoLines = new AddStickerCommand(RuntimeEnvironment.getApplication(), style);
        assertTrue(twoLines.getWidth() > sticker.getWidth());
        assertTrue(twoLines.getHeight() > sticker.getHeight());

        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        twoLines.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // With showBackground set, the first round rect drawn is the background in
        // backgroundColor. Two text events show that each line is drawn separately, the second
        // being "there".
        assertEquals(Color.RED, shadow.getDrawnRoundRect(0).paint.getColor());
        assertEquals(2, shadow.getTextHistoryCount());
        assertEquals("there", shadow.getDrawnTextEvent(1).text);
    }
}

/*
 * Handles one of two clicks, picked by the mode given at construction. Mode 0 switches the drawing
 * controls to the eraser. Any other mode hides the main panel and slides up the secondary panel.
 */
package app.editimage;

import android.view.View;

import androidx.core.content.ContextCompat;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageCloseClickListener implements View.OnClickListener {

    public final int mode;
    public final EditImageActivity activity;

    public EditImageCloseClickListener(final EditImageActivity activity,
                                final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Only 0 selects the eraser; every other value, not just 1, takes the default branch.
        switch (this.mode) {
            case 0:
                // Eraser mode shows only the eraser size bar, clears the highlight from all three
                // brush tabs and marks the eraser icon active.
                activity.brushSizeSeekBar.setVisibility(View.GONE);
                activity.brushColorRecyclerView.setVisibility(View.GONE);
                activity.eraserSizeSeekBar.setVisibility(View.VISIBLE);
                activity.magicBrushRecyclerView.setVisibility(View.GONE);
                activity.magicBrushTextView.setBackgroundResource(0);
                activity.magicBrushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                activity.brushTextView.setBackgroundResource(0);
                activity.brushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                activity.otherBrushTextView.setBackgroundResource(0);
                activity.otherBrushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                activity.eraserImageView.setImageResource(R.drawable.editor_ic_eraser_active);

                activity.photoEditor.enableEraser();
                // The eraser bar goes back to 20 each time the eraser is chosen, after the editor
                // has been put into eraser mode.
                activity.eraserSizeSeekBar.setProgress(20);
                break;
            default:
                    // The main panel is hidden before the secondary one slides up, so the two are
                    // not shown together.
                    activity.mainPanel.setVisibility(View.GONE);
                    activity.slideUp(activity.secondaryPanel);
                break;
        }
    }
}

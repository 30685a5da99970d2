/*
 * Mode 0 cancels the current tool. Any other mode sets up plain brush drawing: it shows the size
 * bar and colour list, hides the eraser and magic brush controls, highlights the brush tab, resets
 * the colour to the first entry and the size to 20, and turns painting on.
 */
package app.editimage;

import android.view.View;

import androidx.core.content.ContextCompat;

import brushes.BrushColorAdapter;
import drawing.BrushDrawingView;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageToolClickListener implements View.OnClickListener {

    public final int mode;
    public final EditImageActivity activity;

    public EditImageToolClickListener(final EditImageActivity activity,
                                final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0:
                activity.cancelCurrentTool();
                break;
            default:
                activity.brushSizeSeekBar.setVisibility(View.VISIBLE);
                activity.brushColorRecyclerView.setVisibility(View.VISIBLE);
                // Resets the colour selection and the brush colour to 0 and redraws the list, so
                // the highlight starts on the first colour. With no adapter, only scrollToPosition(0) runs.
                BrushColorAdapter adapter =(BrushColorAdapter) activity.brushColorRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.selectedPosition = 0;
                    // The brush colour is reset only when an adapter exists, which keeps the drawn
                    // colour and the highlighted swatch in step.
                    activity.photoEditor.brushDrawingView.setBrushColor(BrushColorAdapter.COLORS[0]);
                }
                activity.brushColorRecyclerView.scrollToPosition(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Hides the eraser bar and the magic list and restores the inactive eraser icon,
                // undoing what the eraser and magic brush clicks show.
                activity.eraserSizeSeekBar.setVisibility(View.GONE);
                activity.magicBrushRecyclerView.setVisibility(View.GONE);
                activity.eraserImageView.setImageResource(R.drawable.editor_ic_eraser);
                activity.magicBrushTextView.setBackgroundResource(0);
                activity.magicBrushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                activity.otherBrushTextView.setBackgroundResource(0);
                activity.otherBrushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                // Only the brush tab gets the selected background and text colour; the other two
                // tabs are cleared.
                activity.brushTextView.setBackground(ContextCompat.getDrawable(activity, R.drawable.editor_tab_selected));
                activity.brushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text_selected));
                // Draw mode goes back to brush whatever mode an earlier click set, before painting
                // is enabled.
                activity.photoEditor.brushDrawingView.setDrawMode(BrushDrawingView.MODE_BRUSH);
                activity.photoEditor.setPaintingMode(true);
                // The size bar is reset to 20 on each entry to brush mode, as the eraser bar is in
                // the close listener.
                activity.brushSizeSeekBar.setProgress(20);

                break;
        }
    }
}

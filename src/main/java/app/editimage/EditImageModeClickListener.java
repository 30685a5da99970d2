/*
 * Handles one of two clicks, picked by mode. Mode 0 saves the edited image, first checking the
 * permission held by the activity's permission requester. Any other mode switches the drawing
 * controls to the magic brush and selects the first magic brush in both the drawing view and its
 * list.
 */
package app.editimage;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.applovin.exoplayer2.text.MultiListener;
import com.zipoapps.permissions.PermissionUtils;

import brushes.MagicBrushAdapter;
import drawing.BrushDrawingView;
import drawing.MagicBrush;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.EditImageActivity;
import helpers.ActivityHelper;

public final class EditImageModeClickListener implements View.OnClickListener {

    public final int mode;
    public final EditImageActivity activity;

    public EditImageModeClickListener(final EditImageActivity activity,
                                final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0:
                // Saves at once when the requester's activity holds its permission. Otherwise the
                // request goes through ActivityHelper with a MultiListener callback.
                if (PermissionUtils.hasPermission(
                        activity.permissionRequester.activity,
                        activity.permissionRequester.permission)) {
                    // SaveImageTask is an inner class of the activity, so it is created with the
                    // activity.new form.
                    activity.new SaveImageTask().execute();
                } else {
                    ActivityHelper.requestPermission(activity,
                            activity.permissionRequester, new MultiListener(activity, 12));
                }
                break;
            default:
                 // Magic brush mode shows the size bar and the magic brush list, and hides the
                 // colour list and the eraser bar.
                 activity.brushSizeSeekBar.setVisibility(View.VISIBLE);
                 activity.brushColorRecyclerView.setVisibility(View.GONE);
                 activity.eraserSizeSeekBar.setVisibility(View.GONE);
                 activity.magicBrushRecyclerView.setVisibility(View.VISIBLE);
                 // The eraser icon returns to its inactive image, and the tab highlight moves to
                 // the magic brush tab alone.
                 activity.eraserImageView.setImageResource(R.drawable.editor_ic_eraser);
                 activity.magicBrushTextView.setBackground(ContextCompat.getDrawable(activity, R.drawable.editor_tab_selected));
                 activity.magicBrushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text_selected));
                 activity.otherBrushTextView.setBackgroundResource(0);
                 activity.otherBrushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                 activity.brushTextView.setBackgroundResource(0);
                 activity.brushTextView.setTextColor(ContextCompat.getColor(activity, R.color.editor_tab_text));
                 // Brush 0 from the list is made current, matching the list selection that is
                 // reset to 0 below.
                 activity.photoEditor.brushDrawingView.setCurrentMagicBrush(
                         (MagicBrush) MagicBrushAdapter.getMagicBrushes(activity.getApplicationContext()).get(0));
                 activity.photoEditor.brushDrawingView.setDrawMode(BrushDrawingView.MODE_MAGIC);
                 // Painting is turned on after the draw mode has been set to magic.
                 activity.photoEditor.setPaintingMode(true);

                // The adapter selection is reset to 0 so the highlight matches the brush set
                // above. With no adapter, only scrollToPosition(0) runs.
                MagicBrushAdapter adapter = (MagicBrushAdapter) activity.magicBrushRecyclerView.getAdapter();
                if (adapter != null) {
                    adapter.selectedPosition = 0;
                }
                activity.magicBrushRecyclerView.scrollToPosition(0);
                if (adapter != null) {
                    // notifyDataSetChanged redraws every item, so any earlier highlight is cleared
                    // along with the new one being drawn.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}

/*
 * Runs one of two deferred UI jobs, picked by the constructor's mode. Mode 0 slides all six
 * sliding panels down. Any other mode fits the photo editor view to the image's aspect ratio
 * inside the editor container, shows it and then ends the loading state.
 */
package app.editimage;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import minebex.photomaker.piccollage6.activities.EditImageActivity;

public final class EditImageDelayedTask implements Runnable {

    public final int mode;
    public final EditImageActivity activity;

    public EditImageDelayedTask(final EditImageActivity activity,
                          final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                activity.slideDown(
                        activity.firstSlidingPanel);
                activity.slideDown(activity.secondSlidingPanel);
                activity.slideDown(activity.thirdSlidingPanel);
                activity.slideDown(activity.fourthSlidingPanel);
                activity.slideDown(
                        activity.fifthSlidingPanel);
                activity.slideDown(
                        activity.sixthSlidingPanel);
                break;
            default:
                try {
                    final Display display = activity.getWindowManager().getDefaultDisplay();
                    final Point size = new Point();
                    display.getSize(size);
                    final int screenWidth = size.x;
                    // The container height is the limit the scaled image must fit within.
                    final int containerHeight = activity.editorContainer.getHeight();
                    final int actualWidth =
                            activity.photoEditorView.getGLSurfaceView()
                                    .getRenderViewport().width;
                    // Height is read as a float, so the divisions below stay in floating point
                    // before the final cast.
                    final float actualHeight =
                            activity.photoEditorView.getGLSurfaceView()
                                    .getRenderViewport().height;
                    // This is the height the image needs at full screen width. A 1080 px screen
                    // with a 1000×1500 viewport gives 1080×1500/1000 = 1620.
                    final int editedHeight = (int) (screenWidth * actualHeight / actualWidth);
                    // If that height fits, the view spans the width and wraps its height.
                    // Otherwise the view fills the container's height and its width is scaled to
                    // match.
                    if (editedHeight <= containerHeight) {
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        activity.photoEditorView.setLayoutParams(layoutParams);
                        activity.photoEditorView.setVisibility(View.VISIBLE);
                    } else {
                        // This width keeps the ratio at the container's height. A 1400 px
                        // container with a 1000×1500 viewport gives 1400×1000/1500 = 933.
                        final int editedWidth = (int) (containerHeight * (float) actualWidth / actualHeight);
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                editedWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        activity.photoEditorView.setLayoutParams(layoutParams);
                        activity.photoEditorView.setVisibility(View.VISIBLE);
                    }
                } catch (final Exception e) {
                    // A failure while measuring or setting the layout params is only printed, and
                    // the view's visibility is left as it was.
                    e.printStackTrace();
                }

                // This runs even when the sizing above threw an exception, so the loading
                // indicator still goes away.
                activity.showLoading(false);
                break;
        }
    }
}

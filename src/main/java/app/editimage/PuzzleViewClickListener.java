/*
 * Handles the puzzle editor's button clicks by driving PuzzleViewActivity's state directly. The
 * action chosen at construction picks between a storage-permission check and a dispatch on the
 * clicked view's id. Close buttons reset the tools and close the open panel. Done buttons swap the
 * tool panel for the main toolbar, turn the puzzle board and touch back on, copy settings from the
 * puzzle view into activity fields, and set currentMode to PuzzleMode.NONE. Tab buttons rebuild or
 * toggle the background source lists.
 */
package app.editimage;

import tasks.ActivityTask;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.PieceAdapter;
import androidx.core.content.ContextCompat;
import helpers.ActivityHelper;
import modes.PuzzleMode;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;
import minebex.photomaker.piccollage6.features.puzzle.PuzzlePiece;

public final class PuzzleViewClickListener implements View.OnClickListener {
    /**
     * 0 selects the permission path; any other value selects the view-id dispatch in onClick.
     */
    public final int action;
    public final PuzzleViewActivity activity;

    public PuzzleViewClickListener(PuzzleViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PuzzleViewActivity puzzleViewActivity = this.activity;
        switch (action) {
            case 0:
                // Proceeds right away when granted, otherwise after the request.
                if (puzzleViewActivity.storagePermission.isGranted()) {
                    puzzleViewActivity.onPermissionGranted();
                    return;
                } else {
                    ActivityHelper.requestPermission(puzzleViewActivity, puzzleViewActivity.storagePermission, new ActivityTask(puzzleViewActivity, 18));
                    return;
                }
            // A null view is ignored, since its id is needed to choose a branch.
            default:
                if (view == null) {
                    return;
                }
                switch (view.getId()) {
                    // All five close buttons share one path: they reset and close the tool without
                    // copying any settings back from the puzzle view, unlike the done buttons.
                    case R.id.puzzle_layout_close:
                    case R.id.puzzle_ratio_close:
                    case R.id.puzzle_background_close:
                    case R.id.puzzle_text_close:
                    case R.id.puzzle_pieces_close:
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.closeTool();
                        return;
                    // The chosen background is saved into backgroundItem after the panel swap and
                    // refresh, using the view's background resource mode to choose its kind.
                    case R.id.puzzle_background_done:
                        puzzleViewActivity.slideDown(puzzleViewActivity.backgroundLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.refreshPuzzle();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        // Mode 0 is stored as a plain color with the drawable cleared, mode 1 as a
                        // non-blurred drawable, and every other mode as blurred; for example, mode
                        // 2 gives isColor false and isBlur true.
                        if (puzzleViewActivity.puzzleView.getBackgroundResourceMode() == 0) {
                            PieceAdapter.PieceItem pieceItem = puzzleViewActivity.backgroundItem;
                            pieceItem.isColor = true;
                            pieceItem.isBlur = false;
                            // In mode 0 the view's background must be a ColorDrawable, or this
                            // cast throws ClassCastException.
                            pieceItem.color = ((ColorDrawable) puzzleViewActivity.puzzleView.getBackground()).getColor();
                            puzzleViewActivity.backgroundItem.drawable = null;
                        } else if (puzzleViewActivity.puzzleView.getBackgroundResourceMode() == 1) {
                            PieceAdapter.PieceItem pieceItem = puzzleViewActivity.backgroundItem;
                            pieceItem.isColor = false;
                            pieceItem.isBlur = false;
                            pieceItem.drawable = puzzleViewActivity.puzzleView.getBackground();
                        } else {
                            PieceAdapter.PieceItem pieceItem = puzzleViewActivity.backgroundItem;
                            pieceItem.isColor = false;
                            pieceItem.isBlur = true;
                            pieceItem.drawable = puzzleViewActivity.puzzleView.getBackground();
                        }
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    case R.id.puzzle_ratio_done:
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.slideDown(puzzleViewActivity.ratioLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    // refreshPuzzle runs before the layout, corner radian, padding and aspect
                    // ratio are read back from the view into the activity's fields.
                    case R.id.puzzle_layout_done:
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.slideDown(puzzleViewActivity.layoutPanel);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.refreshPuzzle();
                        puzzleViewActivity.puzzleLayout = puzzleViewActivity.puzzleView.getPuzzleLayout();
                        puzzleViewActivity.pieceRadian = puzzleViewActivity.puzzleView.getPieceRadian();
                        puzzleViewActivity.piecePadding = puzzleViewActivity.puzzleView.getPiecePadding();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        puzzleViewActivity.aspectRatio = puzzleViewActivity.puzzleView.getAspectRatio();
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    // Clearing the handled sticker first leaves no sticker selected once the
                    // sticker panel is hidden.
                    case R.id.puzzle_sticker_done:
                        puzzleViewActivity.puzzleView.setHandlingSticker(null);
                        puzzleViewActivity.stickerAlphaLayout.setVisibility(View.GONE);
                        puzzleViewActivity.stickerControlsView.setVisibility(View.GONE);
                        puzzleViewActivity.slideUp(puzzleViewActivity.stickerListLayout);
                        puzzleViewActivity.slideDown(puzzleViewActivity.stickerLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    // Same pattern as the sticker branch, but it hides the text options view and
                    // slides the text panel down.
                    case R.id.puzzle_text_done:
                        puzzleViewActivity.puzzleView.setHandlingSticker(null);
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.textOptionsView.setVisibility(View.GONE);
                        puzzleViewActivity.slideDown(puzzleViewActivity.textLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    // Rebuilds a new PieceAdapter from the current puzzle pieces on every click.
                    // For example, three pieces give three items, each marked isBlur true and
                    // isColor false.
                    case R.id.tab_pieces:
                        // The drawables are gathered into a list first, then wrapped in adapter
                        // items in the same order.
                        ArrayList drawables = new ArrayList();
                        Iterator<PuzzlePiece> it = puzzleViewActivity.puzzleView.getPuzzlePieces().iterator();
                        while (it.hasNext()) {
                            drawables.add(it.next().drawable);
                        }
                        Context applicationContext = puzzleViewActivity.getApplicationContext();
                        PieceAdapter pieceAdapter = new PieceAdapter(0);
                        pieceAdapter.items = new ArrayList();
                        pieceAdapter.context = applicationContext;
                        pieceAdapter.listener = puzzleViewActivity;
                        Iterator drawableIterator = drawables.iterator();
                        while (drawableIterator.hasNext()) {
                            Drawable drawable = (Drawable) drawableIterator.next();
                            ArrayList items = pieceAdapter.items;
                            PieceAdapter.PieceItem item = new PieceAdapter.PieceItem();
                            item.color = 1;
                            item.isColor = false;
                            item.isBlur = true;
                            item.drawable = drawable;
                            items.add(item);
                        }
                        // selectedIndex -1 is the same value the color tab sets when it resets its
                        // list.
                        pieceAdapter.selectedIndex = -1;
                        puzzleViewActivity.pieceList.setAdapter(pieceAdapter);
                        puzzleViewActivity.pieceList.setVisibility(View.VISIBLE);
                        // The piece tab gets the selected background and text color, while the
                        // color and gradient tabs get background 0 and the normal color. This way
                        // only the piece list stays visible.
                        puzzleViewActivity.pieceTab.setBackgroundResource(R.drawable.editor_tab_selected);
                        puzzleViewActivity.pieceTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, R.color.editor_tab_text_selected));
                        puzzleViewActivity.colorList.setVisibility(View.GONE);
                        puzzleViewActivity.colorTab.setBackgroundResource(0);
                        puzzleViewActivity.colorTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, R.color.editor_tab_text));
                        puzzleViewActivity.gradientList.setVisibility(View.GONE);
                        puzzleViewActivity.gradientTab.setBackgroundResource(0);
                        puzzleViewActivity.gradientTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, R.color.editor_tab_text));
                        return;
                    // The gradient, blur, pattern and image tabs hand their work to methods on the
                    // activity.
                    case R.id.tab_gradient:
                        puzzleViewActivity.onGradientTabSelected();
                        return;
                    case R.id.tab_blur:
                        puzzleViewActivity.onBlurTabSelected();
                        return;
                    case R.id.tab_pattern:
                        puzzleViewActivity.onPatternTabSelected();
                        return;
                    case R.id.tab_image:
                        puzzleViewActivity.onImageTabSelected();
                        return;
                    // The color list is shown and scrolled to the top. Its selectedIndex is set to
                    // -1, and notifyDataSetChanged makes the rows redraw with that index. The
                    // gradient and piece lists are then hidden and their tabs styled as
                    // unselected.
                    case R.id.tab_color:
                        puzzleViewActivity.colorList.setVisibility(View.VISIBLE);
                        puzzleViewActivity.colorTab.setBackgroundResource(R.drawable.editor_tab_selected);
                        puzzleViewActivity.colorTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, R.color.editor_tab_text_selected));
                        puzzleViewActivity.colorList.scrollToPosition(0);
                        ((PieceAdapter) puzzleViewActivity.colorList.getAdapter()).selectedIndex = -1;
                        puzzleViewActivity.colorList.getAdapter().notifyDataSetChanged();
                        puzzleViewActivity.gradientList.setVisibility(View.GONE);
                        puzzleViewActivity.gradientTab.setBackgroundResource(0);
                        puzzleViewActivity.gradientTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, R.color.editor_tab_text));
                        puzzleViewActivity.pieceList.setVisibility(View.GONE);
                        puzzleViewActivity.pieceTab.setBackgroundResource(0);
                        puzzleViewActivity.pieceTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, R.color.editor_tab_text));
                        return;
                    // Ids not listed above are ignored.
                    default:
                        return;
                }
        }
    }
}

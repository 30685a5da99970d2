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
import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;
import minebex.photomaker.piccollage6.features.puzzle.PuzzlePiece;

/**
 * One listener serves several buttons, and the fixed action chooses the behavior. Action 0 handles
 * the storage-permission path. Any other value dispatches on the id of the clicked view.
 */
public final class PuzzleViewClickListener implements View.OnClickListener {
    public final int action;
    public final PuzzleViewActivity activity;

    public PuzzleViewClickListener(PuzzleViewActivity puzzleViewActivity, int i) {
        this.action = i;
        this.activity = puzzleViewActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PuzzleViewActivity puzzleViewActivity = this.activity;
        switch (i) {
            case 0:
                // Proceeds right away when granted, otherwise after the request.
                if (puzzleViewActivity.storagePermission.isGranted()) {
                    puzzleViewActivity.onPermissionGranted();
                    return;
                } else {
                    ActivityHelper.requestPermission(puzzleViewActivity, puzzleViewActivity.storagePermission, new ActivityTask(puzzleViewActivity, 18));
                    return;
                }
            default:
                // The id switch needs a view, so a null view does nothing.
                if (view == null) {
                    return;
                }
                switch (view.getId()) {
                    // These five ids share the same teardown. resetTools runs before closeTool.
                    case 2131362397:
                    case 2131362399:
                    case 2131362400:
                    case 2131362402:
                    case 2131362403:
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.closeTool();
                        return;
                    // When the background panel closes, the view's current background is copied
                    // back into backgroundItem so the panel matches what is shown.
                    case 2131362420:
                        puzzleViewActivity.slideDown(puzzleViewActivity.backgroundLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.refreshPuzzle();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        // Mode 0 requires getBackground to return a ColorDrawable, or the cast
                        // throws ClassCastException. Mode 1 keeps the drawable unblurred. Every
                        // other mode is recorded as blur.
                        if (puzzleViewActivity.puzzleView.getBackgroundResourceMode() == 0) {
                            PieceAdapter.PieceItem pieceItem = puzzleViewActivity.backgroundItem;
                            pieceItem.isColor = true;
                            pieceItem.isBlur = false;
                            pieceItem.color = ((ColorDrawable) puzzleViewActivity.puzzleView.getBackground()).getColor();
                            // The drawable is cleared so that a color item never keeps an earlier
                            // image.
                            puzzleViewActivity.backgroundItem.drawable = null;
                        } else if (puzzleViewActivity.puzzleView.getBackgroundResourceMode() == 1) {
                            PieceAdapter.PieceItem pieceItem2 = puzzleViewActivity.backgroundItem;
                            pieceItem2.isColor = false;
                            pieceItem2.isBlur = false;
                            pieceItem2.drawable = puzzleViewActivity.puzzleView.getBackground();
                        } else {
                            PieceAdapter.PieceItem pieceItem3 = puzzleViewActivity.backgroundItem;
                            pieceItem3.isColor = false;
                            pieceItem3.isBlur = true;
                            pieceItem3.drawable = puzzleViewActivity.puzzleView.getBackground();
                        }
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    // The ratio panel only closes and resets the mode. It does not refresh the
                    // puzzle or change the board and touch state.
                    case 2131362422:
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.slideDown(puzzleViewActivity.ratioLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    case 2131362423:
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.slideDown(puzzleViewActivity.layoutPanel);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.refreshPuzzle();
                        // These values are read after refreshPuzzle, so the saved layout, radian,
                        // padding and aspect ratio match the refreshed view.
                        puzzleViewActivity.puzzleLayout = puzzleViewActivity.puzzleView.getPuzzleLayout();
                        puzzleViewActivity.pieceRadian = puzzleViewActivity.puzzleView.getPieceRadian();
                        puzzleViewActivity.piecePadding = puzzleViewActivity.puzzleView.getPiecePadding();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        puzzleViewActivity.aspectRatio = puzzleViewActivity.puzzleView.getAspectRatio();
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    case 2131362425:
                        // The handled sticker is cleared so no sticker stays selected once the
                        // main tools return.
                        puzzleViewActivity.puzzleView.setHandlingSticker(null);
                        puzzleViewActivity.stickerAlphaLayout.setVisibility(8);
                        puzzleViewActivity.stickerControlsView.setVisibility(8);
                        puzzleViewActivity.slideUp(puzzleViewActivity.stickerListLayout);
                        puzzleViewActivity.slideDown(puzzleViewActivity.stickerLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    case 2131362426:
                        // The text panel closes like the sticker panel, with the text options
                        // hidden as well.
                        puzzleViewActivity.puzzleView.setHandlingSticker(null);
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.textOptionsView.setVisibility(8);
                        puzzleViewActivity.slideDown(puzzleViewActivity.textLayout);
                        puzzleViewActivity.slideUp(puzzleViewActivity.mainToolsLayout);
                        puzzleViewActivity.resetTools();
                        puzzleViewActivity.puzzleView.setShowPuzzleBoard(true);
                        puzzleViewActivity.puzzleView.setTouchEnable(true);
                        puzzleViewActivity.currentMode = PuzzleMode.NONE;
                        return;
                    // A fresh PieceAdapter is built on every click from the current pieces, in
                    // piece order. With no pieces, the list is empty.
                    case 2131363106:
                        ArrayList arrayList = new ArrayList();
                        Iterator<PuzzlePiece> it = puzzleViewActivity.puzzleView.getPuzzlePieces().iterator();
                        while (it.hasNext()) {
                            arrayList.add(it.next().drawable);
                        }
                        Context applicationContext = puzzleViewActivity.getApplicationContext();
                        PieceAdapter pieceAdapter = new PieceAdapter(0);
                        pieceAdapter.items = new ArrayList();
                        pieceAdapter.context = applicationContext;
                        pieceAdapter.listener = puzzleViewActivity;
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            Drawable drawable = (Drawable) it2.next();
                            ArrayList arrayList2 = pieceAdapter.items;
                            PieceAdapter.PieceItem pieceItem4 = new PieceAdapter.PieceItem();
                            // Every piece item is marked as blur rather than color, with color set
                            // to 1.
                            pieceItem4.color = 1;
                            pieceItem4.isColor = false;
                            pieceItem4.isBlur = true;
                            pieceItem4.drawable = drawable;
                            arrayList2.add(pieceItem4);
                        }
                        // An index of -1 means no item is selected.
                        pieceAdapter.selectedIndex = -1;
                        puzzleViewActivity.pieceList.setAdapter(pieceAdapter);
                        // The piece list and tab are shown as active, and the color and gradient
                        // lists and tabs are shown as inactive.
                        puzzleViewActivity.pieceList.setVisibility(0);
                        puzzleViewActivity.pieceTab.setBackgroundResource(2131231043);
                        puzzleViewActivity.pieceTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, 2131100595));
                        puzzleViewActivity.colorList.setVisibility(8);
                        puzzleViewActivity.colorTab.setBackgroundResource(0);
                        puzzleViewActivity.colorTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, 2131100594));
                        puzzleViewActivity.gradientList.setVisibility(8);
                        puzzleViewActivity.gradientTab.setBackgroundResource(0);
                        puzzleViewActivity.gradientTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, 2131100594));
                        return;
                    case 2131363107:
                        puzzleViewActivity.onGradientTabSelected();
                        return;
                    case 2131363108:
                        puzzleViewActivity.onBlurTabSelected();
                        return;
                    case 2131363109:
                        puzzleViewActivity.onPatternTabSelected();
                        return;
                    case 2131363110:
                        puzzleViewActivity.onImageTabSelected();
                        return;
                    case 2131363117:
                        // This mirrors the piece tab, but it reuses the existing colorList adapter
                        // instead of building a new one.
                        puzzleViewActivity.colorList.setVisibility(0);
                        puzzleViewActivity.colorTab.setBackgroundResource(2131231043);
                        puzzleViewActivity.colorTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, 2131100595));
                        puzzleViewActivity.colorList.scrollToPosition(0);
                        ((PieceAdapter) puzzleViewActivity.colorList.getAdapter()).selectedIndex = -1;
                        puzzleViewActivity.colorList.getAdapter().notifyDataSetChanged();
                        puzzleViewActivity.gradientList.setVisibility(8);
                        puzzleViewActivity.gradientTab.setBackgroundResource(0);
                        puzzleViewActivity.gradientTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, 2131100594));
                        puzzleViewActivity.pieceList.setVisibility(8);
                        puzzleViewActivity.pieceTab.setBackgroundResource(0);
                        puzzleViewActivity.pieceTab.setTextColor(ContextCompat.getColor(puzzleViewActivity, 2131100594));
                        return;
                    // Ids not listed here are ignored.
                    default:
                        return;
                }
        }
    }
}

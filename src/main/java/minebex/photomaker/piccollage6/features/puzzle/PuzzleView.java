/*
 * Draws a photo collage and lets a finger move its stickers. onMeasure fixes the view's size from
 * aspectRatio. onDraw walks the pieces in order: piece i goes into the rectangle that getCell(i)
 * derives from the layout's unit cell and piecePadding, and drawPiece crops and clips it there.
 * Stickers are drawn after the pieces, in list order, so later ones lie on top. The setters change
 * shared drawing state and invalidate, except setAspectRatio, which requests a new layout, and
 * setBackgroundResourceMode and setTouchEnable, which only store the value.
 */
package minebex.photomaker.piccollage6.features.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sticker.BaseSticker;

/**
 * The collage: each photo centre-cropped into its cell of the layout, with padding between the
 * cells and rounded corners, at the chosen aspect ratio; the background (a colour, a picture or a
 * blurred picture) behind and the stickers on top. A finger picks a sticker and drags it.
 */
public class PuzzleView extends View {
    /** Hands a puzzle view a list (of pieces or layouts). */
    public interface PieceListProvider {
        java.util.List<?> getList();
    }

    private final ArrayList<PuzzlePiece> puzzlePieces = new ArrayList<>();
    private final ArrayList<BaseSticker> stickers = new ArrayList<>();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmaps that drawPiece scales from their source rectangle
     * into a cell.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint boardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleLayout puzzleLayout;
    private float pieceRadian;
    private float piecePadding;
    private float aspectRatio = 1f;
    /** 0: a colour, 1: a picture, 2: a blurred picture. */
    private int backgroundResourceMode;
    private boolean showPuzzleBoard = true;
    private boolean touchEnable = true;
    private BaseSticker handlingSticker;
    /**
     * Finger position of the previous touch event; each move shifts the selected sticker by the
     * difference from it.
     */
    private float lastX, lastY;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boardPaint.setStyle(Paint.Style.STROKE);
        boardPaint.setStrokeWidth(3);
        boardPaint.setColor(Color.rgb(255, 152, 0));
    }

    /** As large as the space allows at the aspect ratio (width / height). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        // For example, width 1080 at ratio 0.75 asks for height 1440. If only 1200 is available,
        // the else branch gives 900 by 1200. When the height is unspecified, the width alone
        // decides.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || w / aspectRatio <= h) {
            h = Math.round(w / aspectRatio);
        } else {
            w = Math.round(h * aspectRatio);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stops at the smaller of the piece count and the cell count, so extra photos or extra
        // cells are simply not drawn.
        for (int i = 0; puzzleLayout != null && i < puzzlePieces.size() && i < puzzleLayout.cells.size(); i++) {
            drawPiece(canvas, puzzlePieces.get(i), getCell(i));
        }
        for (BaseSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showPuzzleBoard && handlingSticker != null) {
            // The sticker's own box, 0..width by 0..height, is mapped through its matrix, so the
            // frame follows its translation.
            RectF frame = new RectF(0, 0, handlingSticker.getWidth(), handlingSticker.getHeight());
            handlingSticker.matrix.mapRect(frame);
            canvas.drawRect(frame, boardPaint);
        }
    }

    /** Where cell i of the layout lies in the view, with piecePadding around every cell. */
    public RectF getCell(int i) {
        RectF unit = puzzleLayout.cells.get(i);
        // With a 1000 by 1000 view and padding 20, unit cell (0,0,0.5,1) becomes (10,10,500,990)
        // and then (20,20,490,980) after the inset. Its neighbour ends at (510,20,980,980), so
        // cells are 20 apart and 20 from the edges.
        float p = piecePadding, w = getWidth() - p, h = getHeight() - p;
        RectF cell = new RectF(p / 2 + unit.left * w, p / 2 + unit.top * h, p / 2 + unit.right * w, p / 2 + unit.bottom * h);
        cell.inset(p / 2, p / 2);
        return cell;
    }

    private void drawPiece(Canvas canvas, PuzzlePiece piece, RectF cell) {
        Bitmap bitmap = ((BitmapDrawable) piece.drawable).getBitmap();
        // The larger scale makes the bitmap cover the cell, with the overflow cropped equally from
        // both sides. A 1000x1000 bitmap in a 400x200 cell gives scale 0.4, sw 1000 and sh 500, so
        // src is (0,250,1000,750). The drawable must be a BitmapDrawable, or the cast above
        // throws.
        float scale = Math.max(cell.width() / bitmap.getWidth(), cell.height() / bitmap.getHeight());
        float sw = cell.width() / scale, sh = cell.height() / scale;
        Rect src = new Rect(Math.round((bitmap.getWidth() - sw) / 2), Math.round((bitmap.getHeight() - sh) / 2),
                Math.round((bitmap.getWidth() + sw) / 2), Math.round((bitmap.getHeight() + sh) / 2));
        Path path = new Path();
        path.addRoundRect(cell, pieceRadian, pieceRadian, Path.Direction.CW);
        canvas.save();
        // The clip rounds the corners by pieceRadian, and save/restore keeps the clip from
        // reaching later cells and stickers.
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, src, cell, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handlingSticker = null;
            // Every sticker is tested and a later hit overwrites an earlier one, so the topmost
            // sticker under the finger wins. A press on empty space clears the selection.
            for (BaseSticker sticker : stickers) {
                Matrix inverse = new Matrix();
                // The inverse matrix brings the touch point into the sticker's unscaled box, so
                // the test below is a plain bounds check.
                sticker.matrix.invert(inverse);
                float[] point = {event.getX(), event.getY()};
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                    handlingSticker = sticker;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && handlingSticker != null) {
            handlingSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        // Updated on every event, including the press, so the first move's delta is measured from
        // the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        // Returning true keeps the rest of the gesture coming here, and the MOVE events depend on
        // that.
        return true;
    }

    /** Adds a photo; it takes the next cell. */
    public void addPiece(Drawable drawable) {
        puzzlePieces.add(new PuzzlePiece(drawable));
        invalidate();
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    /** Places the sticker in the middle, on top, and selects it. */
    public void addSticker(BaseSticker sticker) {
        // Centring uses the view's size at the time of the call, so before layout the sticker is
        // placed relative to a 0 by 0 view.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    public List<BaseSticker> getStickers() {
        return stickers;
    }

    public void setHandlingSticker(BaseSticker sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    public BaseSticker getHandlingSticker() {
        return handlingSticker;
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        invalidate();
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setAspectRatio(float ratio) {
        // A new ratio changes the view's size, so it must be measured again rather than only
        // redrawn.
        aspectRatio = ratio;
        requestLayout();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setBackgroundResourceMode(int mode) {
        backgroundResourceMode = mode;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    /** Whether the selected sticker shows its frame. */
    public void setShowPuzzleBoard(boolean show) {
        showPuzzleBoard = show;
        invalidate();
    }

    /** Whether a finger may pick and move stickers. */
    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }
}

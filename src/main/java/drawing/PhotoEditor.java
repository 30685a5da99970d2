package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import gl.GLImageView;

/**
 * The editing actions on a {@link PhotoEditorView}: painting, erasing, and drawing the strokes and
 * stickers into the photo.
 */
public class PhotoEditor {
    public final BrushDrawingView brushDrawingView;
    public final GLImageView glImageView;
    private final PhotoEditorView photoEditorView;

    public PhotoEditor(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
        this.brushDrawingView = photoEditorView.brushDrawingView;
        this.glImageView = photoEditorView.getGLSurfaceView();
    }

    public void enableEraser() {
        brushDrawingView.brushEraser();
    }

    /** Whether a finger on the photo paints. */
    public void setPaintingMode(boolean painting) {
        brushDrawingView.setPainting(painting);
    }

    /** The photo with the strokes and stickers on it, at the photo's own size. */
    public Bitmap getEditedBitmap() {
        Bitmap photo = glImageView.getBitmap();
        Bitmap edited = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(edited);
        canvas.scale(photo.getWidth() / (float) glImageView.getWidth(), photo.getHeight() / (float) glImageView.getHeight());
        canvas.translate(-glImageView.getLeft(), -glImageView.getTop());
        photoEditorView.draw(canvas);
        return edited;
    }

    /** Draws the strokes and stickers into the photo for good. */
    public void applyEdits() {
        Bitmap edited = getEditedBitmap();
        clearEdits();
        glImageView.setImageBitmap(edited);
    }

    /** Drops the strokes and stickers not yet applied. */
    public void clearEdits() {
        brushDrawingView.clearAll();
        photoEditorView.getStickers().clear();
        photoEditorView.setHandlingSticker(null);
        photoEditorView.invalidate();
    }
}

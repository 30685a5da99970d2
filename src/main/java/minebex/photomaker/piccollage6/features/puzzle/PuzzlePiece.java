package minebex.photomaker.piccollage6.features.puzzle;

import android.graphics.drawable.Drawable;

/**
 * One photo of the puzzle; it fills the cell of its index in the layout.
 */
public class PuzzlePiece {
    public Drawable drawable;

    public PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }
}

package minebex.photomaker.piccollage6.features.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * An arrangement of cells, each a rectangle in the unit square (0..1 across and down).
 */
public class PuzzleLayout {
    public final String name;
    public final List<RectF> cells = new ArrayList<>();

    PuzzleLayout(String name) {
        this.name = name;
    }

    /** The layouts for n photos: a grid, then (for 2 or more) a row and a column. */
    public static List<PuzzleLayout> forCount(int n) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        layouts.add(grid(n));
        if (n > 1) {
            PuzzleLayout row = new PuzzleLayout("Row");
            PuzzleLayout column = new PuzzleLayout("Column");
            for (int i = 0; i < n; i++) {
                row.cells.add(new RectF((float) i / n, 0, (float) (i + 1) / n, 1));
                column.cells.add(new RectF(0, (float) i / n, 1, (float) (i + 1) / n));
            }
            layouts.add(row);
            layouts.add(column);
        }
        return layouts;
    }

    /** Rows of ceil(sqrt(n)) equal cells; the last row shares the width among the cells left. */
    private static PuzzleLayout grid(int n) {
        PuzzleLayout grid = new PuzzleLayout("Grid");
        int columns = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + columns - 1) / columns;
        for (int i = 0; i < n; i++) {
            int row = i / columns;
            int inRow = row == rows - 1 ? n - row * columns : columns;
            int column = i % columns;
            grid.cells.add(new RectF((float) column / inRow, (float) row / rows, (float) (column + 1) / inRow, (float) (row + 1) / rows));
        }
        return grid;
    }
}

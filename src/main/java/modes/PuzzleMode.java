package modes;

/**
 * The tool open on the puzzle screen.
 */
public enum PuzzleMode {
    NONE, LAYOUT, RATIO, BACKGROUND, STICKER, TEXT
}

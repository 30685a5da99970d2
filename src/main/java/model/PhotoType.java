package model;

/**
 * Kind of a saved picture, handed to the save-and-share screen as "photoType".
 */
public enum PhotoType {
    FRAME, EDIT, PUZZLE
}

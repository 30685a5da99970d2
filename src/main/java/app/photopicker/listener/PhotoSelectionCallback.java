package app.photopicker.listener;

import app.photopicker.model.PickImageItem;

/**
 * Receives a click on a photo of the grid.
 */
public interface PhotoSelectionCallback {
    void onPhotoClick(PickImageItem item);
}

package app.photopicker.listener;

/**
 * The screen that receives clicks on the folder list.
 */
public interface PickImageCallback {
}

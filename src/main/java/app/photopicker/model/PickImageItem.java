package app.photopicker.model;

/**
 * One folder of photos (name, folder path, cover image) or one photo (its image path).
 */
public final class PickImageItem {
    public String name;
    public String folderPath;
    public String imagePath;

    public PickImageItem(String name, String folderPath, String imagePath) {
        this.name = name;
        this.folderPath = folderPath;
        this.imagePath = imagePath;
    }
}

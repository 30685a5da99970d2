/*
 * Robolectric tests of the screen shown after a picture is saved. The helper open writes a 20 x 20
 * PNG to the given file and starts SaveAndShareActivity with the "path" and "photoType" extras.
 * Each test then clicks a button and reads the next started intent from the activity's shadow. One
 * test follows the share button to a chooser whose ACTION_SEND carries a content URI that reads
 * back the same bytes. The other checks which screen the "new" button opens for each PhotoType.
 */
package minebex.photomaker.piccollage6.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;
import minebex.photomaker.piccollage6.frames.FrameSelectionListActivity;
import model.PhotoType;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {

    /** Saves a picture as the editors do and opens the screen with the extras they send. */
    private SaveAndShareActivity open(File file, PhotoType type) throws Exception {
        // The PhotoEditor folder may not exist yet, and FileOutputStream cannot create missing
        // parent directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("path", file.getAbsolutePath()).putExtra("photoType", type);
        // setup() runs the activity through create, start and resume, so its views exist and the
        // preview has been loaded before any assertion.
        return Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
    }

    @Test
    public void sharesTheSavedPictureThroughTheFileProvider() throws Exception {
        // The space in the file name is kept on purpose, so the test also checks how the share URI
        // encodes it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor/frame 1.png");
        SaveAndShareActivity activity = open(file, PhotoType.FRAME);
        assertNotNull(((ImageView) activity.findViewById(R.id.preview)).getDrawable());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file under Pictures/PhotoEditor appears under the "photo_editor" path segment of the
        // provider authority, and "frame 1.png" is encoded as "frame%201.png".
        assertEquals("content://minebex.photomaker.piccollage6.provider/photo_editor/frame%201.png", stream.toString());
        // A receiving app reads the very file (left open: closing it needs java.io opened to Robolectric).
        InputStream in = activity.getContentResolver().openInputStream(stream);
        assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
    }

    @Test
    public void newOpensTheFrameListForFramesAndThePickerOtherwise() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor/a.jpg");
        // expected is parallel to types by index: FRAME leads to the frame list, while EDIT and
        // PUZZLE both lead to the picker.
        String[] expected = {FrameSelectionListActivity.class.getName(), PickImageActivity.class.getName(), PickImageActivity.class.getName()};
        PhotoType[] types = {PhotoType.FRAME, PhotoType.EDIT, PhotoType.PUZZLE};
        for (int i = 0; i < types.length; i++) {
            // Each pass builds a fresh activity on the same file, so getNextStartedActivity sees
            // only that pass's click.
            SaveAndShareActivity activity = open(file, types[i]);
            activity.findViewById(R.id.newPhoto).performClick();
            assertEquals(expected[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

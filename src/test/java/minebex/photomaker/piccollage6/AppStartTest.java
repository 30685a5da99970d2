/*
 * Renders the fully started home screen into a bitmap on a fixed 360x640 dp, xxhdpi configuration
 * using native graphics, then checks that each of the five home entries can be found by its text
 * and is shown.
 */
package minebex.photomaker.piccollage6;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import minebex.photomaker.piccollage6.activities.MainActivity;

/** Starts the app on its home screen and saves what it shows as target/screens/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    @Test
    public void homeScreenShowsItsEntries() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view is laid out and has a nonzero size for the bitmap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // In native graphics mode draw() produces real pixels; ARGB_8888 keeps full colour for the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/main.png");
        // Creates target/screens if it is missing, since FileOutputStream cannot create the
        // folder.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.isFile());

        for (int entry : new int[]{R.string.home_frames, R.string.home_collage, R.string.home_editor,
                R.string.home_collection, R.string.home_settings}) {
            ArrayList<View> found = new ArrayList<>();
            screen.findViewsWithText(found, activity.getString(entry), View.FIND_VIEWS_WITH_TEXT);
            // Each label must be found and actually shown, meaning visible together with its
            // ancestors; the failure message is the missing label.
            assertTrue(activity.getString(entry), !found.isEmpty() && found.get(0).isShown());
        }
    }
}

package minebex.photomaker.piccollage6.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.TaskRunnable;

import com.applovin.exoplayer2.text.MultiListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import app.editimage.MainActivityPermissionErrorListener;
import base.BaseActivity;
import config.PremiumPlacement;
import helpers.ActivityHelper;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;
import minebex.photomaker.piccollage6.frames.FrameSelectionListActivity;
import minebex.photomaker.piccollage6.frames.myimage.MyCollectionActivity;
import permissionsetup.PermissionConfig;
import androidx.core.view.ViewCompat;

/**
 * Home screen: opens the frame list, the collage picker, the photo editor (after a photo is picked), My
 * collection and settings. Once shown, it asks for the gallery permission.
 */
public class MainActivity extends BaseActivity {
    /** Request code of the photo picked for the photo editor. */
    public static final int PICK_PHOTO = 1;
    /** The step run after the screen shows (TaskRunnable kind 20): asks for the gallery permission. */
    public PermissionStep f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The app start hands the legal links to the premium helper, which settings opens (ComponentActivity's
        // own e_2 hides the helper's simple name here).
        com.zipoapps.premiumhelper.e_2 helper = com.zipoapps.premiumhelper.e_2.a_2.a();
        helper.i.put(PremiumPlacement.PRIVACY_URL, getString(R.string.privacy_url));
        helper.i.put(PremiumPlacement.TERMS_URL, getString(R.string.terms_url));

        View root = findViewById(R.id.main);
        ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(root, new MultiListener(root, 0));

        findViewById(R.id.frames).setOnClickListener(v -> startActivity(new Intent(this, FrameSelectionListActivity.class)));
        findViewById(R.id.collage).setOnClickListener(v -> startActivity(new Intent(this, PickImageActivity.class)));
        findViewById(R.id.editor).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
        PermissionStep collection = new PermissionStep(new MultiListener(this, 0),
                () -> startActivity(new Intent(this, MyCollectionActivity.class)));
        findViewById(R.id.collection).setOnClickListener(v -> collection.b());
        findViewById(R.id.settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));

        f = new PermissionStep(new MainActivityPermissionErrorListener(this, 0), null);
        root.post(new TaskRunnable(this, 20));
        ActivityHelper.afterCreate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, EditImageActivity.class).putExtra("path", data.getData().toString()));
        }
    }

    /** Asks for the gallery permission through Dexter, then runs the next step (if any) once it is granted. */
    public final class PermissionStep implements PermissionListener {
        private final PermissionRequestErrorListener errorListener;
        private final Runnable onGranted;

        PermissionStep(PermissionRequestErrorListener errorListener, Runnable onGranted) {
            this.errorListener = errorListener;
            this.onGranted = onGranted;
        }

        public void b() {
            Dexter.withActivity(MainActivity.this)
                    .withPermission(PermissionConfig.requiredPermission())
                    .withListener(this)
                    .withErrorListener(errorListener)
                    .check();
        }

        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            if (onGranted != null) {
                onGranted.run();
            }
        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
            Toast.makeText(MainActivity.this, R.string.photos_permission_needed, Toast.LENGTH_SHORT).show();
        }
    }
}

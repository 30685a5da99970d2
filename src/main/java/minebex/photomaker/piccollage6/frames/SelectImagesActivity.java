/*
 * Lets the user pick exactly as many photos as the chosen frame layout needs, then opens the
 * matching editor. onCreate reads the required count and the frame index from the intent, and once
 * storage permission is held it shows the album list in flPhoto. Done and close both start the
 * editor only when the number of selected photos equals maxCount; otherwise a toast asks for the
 * exact number. removeImage keeps selectedPaths, the counter, the shared photo grid and the
 * preview strip in step.
 */
package minebex.photomaker.piccollage6.frames;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import com.zipoapps.permissions.PermissionRequester;
import com.zipoapps.permissions.PermissionUtils;

import java.util.ArrayList;

import base.BaseActivity;
import permissionsetup.PermissionConfig;
import app.photopicker2.PhotoAlbumFragment;
import app.photopicker2.PhotoGridFragment;
import helpers.ViewInsetsHelper;
import helpers.ActivityHelper;

public class SelectImagesActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Selected photos as Uri strings in selection order, passed to the editor as imagePathList.
	 */
	public final ArrayList<String> selectedPaths = new ArrayList<>();
	public PermissionRequester permissionRequester;
	public LinearLayout selectedContainer;
	public TextView counterText;
	/**
	 * Number of photos required, read from the NoOfSelectdImage extra; startEditor also uses it to
	 * choose the editor.
	 */
	public int maxCount;
	public int gridPosition;
	public static final int DEFAULT_POSITION = 0;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bottom_addImagesDone) {

			if (maxCount == selectedPaths.size()){
				startEditor(maxCount);

			} else {
				Toast.makeText(this, getString(R.string.select_exactly) + " " + maxCount + " " + getString(R.string.photos), Toast.LENGTH_SHORT).show();
			}

		}
		if (v.getId() == R.id.bottom_addImagesClose) {

			if (maxCount == selectedPaths.size()){
				startEditor(maxCount);

			} else {
				Toast.makeText(this, getString(R.string.select_exactly) + " " + maxCount + " " + getString(R.string.photos), Toast.LENGTH_SHORT).show();
			}

		}
		if (v.getId() == R.id.bottom_addImagesBack) goBack();
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		EdgeToEdge.enable(this);

		// Setup activity layout

		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_select_images);

		ViewInsetsHelper.applyInsets(findViewById(R.id.select_images_root));

		permissionRequester = new PermissionRequester(this, PermissionConfig.requiredPermission());
		// Without extras, maxCount and gridPosition stay 0.
		if (getIntent().getExtras() != null) {
			maxCount = getIntent().getExtras().getInt("NoOfSelectdImage");
			gridPosition = getIntent().getExtras().getInt("positionOfImageInGrid");
			getIntent().getExtras().getBoolean("pip");
			getIntent().getExtras().getBoolean("poster");

		}
		// The album fragment is added only on a fresh start with permission held. In any other
		// case the permission request runs, and its callback calls onCreate again with a null
		// state so the fragment is added then.
		if ((PermissionUtils.hasPermission(permissionRequester.activity, permissionRequester.permission) && savedInstanceState == null)) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			PhotoAlbumFragment f = new PhotoAlbumFragment();
			f.host = this;
			transaction.replace(R.id.flPhoto, f, "folder_list").commit();
		} else {
			ActivityHelper.requestPermission(this, permissionRequester, requester -> onCreate(null));

		}

		selectedContainer = findViewById(R.id.selectedImagesContainer);

		counterText = findViewById(R.id.photoNotify);

		LinearLayout bottom_addImagesDone = findViewById(R.id.bottom_addImagesDone);
		LinearLayout close_Select_image = findViewById(R.id.bottom_addImagesClose);
		LinearLayout bottom_addImagesBack = findViewById(R.id.bottom_addImagesBack);

		bottom_addImagesDone.setOnClickListener(this);
		close_Select_image.setOnClickListener(this);
		bottom_addImagesBack.setOnClickListener(this);

		updateCounter();

		ActivityHelper.afterCreate(this);

	}

	public void startEditor(int selectedImageCount) {
		// Counts 1 to 3 open the editor for that many images with the paths and the frame index;
		// any other count only finishes this screen.
		switch (selectedImageCount) {
			case 1:
				Intent intent1 = new Intent(this, EditorActivity_1Grid.class);
				intent1.putStringArrayListExtra("imagePathList", selectedPaths);
				intent1.putExtra("positionOfImageInGrid", gridPosition);

				startActivity(intent1);

				finish();
				break;

			case 2:
				Intent intent2 = new Intent(this, EditorActivity_2Grid.class);
				intent2.putStringArrayListExtra("imagePathList", selectedPaths);
				intent2.putExtra("positionOfImageInGrid", gridPosition);

				startActivity(intent2);
				finish();
				break;

			case 3:
				Intent intent3 = new Intent(this, EditorActivity_3Grid.class);
				intent3.putStringArrayListExtra("imagePathList", selectedPaths);
				intent3.putExtra("positionOfImageInGrid", gridPosition);

				startActivity(intent3);
				finish();
				break;

			default:
				finish();
				break;

		}
	}

	@Override
	public void goBack() {
		getFragmentManager().popBackStack();
		// super.goBack runs only when the album list is the visible fragment.
		Fragment fragment = getFragmentManager().findFragmentByTag("folder_list");
		if (fragment != null && fragment.isVisible())
			super.goBack();
	}

	public void updateCounter() {
		// Shows progress such as 2/3 until the count is met, then the edit prompt.
		if (selectedPaths.size() == maxCount) {
			counterText.setText(R.string.edit_your_design);
		} else {
			counterText.setText(selectedPaths.size() + "/" + maxCount);
		}
	}

	public void removeImage(Uri uri) {
		// Paths are stored as strings, so the Uri is converted before removal; a Uri that is not
		// in the list changes nothing.
		boolean removed = selectedPaths.remove(uri.toString());
		if (!removed) return;

		updateCounter();
		// invalidate grid
		if (PhotoGridFragment.sharedAdapter != null) {
			PhotoGridFragment.sharedAdapter.notifyDataSetChanged();
		}

		// remove preview image
		for (int i = 0; i < selectedContainer.getChildCount(); i++) {
			// Every preview child must carry a non-null tag holding the Uri it shows; only the
			// first match is removed.
			if (selectedContainer.getChildAt(i).getTag().equals(uri)) {
				selectedContainer.removeViewAt(i);
				break;
			}
		}
		// The preview strip is hidden once no photo remains selected.
		if (selectedPaths.size() == 0) selectedContainer.setVisibility(View.GONE);
	}

}

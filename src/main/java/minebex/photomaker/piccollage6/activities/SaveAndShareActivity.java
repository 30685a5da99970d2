/*
 * Shows a saved picture and offers to share it or to start another of the same kind. The intent's
 * "path" is loaded into the preview by Glide and wrapped in a File for the share button, while
 * "photoType" goes to the new-photo button.
 */
package minebex.photomaker.piccollage6.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.editimage.ShareOrPickClickListener;
import base.BaseActivity;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import minebex.photomaker.piccollage6.R;
import model.PhotoType;

/**
 * Shows the picture an editor saved ("path"), shares it, or starts a new picture of the same kind
 * ("photoType").
 */
public class SaveAndShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_and_share);
        ViewInsetsHelper.applyInsets(findViewById(R.id.main));

        String path = getIntent().getStringExtra("path");
        // photoType was put as a Serializable, so it is read back with getSerializableExtra and
        // cast.
        PhotoType photoType = (PhotoType) getIntent().getSerializableExtra("photoType");
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.preview));
        // Both buttons use ShareOrPickClickListener, told apart by the last argument: 0 for share
        // and 1 for a new photo.
        findViewById(R.id.share).setOnClickListener(new ShareOrPickClickListener(this, new File(path), 0));
        findViewById(R.id.newPhoto).setOnClickListener(new ShareOrPickClickListener(this, photoType, 1));
        ActivityHelper.afterCreate(this);
    }
}

/*
 * onCreate looks up the views, wraps the PhotoEditorView in a PhotoEditor, ties the brush lists,
 * adjust list, sticker pager and seek bars to it, and loads the photo named by the "path" extra,
 * leaving the screen if that fails. Many handlers are separate listener classes given the
 * activity, and the views and helpers are public fields they can reach. A tool opens by hiding
 * mainPanel and sliding its panel up with the tool bar; cancelCurrentTool or applyCurrentTool
 * first clears or bakes in the strokes and stickers, then closeTool turns painting off and slides
 * the visible panels down. SaveImageTask renders the edit on the UI thread, writes it in the
 * background and opens SaveAndShareActivity.
 */
package minebex.photomaker.piccollage6.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zipoapps.permissions.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import adapters.StickerAdapter;
import adjust.AdjustOptions;
import app.editimage.EditImageAdjustSeekListener;
import app.editimage.EditImageBrushSeekListener;
import app.editimage.EditImageCloseClickListener;
import app.editimage.EditImageDelayedTask;
import app.editimage.EditImageEraserSeekListener;
import app.editimage.EditImageFilterIntensitySeekListener;
import app.editimage.EditImageFilterStrengthSeekListener;
import app.editimage.EditImageModeClickListener;
import app.editimage.EditImagePagerAdapter;
import app.editimage.EditImageStickerClickListener;
import app.editimage.EditImageStickerOpacitySeekListener;
import app.editimage.EditImageToolClickListener;
import assets.StickerAssets;
import base.BaseActivity;
import brushes.BrushColorAdapter;
import brushes.MagicBrushAdapter;
import drawing.PhotoEditor;
import drawing.PhotoEditorView;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import minebex.photomaker.piccollage6.R;
import model.PhotoType;
import sticker.DrawableSticker;
import permissionsetup.PermissionConfig;

/**
 * The photo editor: shows the picked photo ("path") and its tools (filter, adjust, brush, stickers,
 * text); Save writes the edited photo to Pictures/PhotoEditor and opens the share screen.
 */
public class EditImageActivity extends BaseActivity implements StickerAdapter.OnStickerClickListener {
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    public SeekBar brushSizeSeekBar, eraserSizeSeekBar;
    public RecyclerView brushColorRecyclerView, magicBrushRecyclerView;
    public TextView magicBrushTextView, brushTextView, otherBrushTextView;
    public ImageView eraserImageView;
    public View mainPanel, secondaryPanel, editorContainer;
    /** Filter, adjust, brush, sticker and text panels, and the tool bar shown with each of them. */
    public View firstSlidingPanel, secondSlidingPanel, thirdSlidingPanel, fourthSlidingPanel,
            fifthSlidingPanel, sixthSlidingPanel;
    public AdjustOptions adjustOptions;
    public PermissionRequester permissionRequester;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        ViewInsetsHelper.applyInsets(findViewById(R.id.edit_root));
        photoEditorView = findViewById(R.id.photo_editor_view);
        photoEditor = new PhotoEditor(photoEditorView);
        editorContainer = findViewById(R.id.edit_container);
        loadingView = findViewById(R.id.edit_loading);
        brushSizeSeekBar = findViewById(R.id.brush_size);
        eraserSizeSeekBar = findViewById(R.id.eraser_size);
        brushColorRecyclerView = findViewById(R.id.brush_colors);
        magicBrushRecyclerView = findViewById(R.id.magic_brushes);
        brushTextView = findViewById(R.id.brush_tab);
        magicBrushTextView = findViewById(R.id.magic_brush_tab);
        otherBrushTextView = findViewById(R.id.other_brush_tab);
        eraserImageView = findViewById(R.id.eraser_button);
        mainPanel = findViewById(R.id.main_panel);
        firstSlidingPanel = findViewById(R.id.filter_panel);
        secondSlidingPanel = findViewById(R.id.adjust_panel);
        thirdSlidingPanel = findViewById(R.id.brush_panel);
        // The sticker panel is both fourthSlidingPanel and secondaryPanel; closeTool reaches it
        // through the former.
        fourthSlidingPanel = secondaryPanel = findViewById(R.id.sticker_panel);
        fifthSlidingPanel = findViewById(R.id.text_panel);
        sixthSlidingPanel = findViewById(R.id.edit_tool_bar);
        permissionRequester = new PermissionRequester(this, PermissionConfig.storagePermission());

        brushColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both lists get the same BrushDrawingView that lies over the photo, so a tap changes the
        // strokes drawn next.
        brushColorRecyclerView.setAdapter(new BrushColorAdapter(this, photoEditor.brushDrawingView));
        magicBrushRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicBrushRecyclerView.setAdapter(new MagicBrushAdapter(this, photoEditor.brushDrawingView));
        SeekBar adjustValueSeekBar = findViewById(R.id.adjust_value);
        // This seek bar goes to the adjust list here and also gets the strength listener further
        // down, so both act on the same bar.
        adjustOptions = new AdjustOptions(this, adjustValueSeekBar);
        RecyclerView adjustList = findViewById(R.id.adjust_list);
        adjustList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adjustList.setAdapter(adjustOptions);
        ((ViewPager) findViewById(R.id.sticker_pager)).setAdapter(new EditImagePagerAdapter(this));

        brushSizeSeekBar.setOnSeekBarChangeListener(new EditImageBrushSeekListener(this));
        eraserSizeSeekBar.setOnSeekBarChangeListener(new EditImageEraserSeekListener(this));
        ((SeekBar) findViewById(R.id.filter_intensity)).setOnSeekBarChangeListener(new EditImageFilterIntensitySeekListener(this));
        ((SeekBar) findViewById(R.id.adjust_intensity)).setOnSeekBarChangeListener(new EditImageAdjustSeekListener(this));
        adjustValueSeekBar.setOnSeekBarChangeListener(new EditImageFilterStrengthSeekListener(this));
        ((SeekBar) findViewById(R.id.sticker_opacity)).setOnSeekBarChangeListener(new EditImageStickerOpacitySeekListener(this));
        // Each listener class serves two controls and is given the activity plus 0 or 1.
        eraserImageView.setOnClickListener(new EditImageCloseClickListener(this, 0));
        findViewById(R.id.tool_sticker).setOnClickListener(new EditImageCloseClickListener(this, 1));
        findViewById(R.id.edit_save).setOnClickListener(new EditImageModeClickListener(this, 0));
        magicBrushTextView.setOnClickListener(new EditImageModeClickListener(this, 1));
        findViewById(R.id.edit_cancel).setOnClickListener(new EditImageToolClickListener(this, 0));
        brushTextView.setOnClickListener(new EditImageToolClickListener(this, 1));
        findViewById(R.id.edit_apply).setOnClickListener(new EditImageStickerClickListener(this, 0));
        findViewById(R.id.add_text).setOnClickListener(new EditImageStickerClickListener(this, 1));
        findViewById(R.id.tool_filter).setOnClickListener(v -> openTool(firstSlidingPanel));
        findViewById(R.id.tool_adjust).setOnClickListener(v -> openTool(secondSlidingPanel));
        findViewById(R.id.tool_draw).setOnClickListener(v -> {
            openTool(thirdSlidingPanel);
            // performClick runs brushTextView's listener as if tapped, so the draw tool always
            // opens on that tab's state.
            brushTextView.performClick();
        });
        findViewById(R.id.tool_text).setOnClickListener(v -> openTool(fifthSlidingPanel));

        // The posted tasks run on the UI thread only after onCreate returns, in the order posted;
        // the first is queued before the photo is set, the second after.
        showLoading(true);
        editorContainer.post(new EditImageDelayedTask(this, 0));
        // Decoded at full size, on the main thread.
        Bitmap photo = loadPhoto(getIntent().getStringExtra("path"));
        // Null covers a missing extra, a URI that cannot be opened and data BitmapFactory cannot
        // decode.
        if (photo == null) {
            Toast.makeText(this, R.string.editor_open_failed, Toast.LENGTH_SHORT).show();
            finish();
            // Returning stops setup, so nothing below runs without a photo.
            return;
        }
        // setImageBitmap requests a layout, so the photo view remeasures to the picture's aspect
        // ratio and the brush layer, aligned to it, follows.
        photoEditor.glImageView.setImageBitmap(photo);
        editorContainer.post(new EditImageDelayedTask(this, 1));
        ActivityHelper.afterCreate(this);
    }

    /** Decodes the picked photo: a content:// or file:// URI. */
    private Bitmap loadPhoto(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("EditImageActivity", "cannot open " + path, e);
            return null;
        }
    }

    @Override
    public void onStickerClick(String path) {
        // The asset bitmap becomes a drawable sticker, which addSticker centres and selects.
        photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), StickerAssets.load(this, path))));
    }

    private void openTool(View panel) {
        mainPanel.setVisibility(View.GONE);
        slideUp(panel);
    }

    /** Shows a tool panel, sliding in from below, with the tool bar (cancel, apply). */
    public void slideUp(View panel) {
        for (View view : new View[]{panel, sixthSlidingPanel}) {
            // Made visible before the animation starts so the slide shows; the tool bar comes up
            // with every panel.
            view.setVisibility(View.VISIBLE);
            slide(view, 1, 0);
        }
    }

    /** Hides a panel, sliding it out below. */
    public void slideDown(View panel) {
        slide(panel, 0, 1);
        panel.setVisibility(View.GONE);
    }

    /**
     * Offsets are fractions of the view's own height: 1 is one full height below its place, 0 is
     * its place; each slide takes 300 ms.
     */
    private static void slide(View view, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Leaves the tool, dropping its strokes and stickers. */
    public void cancelCurrentTool() {
        // Clearing removes every sticker on the editor and all strokes, not only those of the
        // current tool.
        photoEditor.clearEdits();
        closeTool();
    }

    /** Leaves the tool, drawing its strokes and stickers into the photo. */
    public void applyCurrentTool() {
        // The strokes and stickers are rendered into a new bitmap that replaces the photo, so a
        // later cancel cannot take them back.
        photoEditor.applyEdits();
        closeTool();
    }

    private void closeTool() {
        // With painting off, BrushDrawingView refuses touches again and they reach the stickers.
        photoEditor.setPaintingMode(false);
        // Every panel is checked because the open tool is not recorded; the tool bar is among
        // them.
        for (View panel : new View[]{firstSlidingPanel, secondSlidingPanel, thirdSlidingPanel, fourthSlidingPanel,
                fifthSlidingPanel, sixthSlidingPanel}) {
            if (panel.getVisibility() == View.VISIBLE) {
                slideDown(panel);
            }
        }
        mainPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the edited photo as a JPEG to Pictures/PhotoEditor, then opens the share screen with its
     * path.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        /**
         * Captured on the UI thread before the background step, which only compresses and writes
         * it.
         */
        private Bitmap edited;

        @Override
        protected void onPreExecute() {
            showLoading(true);
            // getEditedBitmap draws the editor's views, so it runs here, on the UI thread, and not
            // in doInBackground.
            edited = photoEditor.getEditedBitmap();
        }

        @Override
        protected String doInBackground(Void... voids) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");
            folder.mkdirs();
            // If the folder still does not exist, FileOutputStream throws FileNotFoundException,
            // an IOException, and the catch below returns null; a random UUID name makes each save
            // a new file.
            File file = new File(folder, UUID.randomUUID() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 95 keeps no alpha channel.
                edited.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                Log.e("EditImageActivity", "cannot save " + file, e);
                return null;
            }
            // Lets gallery apps find the new picture.
            MediaScannerConnection.scanFile(EditImageActivity.this, new String[]{file.getAbsolutePath()}, null, null);
            // The absolute path goes to onPostExecute, which passes it on as the "path" extra.
            return file.getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String path) {
            // The loading view is hidden on both outcomes, before the null check.
            showLoading(false);
            // Null means the write failed; the user stays on the editor.
            if (path == null) {
                Toast.makeText(EditImageActivity.this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(EditImageActivity.this, R.string.editor_saved, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(EditImageActivity.this, SaveAndShareActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("photoType", PhotoType.EDIT);
            startActivity(intent);
        }
    }
}

/*
 * Runs a collage editor that places three user photos inside shaped mask frames over a frame
 * background and saves the result as a PNG. onCreate reads three image paths from the launching
 * intent and starts PhotoLoadTask, which decodes them off the UI thread. It then wraps each photo
 * in a RotatableImageView, applies the mask set chosen by selectedIndex and fills two thumbnail
 * rows whose clicks swap mask sets through applyMasks. Each photo can be dragged, pinch-scaled and
 * rotated inside its mask, but only where the mask pixel is not 0. The shared isBusy flag blocks
 * editing while the sticker panel is open, and SaveCollageTask snapshots canvasContainer to a file
 * and opens the share screen.
 */
package minebex.photomaker.piccollage6.frames;

import base.BaseActivity2;
import common.PathUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import imaging.BitmapLoader;
import imaging.ImageUtils;
import imaging.TouchTracker;
import imaging.Vector2;

import sticker.StickerOverlay;

import model.PhotoType;

import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.SaveAndShareActivity;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class EditorActivity_3Grid extends BaseActivity2 implements View.OnClickListener, View.OnTouchListener {
    /**
     * Index of the current mask preset, read from the intent on start and replaced by thumbnail
     * clicks; PhotoLoadTask uses it as the position in the four mask and frame TypedArrays.
     */
    public int selectedIndex;
    public FrameLayout contentHolder;
    public ImageView squareImage;
    public ImageView sampleImage;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public ImageView tab3Icon;
    public ImageView tab4Icon;
    public Bitmap mask1Bitmap = null;
    public Bitmap mask2Bitmap = null;
    public Bitmap mask3Bitmap = null;
    public Bitmap frameBitmap = null;
    /**
     * Last touch position inside a photo view, in that view's own coordinates, as used for the
     * mask pixel test in RotatableImageView.onTouch.
     */
    public int touchX;
    public int touchY;
    /**
     * Ids generated in PhotoLoadTask.onPostExecute; RotatableImageView.onTouch compares against
     * them to pick the mask layout for its hit test, so they must be set before any touch arrives.
     */
    public int photo1Id;
    public int photo2Id;
    public int photo3Id;
    public Resources resources;
    /**
     * Holds this activity so the inner classes and static helpers can reach it as a Context and as
     * the editor.
     */
    public EditorActivity_3Grid host;
    public String imagePath1;
    public String imagePath2;
    public String imagePath3;
    public View photoView1;
    public View photoView2;
    public View photoView3;
    /**
     * Parallel resource arrays indexed by selectedIndex: three mask shapes and one frame
     * background per preset, read only when the photos first load.
     */
    public TypedArray maskResIds1;
    public TypedArray maskResIds2;
    public TypedArray maskResIds3;
    public TypedArray frameResIds;
    
    public MaskFrameLayout mask1Layout;

    public MaskFrameLayout mask2Layout;

    public MaskFrameLayout mask3Layout;
    
    public FrameLayout backgroundLayout;

    /**
     * Drawable ids for the thumbnails in the bottom and top rows; each array's length decides how
     * many thumbnails are inflated.
     */
    public TypedArray bottomThumbResIds;

    public TypedArray topThumbResIds;

    public LinearLayout topToolbar;
    public LinearLayout bottomToolbar;

    public LinearLayout stickerButton;

    public FrameLayout stickerContainer;

    public LinearLayout stickerPanel;

    public FrameLayout canvasContainer;

    /**
     * True while the sticker panel is open; onClick, MaskPresetClickListener and
     * RotatableImageView.onTouch all ignore input while it is set, and back press or closing the
     * panel clears it.
     */
    public boolean isBusy = false;
    public int screenWidth;
    public StickerOverlay stickerManager;
    public Animation fadeAnimation;

    /**
     * Elapsed-realtime of the last accepted save tap, used for the 2000 ms repeat guard;
     * onActivityResult resets it to 0 for request code 3 so the next tap always passes.
     */
    public long lastSaveTime = 0;

    /**
     * Swaps all three masks and the frame background at once, then puts each photo view back into
     * its mask layout.
     */
    public static void applyMasks(EditorActivity_3Grid editor, BitmapDrawable mask1, BitmapDrawable mask2,
                                  BitmapDrawable mask3, BitmapDrawable frameBg) {
        editor.mask1Layout.setMaskDrawable(mask1);
        editor.mask2Layout.setMaskDrawable(mask2);
        editor.mask3Layout.setMaskDrawable(mask3);
        
        editor.backgroundLayout.setBackgroundDrawable(frameBg);
        // Each layout is emptied before addView because a View that still has a parent cannot be
        // added again; with the same photo view re-added on every preset change this order
        // matters.
        editor.mask1Layout.removeAllViews();
        editor.mask1Layout.addView(editor.photoView1);
        editor.mask2Layout.removeAllViews();
        editor.mask2Layout.addView(editor.photoView2);
        editor.mask3Layout.removeAllViews();
        editor.mask3Layout.addView(editor.photoView3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge drawing is switched on before super.onCreate and the layout, and the root
        // view then gets the system-bar insets applied.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_3_grid);

        ViewInsetsHelper.applyInsets(findViewById(R.id.view_screen));


        bottomThumbResIds = getResources().obtainTypedArray(R.array.app_name_unused_long);

        maskResIds1 = getResources().obtainTypedArray( R.array.moveable_stickers_unused);

        maskResIds2 = getResources().obtainTypedArray( R.array.photo_frames_unused);

        maskResIds3 = getResources().obtainTypedArray( R.array.moveable_stickers_13x_unused);

        frameResIds = getResources().obtainTypedArray( R.array.moveable_stickers_14_unused);

        topThumbResIds = getResources().obtainTypedArray( R.array.moveable_stickers_9x_unused);


        host = this;
        resources = getResources();

        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("imagePathList");
        selectedIndex = getIntent().getIntExtra("positionOfImageInGrid", 0);
        // The paths are taken only when exactly three are supplied; any other count leaves
        // imagePath1 null, which sends the activity into the error toast and finish below.
        if (imagePaths != null && imagePaths.size() == 3) {
            imagePath1 = imagePaths.get(0);
            imagePath2 = imagePaths.get(1);
            imagePath3 = imagePaths.get(2);
        }

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        contentHolder = findViewById(R.id.content_holder);
        topToolbar = findViewById(R.id.top_toolbar);
        bottomToolbar = findViewById(R.id.bottom_toolbar);
        canvasContainer = findViewById(R.id.canvas_container);
        squareImage = findViewById(R.id.square_image);
        tab1Icon = findViewById(R.id.tab_1_icon);
        tab2Icon = findViewById(R.id.tab_2_icon);
        tab3Icon = findViewById(R.id.tab_3_icon);
        tab4Icon = findViewById(R.id.tab_4_icon);
        View editorContent = getLayoutInflater().inflate(R.layout.editor_content_3_grid, canvasContainer, false);
        contentHolder.addView(editorContent);
        mask1Layout = editorContent.findViewById(R.id.mask_layout_1);
        mask2Layout = editorContent.findViewById(R.id.mask_layout_2);
        mask3Layout = editorContent.findViewById(R.id.mask_layout_3);
        backgroundLayout = editorContent.findViewById(R.id.rl_frame_content);
        topToolbar.setVisibility(VISIBLE);
        bottomToolbar.setVisibility(GONE);
        tab1Icon.setBackgroundResource(R.drawable.tab_filter_select);
        tab2Icon.setBackgroundResource(R.drawable.collage_tab_add);
        tab3Icon.setBackgroundResource(R.drawable.tab_sticker);
        tab4Icon.setBackgroundResource(R.drawable.tab_assets);
        // The canvas is forced to a square the width of the screen, so saved images are
        // screenWidth by screenWidth pixels, e.g. 1080 x 1080.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) canvasContainer.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth;
        canvasContainer.setLayoutParams(lp);
        stickerButton = findViewById(R.id.bt_sticker);
        stickerContainer = findViewById(R.id.sticker_container);
        stickerPanel = findViewById(R.id.ll_sticker_interface);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_animation);
        sampleImage = findViewById(R.id.image_preview);
        Bitmap sampleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lovetouch_live_sticker_leaf);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // The preview is sized to four fifths of the decoded bitmap's width in both directions,
        // e.g. width 200 gives 200 - 40 = 160 by 160; the height is taken from the width too, so
        // it is always square.
        params.width = sampleBitmap.getWidth() - (sampleBitmap.getWidth() / 5);
        params.height = sampleBitmap.getWidth() - (sampleBitmap.getWidth() / 5);
        sampleImage.setLayoutParams(params);

        // Photo loading runs asynchronously; when it fails PhotoLoadTask shows its own error and
        // finishes.
        if (imagePath1 != null) {

            new PhotoLoadTask().execute();

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong_try_reopening_the_editor), Toast.LENGTH_SHORT).show();
            finish();
        }
        // The sticker panel starts hidden; onClick for bt_sticker shows it and sets isBusy.
        stickerPanel.setVisibility(INVISIBLE);
        stickerButton.setOnClickListener(this);
        stickerManager = new StickerOverlay(host);
        ActivityHelper.afterCreate(this);

    }

    @Override
    public final void handleBackPressed() {
        // When the sticker panel is open a back press only closes it, clears the sticker views and
        // re-enables editing.
        if (VISIBLE == stickerPanel.getVisibility()) {
            stickerContainer.removeAllViews();
            stickerPanel.setVisibility(GONE);
            stickerButton.setVisibility(VISIBLE);
            stickerButton.setEnabled(true);
            isBusy = false;
            return;
        }

        // Otherwise each decoded mask and frame bitmap is recycled once and its field cleared,
        // then the view tree is walked to drop drawable callbacks and detach children.
        if (mask1Bitmap != null && !mask1Bitmap.isRecycled()) {
            mask1Bitmap.recycle();
            mask1Bitmap = null;
        }
        if (mask2Bitmap != null && !mask2Bitmap.isRecycled()) {
            mask2Bitmap.recycle();
            mask2Bitmap = null;
        }
        if (mask3Bitmap != null && !mask3Bitmap.isRecycled()) {
            mask3Bitmap.recycle();
            mask3Bitmap = null;
        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
            frameBitmap = null;
        }

        photoView1 = null;
        photoView2 = null;
        photoView3 = null;
        recycleViewTree(findViewById(R.id.view_screen));
        System.gc();
    }

    /**
     * Walks the tree depth first so children are released before their parent is emptied.
     */
    public static void recycleViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleViewTree(((ViewGroup) view).getChildAt(i));
            }
            // AdapterView subclasses throw UnsupportedOperationException from removeAllViews, so
            // that case is skipped instead of aborting the walk.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (UnsupportedOperationException e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the fragment tagged stickerFragment is visible or while isBusy
        // is set.
        if ((getFragmentManager().findFragmentByTag("stickerFragment") == null
                || !getFragmentManager().findFragmentByTag("stickerFragment").isVisible()) && !isBusy) {
            switch (v.getId()) {
                // The four tab cases set one tab icon to its selected drawable and the rest to
                // normal; the first two also switch between the top and bottom thumbnail rows.
                case R.id.bt_drips_tab_1:
                    clearStickers();
                    topToolbar.setVisibility(VISIBLE);
                    bottomToolbar.setVisibility(GONE);
                    tab1Icon.setBackgroundResource(R.drawable.tab_filter_select);
                    tab2Icon.setBackgroundResource(R.drawable.collage_tab_add);
                    tab3Icon.setBackgroundResource(R.drawable.tab_sticker);
                    tab4Icon.setBackgroundResource(R.drawable.tab_assets);
                    return;
                case R.id.bt_drips_tab_2:
                    clearStickers();
                    topToolbar.setVisibility(GONE);
                    bottomToolbar.setVisibility(VISIBLE);
                    tab1Icon.setBackgroundResource(R.drawable.tab_filter);
                    tab2Icon.setBackgroundResource(R.drawable.collage_tab_select);
                    tab3Icon.setBackgroundResource(R.drawable.tab_sticker);
                    tab4Icon.setBackgroundResource(R.drawable.tab_assets);
                    return;
                case R.id.bt_drips_tab_3:
                    clearStickers();
                    tab1Icon.setBackgroundResource(R.drawable.tab_filter);
                    tab2Icon.setBackgroundResource(R.drawable.collage_tab_add);
                    tab3Icon.setBackgroundResource(R.drawable.tab_sticker_select);
                    tab4Icon.setBackgroundResource(R.drawable.tab_assets);
                    return;
                case R.id.bt_drips_tab_4:
                    tab1Icon.setBackgroundResource(R.drawable.tab_filter);
                    tab2Icon.setBackgroundResource(R.drawable.collage_tab_add);
                    tab3Icon.setBackgroundResource(R.drawable.tab_sticker);
                    tab4Icon.setBackgroundResource(R.drawable.tab_assets_select);
                    clearStickers();
                    return;
                // Example: a tap at 10000 ms after one at 9000 ms gives 1000 < 2000 and is
                // dropped, while one at 11500 ms gives 2500 and starts a save.
                case R.id.bt_save:
                    tab1Icon.setBackgroundResource(R.drawable.tab_filter);
                    tab2Icon.setBackgroundResource(R.drawable.collage_tab_add);
                    tab3Icon.setBackgroundResource(R.drawable.tab_sticker);
                    tab4Icon.setBackgroundResource(R.drawable.tab_assets);
                    // Ignore a second tap that follows too quickly
                    if (SystemClock.elapsedRealtime() - lastSaveTime >= 2000) {
                        lastSaveTime = SystemClock.elapsedRealtime();
                        new SaveCollageTask().execute();
                    }
                    return;
                case R.id.bt_sticker:
                    // Opening the panel stops the button's animation and disables the button, so
                    // the panel is shown at most once until a back press restores it.
                    fadeAnimation.cancel();
                    fadeAnimation.reset();
                    stickerButton.clearAnimation();
                    stickerButton.setVisibility(INVISIBLE);
                    stickerButton.setEnabled(false);
                    stickerPanel.setVisibility(VISIBLE);
                    isBusy = true;
                    return;
                case R.id.iv_back_arrow:
                    navigateBack();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Forwards a touch to a lower photo view: when mask layout 3 holds a photo view the event goes
     * to layout 2's photo, otherwise when layout 2 holds one it goes to layout 1's photo, falling
     * back to the layout itself if its first child is not a photo view.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (mask3Layout.getChildCount() > 0 && (mask3Layout.getChildAt(0) instanceof RotatableImageView)) {
            if (mask2Layout.getChildAt(0) instanceof RotatableImageView) {
                mask2Layout.getChildAt(0).dispatchTouchEvent(event);
            } else {
                mask2Layout.dispatchTouchEvent(event);
            }
        } else if (mask2Layout.getChildCount() > 0 && (mask2Layout.getChildAt(0) instanceof RotatableImageView)) {
            if (mask1Layout.getChildAt(0) instanceof RotatableImageView) {
                mask1Layout.getChildAt(0).dispatchTouchEvent(event);
            } else {
                mask1Layout.dispatchTouchEvent(event);
            }
        }
        // Returning false leaves the event unconsumed by this listener.
        return false;
    }

    /**
     * Removes every StickerOverlay child of the canvas; i-- after removeViewAt keeps the index on
     * the child that moved into the freed slot, so adjacent overlays are not skipped.
     */
    public final void clearStickers() {
        for (int i = 0; i < canvasContainer.getChildCount(); i++) {
            if (canvasContainer.getChildAt(i) instanceof StickerOverlay) {
                canvasContainer.removeViewAt(i--);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 returns a new image path; it is decoded at screen width and cropped to a
        // square off the UI thread, and a null decode only shows a toast.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            BitmapLoader util = new BitmapLoader();

            String photoPath = data.getStringExtra("NewImagePath");
            final Bitmap croppedBitmap = util.loadBitmap(screenWidth, photoPath);
            if (croppedBitmap != null) {
                new SquareCropTask().execute(croppedBitmap);
            } else {
                Toast.makeText(host, getString(R.string.something_went_wrong_try_reopening_the_editor), Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 1) {
            tab4Icon.setBackgroundResource(R.drawable.tab_assets);
        }
        if (requestCode == 3) {
            lastSaveTime = 0;
        }
    }

    /**
     * Photo view that draws its bitmap centred on a movable pivot with rotation and scale, changed
     * by one-finger drag and two-finger pinch and rotate.
     */
    public final class RotatableImageView extends View implements View.OnTouchListener {
        /**
         * Rotation is kept in radians and turned into degrees only when the matrix is built; scale
         * is a cumulative factor starting at 1.
         */
        public float rotation = 0.0f;
        public float scale = 1.0f;
        public final Paint paint;
        public final Bitmap bitmap;
        public final int bitmapWidth;
        public final int bitmapHeight;
        public boolean centered = false;
        public final Vector2 pivot = new Vector2();
        public final Matrix matrix = new Matrix();
        public final TouchTracker touchTracker = new TouchTracker();

        public RotatableImageView(EditorActivity_3Grid editor, Bitmap bitmap) {
            super(editor);
            this.bitmap = bitmap;
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            setOnTouchListener(this);
            paint = new Paint();
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            paint.setDither(true);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // the pivot starts at the view's centre on the first draw
            if (!centered) {
                // The pivot is set lazily because getWidth and getHeight are 0 until layout, and
                // the flag keeps later draws from undoing drags.
                pivot.x = (float) (getWidth() / 2);
                pivot.y = (float) (getHeight() / 2);
                centered = true;
            }

            matrix.reset();

            // Order matters: the bitmap centre is moved to the origin, rotated and scaled about
            // it, then moved to the pivot, so rotation and zoom happen around the image centre.
            // Example: a 400 x 300 bitmap is shifted by (-200, -150) first.
            matrix.postTranslate(-bitmapWidth / 2f, -bitmapHeight / 2f);
            // Radians to degrees for Matrix, e.g. rotation 1.5708 gives about 90 degrees.
            matrix.postRotate((float) ((double) rotation * 180.0d / 3.141592653589793d));
            matrix.postScale(scale, scale);
            matrix.postTranslate(pivot.x, pivot.y);

            canvas.drawBitmap(bitmap, matrix, paint);
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // While the sticker panel is open the touch is consumed without moving the photo.
            if (isBusy) {
                return true;
            }
            clearStickers();
            // touches outside the view or on a transparent mask pixel are not handled
            if (v.getId() == photo3Id) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (touchX <= 0 || touchY <= 0 || touchX >= v.getWidth() || touchY >= v.getHeight()
                        || mask3Layout.getMaskBitmap().getPixel(touchX, touchY) == 0) {
                    return false;
                }
            }
            if (v.getId() == photo2Id) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (touchX <= 0 || touchY <= 0 || touchX >= v.getWidth() || touchY >= v.getHeight()
                        || mask2Layout.getMaskBitmap().getPixel(touchX, touchY) == 0) {
                    return false;
                }
            }
            if (v.getId() == photo1Id) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (touchX <= 0 || touchY <= 0 || touchX >= v.getWidth() || touchY >= v.getHeight()
                        || mask1Layout.getMaskBitmap().getPixel(touchX, touchY) == 0) {
                    return false;
                }
            }
            // Any error while updating the tracker consumes the event without moving the image.
            TouchTracker tracker = touchTracker;
            int numberOfPointers;
            try {
                tracker.update(event);
                numberOfPointers = tracker.getPointerCount();
            } catch (Throwable e) {
                return true;
            }
            Vector2[] currentPoint = touchTracker.currentPoints;

            try {
                // One pointer moves the pivot by the tracker's move delta; two pointers compare
                // the current finger span with the previous one.
                if (numberOfPointers == 1) {
                    Vector2 delta = touchTracker.getMoveDelta();
                    pivot.add(delta);

                } else if (touchTracker.getPointerCount() == 2) {
                    Vector2 currentPoint1 = currentPoint[0];
                    Vector2 currentPoint2 = currentPoint[1];
                    if (currentPoint1 == null || currentPoint2 == null) {
                        throw new RuntimeException("can't do this on nulls");
                    }
                    Vector2 curDelta = Vector2.subtract(currentPoint2, currentPoint1);
                    Vector2 preDelta = touchTracker.getPreviousVector();
                    float curD = curDelta.length();
                    float preD = preDelta.length();
                    // Scale grows by the ratio of spans, e.g. fingers going from 100 px to 150 px
                    // apart multiply scale by 1.5; a previous span of 0 leaves scale unchanged to
                    // avoid dividing by zero.
                    if (preD != 0.0f) {
                        scale *= curD / preD;
                    }

                    // The angle between the previous and current finger vectors is subtracted from
                    // rotation, in the same radians that onDraw converts.
                    rotation -= Vector2.angleBetween(curDelta, preDelta);
                }
                invalidate();
            } catch (Throwable e) {
                // a failed gesture step is skipped without redrawing
            }
            return true;
        }
    }

    /**
     * Saves the canvas in three steps: onPreExecute captures the drawing cache on the UI thread,
     * doInBackground writes it as a PNG, and onPostExecute reports and opens the share screen.
     */
    public final class SaveCollageTask extends AsyncTask<String, Void, String> {

        public final ProgressDialog progressDialog = new ProgressDialog(host);
        public Bitmap bitmap;

        @Override
        public final String doInBackground(String... params) {

            // Output goes to a PhotoEditor folder under the public Pictures directory, created
            // when missing; a random UUID name keeps each save from overwriting an earlier one.
            final String externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            File file = new File(PathUtils.concat(externalDir, "/PhotoEditor/"));
            if (!file.exists()) {
                file.mkdirs();
            }
            UUID uid = UUID.randomUUID();
            String imagePath = file.getAbsolutePath() + "/" + uid.toString() + ".png";
            try (OutputStream fout = new FileOutputStream(imagePath)) {
                // PNG is lossless, so the quality value 100 has no effect on the output; any
                // exception while writing returns null, which onPostExecute reports as a failure.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                fout.flush();
            } catch (Exception e) {
                return null;
            }
            System.gc();

            // The media scanner is told about the new file so gallery apps can list it; its
            // completion callback does nothing.
            MediaScannerConnection.scanFile(host, new String[]{imagePath}, null, new ScanCompletedListener());
            return imagePath;

        }

        @Override
        public final void onPostExecute(String imagePath) {

            // The cache is destroyed here, so it is released even when writing failed.
            canvasContainer.destroyDrawingCache();
            progressDialog.dismiss();
            if (imagePath == null) {
                Toast.makeText(host, host.getString(R.string.failed_to_save_collage), Toast.LENGTH_LONG).show();
            } else {
                ActivityHelper.logEvent("cf_frames_saved");
                Toast.makeText(getApplicationContext(), host.getString(R.string.collage_saved_successfully), Toast.LENGTH_SHORT).show();
                // On success the path and PhotoType.FRAME are passed to SaveAndShareActivity.
                Intent intent = new Intent(host, SaveAndShareActivity.class);
                intent.putExtra("path", imagePath);
                intent.putExtra("photoType", PhotoType.FRAME);
                host.startActivity(intent);

            }
        }

        @Override
        public final void onPreExecute() {

            // The saved image is whatever canvasContainer draws, at its current size, drawn here on
            // the UI thread.
            View canvas = canvasContainer;
            canvas.setDrawingCacheEnabled(true);
            canvas.buildDrawingCache();
            bitmap = canvas.getDrawingCache();
            // The dialog cannot be cancelled, so the user waits for the write to finish.
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }

        public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

            @Override
            public final void onScanCompleted(String path, Uri uri) {
            }
        }
    }

    /**
     * Applies one of seven fixed mask and frame presets, chosen by the clicked thumbnail's id,
     * which PhotoLoadTask sets to the thumbnail's position.
     */
    public final class MaskPresetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (!isBusy) {
                try {
                    // thumbnail views carry their position as id
                    switch (view.getId()) {
                        // Every case follows one pattern: record the preset index, decode three
                        // masks and a frame, then hand them to applyMasks, which also re-parents
                        // the photo views. An id outside 0 to 6 does nothing.
                        case 0:
                            selectedIndex = 0;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_28);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_29);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_22);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_19);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        case 1:
                            selectedIndex = 1;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_30);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_32);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_31);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_20);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        case 2:
                            selectedIndex = 2;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_33);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_34);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_35);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_21);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        case 3:
                            selectedIndex = 3;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_36);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_37);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_38);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_22);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        case 4:
                            selectedIndex = 4;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_40);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_39);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_38a);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_23);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        case 5:
                            selectedIndex = 5;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_43);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_42);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_41);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_24);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        case 6:
                            selectedIndex = 6;
                            mask1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_44);
                            mask2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_45);
                            mask3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.leak_pup_1_46);
                            frameBitmap = BitmapFactory.decodeResource(resources, R.drawable.cf_leak_25);
                            applyMasks(host, new BitmapDrawable(resources, mask1Bitmap),
                                    new BitmapDrawable(resources, mask2Bitmap),
                                    new BitmapDrawable(resources, mask3Bitmap),
                                    new BitmapDrawable(resources, frameBitmap));
                            return;
                        default:
                            return;
                    }
                } catch (Exception e) {
                    System.gc();
                    e.printStackTrace();
                    System.gc();
                    throw new NullPointerException();
                }
            }
        }
    }

    /**
     * Crops a bitmap to a centred square in the background and shows the result in squareImage.
     */
    public final class SquareCropTask extends AsyncTask<Bitmap, Bitmap, Bitmap> {

        public final ProgressDialog progressDialog = new ProgressDialog(host);

        @Override
        public final Bitmap doInBackground(Bitmap... param) {

            Bitmap target = param[0];

            int w = target.getWidth();
            int h = target.getHeight();

            // The side is the shorter edge. Example: 400 x 300 gives wd = 300 and hd = 300; posX =
            // (400 - 300) / 2 = 50 and posY = -50, clamped to 0, so the crop starts at (50, 0).
            int wd = w > h ? h : w;
            int hd = h > w ? h - (h - w) : h;

            int posX = (w - h) / 2;
            posX = posX >= 0 ? posX : 0;

            int posY = (h - w) / 2;
            posY = posY >= 0 ? posY : 0;

            Bitmap resultBitmap = Bitmap.createBitmap(target, posX, posY, wd, hd);

            // The square crop is passed through ImageUtils.process, and a null result is reported
            // with a toast in onPostExecute.
            return ImageUtils.process(resultBitmap);
        }

        @Override
        public final void onPostExecute(Bitmap resultSquareImage) {

            progressDialog.dismiss();
            if (resultSquareImage != null) {
                squareImage.setImageBitmap(resultSquareImage);
            } else {
                Toast.makeText(host, getString(R.string.touch_to_add_photo), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onPreExecute() {

            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }

    /**
     * Decodes the three chosen photos off the UI thread, then builds the editor on the UI thread:
     * photo views, initial masks, thumbnail rows and a hint toast.
     */
    public final class PhotoLoadTask extends AsyncTask<String, Void, String> {

        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_3Grid.this);
        public Bitmap bitmap1;
        public Bitmap bitmap2;
        public Bitmap bitmap3;

        @Override
        public final String doInBackground(String... params) {

            BitmapLoader bitmapLoader = new BitmapLoader();
            // Each photo is decoded for a width of screenWidth / 1.5, e.g. 1080 gives 720, with a
            // fresh BitmapLoader per image.
            bitmap1 = bitmapLoader.loadBitmap((int) (((float) screenWidth) / 1.5f), imagePath1);

            bitmapLoader = new BitmapLoader();
            bitmap2 = bitmapLoader.loadBitmap((int) (((float) screenWidth) / 1.5f), imagePath2);

            bitmapLoader = new BitmapLoader();
            bitmap3 = bitmapLoader.loadBitmap((int) (((float) screenWidth) / 1.5f), imagePath3);

            return null;
        }

        @Override
        @SuppressLint("ResourceType")
        public final void onPostExecute(String param) {

            progressDialog.dismiss();
            // All three bitmaps must decode; if any is null the editor shows an error and finishes
            // instead of showing a partial collage.
            if (bitmap1 != null && bitmap2 != null && bitmap3 != null) {
                photoView1 = new RotatableImageView(host, bitmap1);
                photoView2 = new RotatableImageView(host, bitmap2);
                photoView3 = new RotatableImageView(host, bitmap3);
                // Generated ids let RotatableImageView.onTouch tell the three photos apart and
                // pick the matching mask for its hit test.
                photo1Id = View.generateViewId();
                photoView1.setId(photo1Id);
                photo2Id = View.generateViewId();
                photoView2.setId(photo2Id);
                photo3Id = View.generateViewId();
                photoView3.setId(photo3Id);
                // The initial masks come from the TypedArrays at selectedIndex, the position
                // passed in by the launching intent.
                mask1Bitmap = BitmapFactory.decodeResource(resources, maskResIds1.getResourceId(selectedIndex, 0));
                mask2Bitmap = BitmapFactory.decodeResource(resources, maskResIds2.getResourceId(selectedIndex, 0));
                mask3Bitmap = BitmapFactory.decodeResource(resources, maskResIds3.getResourceId(selectedIndex, 0));
                frameBitmap = BitmapFactory.decodeResource(resources, frameResIds.getResourceId(selectedIndex, 0));
                applyMasks(host, new BitmapDrawable(resources, mask1Bitmap), new BitmapDrawable(resources, mask2Bitmap),
                        new BitmapDrawable(resources, mask3Bitmap), new BitmapDrawable(resources, frameBitmap));
                // Fill both thumbnail rows
                for (int i = 0; i < topThumbResIds.length(); i++) {
                    LayoutInflater inflatter = getLayoutInflater();
                    View view = inflatter.inflate(R.layout.editorialitem_3_grid, null);
                    ImageView imView = view.findViewById(R.id.iv_drips_thumb);
                    // MaskPresetClickListener switches on this position id. Bottom thumbnails get
                    // ids the same way and pick the same presets.
                    imView.setId(i);
                    imView.setImageResource(topThumbResIds.getResourceId(i, 0));
                    imView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    topToolbar.addView(view);
                    imView.setOnClickListener(new MaskPresetClickListener());
                }
                for (int i = 0; i < bottomThumbResIds.length(); i++) {
                    LayoutInflater inflatter = getLayoutInflater();
                    View view = inflatter.inflate(R.layout.editorialitem_3_grid, null);
                    ImageView imView = view.findViewById(R.id.iv_drips_thumb);
                    imView.setId(i);
                    imView.setImageResource(bottomThumbResIds.getResourceId(i, 0));
                    imView.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
                    bottomToolbar.addView(view);
                    imView.setOnClickListener(new MaskPresetClickListener());
                }
                // The hint toast uses a custom layout inflated into the activity's toast container
                // and is shown centred for the long duration.
                squareImage.setBackgroundColor(Color.WHITE);

                Activity activity = host;
                LayoutInflater inflater = activity.getLayoutInflater();
                View view = inflater.inflate(R.layout.editorial_toast, activity.findViewById(R.id.rl_toast));
                TextView text = view.findViewById(R.id.tv_toast);
                text.setText(getString(R.string.touch_on_one_photo_to_turn));
                Toast toast = new Toast(activity);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } else {
                // finish() runs on the UI thread after a failed load, so the user returns to the
                // previous screen.
                Toast.makeText(host, getString(R.string.something_went_wrong_try_reopening_the_editor), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public final void onPreExecute() {

            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }
    }
}

/*
 * Builds a two-photo frame editor: it reads two image paths from the launching intent, decodes
 * them on a worker thread, and wraps each in a MaskedImageView. Each view sits inside one of two
 * MaskFrameLayouts over a border background, and the three mask bitmaps come from arrays indexed
 * by positionInGrid. Thumbnail strips call GridSelectListener, which swaps the masks through
 * applyGridMasks, and each photo can be dragged, pinched and rotated only where its mask pixel is
 * not zero. SaveFrameTask captures the square canvas on the UI thread, writes it as a PNG on a
 * worker, then opens SaveAndShareActivity. The shared flag locked blocks clicks, frame changes and
 * photo touches while the sticker panel is open.
 */
package minebex.photomaker.piccollage6.frames;

import base.BaseActivity2;
import imaging.BitmapLoader;
import imaging.ImageUtils;
import imaging.TouchTracker;
import imaging.Vector2;
import sticker.StickerOverlay;
import model.PhotoType;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;

import android.annotation.SuppressLint;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.SaveAndShareActivity;

public class EditorActivity_2Grid extends BaseActivity2 implements View.OnClickListener, View.OnTouchListener {
    /**
     * maskResIds1, maskResIds2 and overlayResIds are read at the same positionInGrid index in
     * LoadImagesTask, so their entries must line up. The two thumb arrays only fill the thumbnail
     * strips, where each entry's index becomes the view id that GridSelectListener switches on.
     */
    public TypedArray frameThumbIds, maskResIds1, maskResIds2, filterThumbIds, overlayResIds;
    public String firstImagePath, secondImagePath;
    /**
     * bitmapOne and bitmapTwo become the masks of maskFrameOne and maskFrameTwo, and bitmapThree
     * is the border drawn as the background. All three are replaced on each frame pick and
     * recycled in handleBackPressed.
     */
    public Bitmap bitmapOne, bitmapTwo, bitmapThree;
    public View firstGridView, secondGridView;
    public MaskFrameLayout maskFrameOne, maskFrameTwo;
    public FrameLayout container, backgroundLayer, canvasFrame;
    public LinearLayout filterThumbRow, frameThumbRow, editPanel, cancelButton;
    public ImageView previewImage, tab1Icon, tab2Icon, tab3Icon, tab4Icon, sizedIcon;
    /**
     * screenWidth is in pixels and sets both sides of the square canvas. positionInGrid comes from
     * the intent and defaults to 0. touchX and touchY hold the last tested touch point in view
     * coordinates. The two ids are produced by View.generateViewId and tell
     * MaskedImageView.onTouch which mask to sample.
     */
    public int screenWidth, positionInGrid, touchX, touchY, firstGridViewId, secondGridViewId;
    public StickerOverlay stickerHelper;
    public Animation slideAnimation;
    public FrameLayout stickerContainer;
    /**
     * Set to true when the cancel button opens the sticker panel, and cleared only by the first
     * stage of handleBackPressed. While it is true, onClick, GridSelectListener and
     * MaskedImageView.onTouch return without changing anything.
     */
    public boolean locked = false;
    public EditorActivity_2Grid activity;
    /**
     * Holds the elapsedRealtime of the last accepted save, and 0 means no save has been accepted
     * yet. onActivityResult resets it to 0 for request code 3, so the next save skips the
     * two-second wait.
     */
    public long lastSaveTime = 0;

    public Resources resources;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_grid_layout);
        // Edge-to-edge drawing is enabled before super.onCreate, and the system-bar insets are
        // then applied to the root so the content stays clear of the bars.
        ViewInsetsHelper.applyInsets(findViewById(R.id.frame_grid_root));

        frameThumbIds = getResources().obtainTypedArray(R.array.frames_thumb);
        maskResIds1 = getResources().obtainTypedArray(R.array.frames_grid_mask_one);
        maskResIds2 = getResources().obtainTypedArray(R.array.frames_grid_mask_two);
        overlayResIds = getResources().obtainTypedArray(R.array.frames_grid_mask_three);
        filterThumbIds = getResources().obtainTypedArray(R.array.filters_thumb);

        activity = EditorActivity_2Grid.this;

        resources = getResources();

        // The paths are used only when the list holds exactly two entries. Any other size leaves
        // firstImagePath null, so the check further down shows a toast and finishes.
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imagePathList");
        positionInGrid = getIntent().getIntExtra("positionOfImageInGrid", 0);

        if (imageList != null && imageList.size() == 2) {
            firstImagePath = imageList.get(0);
            secondImagePath = imageList.get(1);
        }

        // The same pixel width drives the square canvas, the decode size in LoadImagesTask and the
        // size used for images returned in onActivityResult.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        container = findViewById(R.id.frameContainer);
        filterThumbRow = findViewById(R.id.effectBottom);
        frameThumbRow = findViewById(R.id.gridBottom);
        canvasFrame = findViewById(R.id.square);
        previewImage = findViewById(R.id.previewImage);
        tab1Icon = findViewById(R.id.tab_one_img);
        tab2Icon = findViewById(R.id.tab_two_img);
        tab3Icon = findViewById(R.id.tab_three_img);
        tab4Icon = findViewById(R.id.tab_four_img);

        // The canvas is passed as the parent only to resolve layout params (attachToRoot is
        // false); the inflated tree is then added to container.
        View maskLayout = getLayoutInflater().inflate(R.layout.frame_layout_two_mask_item, canvasFrame, false);

        container.addView(maskLayout);

        maskFrameOne = maskLayout.findViewById(R.id.maskImageOne);
        maskFrameTwo = maskLayout.findViewById(R.id.maskImageTwo);
        backgroundLayer = maskLayout.findViewById(R.id.backgroundImage);

        // This starting tab state matches the tab_one branch of onClick: the filter strip is shown
        // and the first tab is highlighted.
        filterThumbRow.setVisibility(View.VISIBLE);
        frameThumbRow.setVisibility(View.GONE);
        tab1Icon.setBackgroundResource(R.drawable.tab1_hover);
        tab2Icon.setBackgroundResource(R.drawable.tab2);
        tab3Icon.setBackgroundResource(R.drawable.ic_frame1);
        tab4Icon.setBackgroundResource(R.drawable.ic_save1);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) canvasFrame.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        canvasFrame.setLayoutParams(layoutParams);

        cancelButton = findViewById(R.id.cancel_btn_layout);
        stickerContainer = findViewById(R.id.sticker_container);
        editPanel = findViewById(R.id.sticker_panel);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sticker_panel_up);
        sizedIcon = findViewById(R.id.cancel_btn);
        // The decoded icon is used only for its width: the cancel icon is made a square of width
        // minus one fifth, so a 100 px icon gives 100 - 20 = 80 px per side.
        Bitmap deleteImage = BitmapFactory.decodeResource(getResources(), R.drawable.collage_delete_icon);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.width = deleteImage.getWidth() - deleteImage.getWidth() / 5;
        layoutParams1.height = deleteImage.getWidth() - deleteImage.getWidth() / 5;
        sizedIcon.setLayoutParams(layoutParams1);

        // finish() does not return early, so the rest of onCreate still runs after the toast.
        if (firstImagePath != null) {
            LoadImagesTask imageTask = new LoadImagesTask();
            imageTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.oops), Toast.LENGTH_SHORT).show();
            finish();
        }

        // The panel stays hidden until the cancel_btn_layout branch of onClick shows it.
        editPanel.setVisibility(View.INVISIBLE);
        cancelButton.setOnClickListener(this);

        stickerHelper = new StickerOverlay(activity);

        ActivityHelper.afterCreate(this);
    }


    @Override
    public final void handleBackPressed() {
        if (editPanel.getVisibility() == View.VISIBLE) {
            stickerContainer.removeAllViews();
            editPanel.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setEnabled(true);
            locked = false;
        } else {
            // The null and isRecycled checks, together with nulling the field, keep a second call
            // from recycling the same bitmap twice.
            if (bitmapOne != null && !bitmapOne.isRecycled()) {
                bitmapOne.recycle();
                bitmapOne = null;
            }

            if (bitmapTwo != null && !bitmapTwo.isRecycled()) {
                bitmapTwo.recycle();
                bitmapTwo = null;
            }

            if (bitmapThree != null && !bitmapThree.isRecycled()) {
                bitmapThree.recycle();
                bitmapThree = null;
            }

            // Null references to grid views
            firstGridView = null;
            secondGridView = null;

            // Recursively release the remaining view tree
            recycleViewTree(findViewById(R.id.frame_grid_root));

            System.gc();
        }
    }

    /**
     * Recursively detaches background drawable callbacks and removes
     * child views in the view hierarchy.
     */
    public static void recycleViewTree(View view) {
        // Clearing the callback stops the background drawable from holding a reference back to its
        // view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        // Children are visited before their parent's removeAllViews. Otherwise the loop would find
        // no children left to clear.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleViewTree(((ViewGroup) view).getChildAt(i));
            }
            // Some ViewGroup subclasses, such as AdapterView, throw UnsupportedOperationException
            // from removeAllViews, and that exception is ignored here so the rest of the tree is
            // still processed.
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (UnsupportedOperationException ignored) {
            }
        }
    }

    /**
     * Sets the two mask drawables and the border background, then moves each photo view back into
     * its mask frame. It expects firstGridView and secondGridView to be set, which LoadImagesTask
     * does before the thumbnails that lead here exist.
     */
    public static void applyGridMasks(EditorActivity_2Grid activity, BitmapDrawable drawableOne,
                               BitmapDrawable drawableTwo, BitmapDrawable drawableThree) {
        activity.maskFrameOne.setMaskDrawable(drawableOne);
        activity.maskFrameTwo.setMaskDrawable(drawableTwo);
        activity.backgroundLayer.setBackgroundDrawable(drawableThree);

        // Each frame is emptied before addView because a view that still has a parent cannot be
        // added again. The photo views keep their pan, zoom and rotation across frame changes
        // because the same objects are added back.
        activity.maskFrameOne.removeAllViews();
        activity.maskFrameOne.addView(activity.firstGridView);

        activity.maskFrameTwo.removeAllViews();
        activity.maskFrameTwo.addView(activity.secondGridView);
    }

    public final class SaveFrameTask extends AsyncTask<String, String, String> {
        /**
         * The dialog is created with the task, so each save needs a new SaveFrameTask instance,
         * and an AsyncTask can only be executed once anyway.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_2Grid.this);
        public Bitmap collageBitmap;

        @Override
        public final void onPreExecute() {
            // Generate collage image, on the UI thread; the worker only writes it
            View canvasView = canvasFrame;
            canvasView.setDrawingCacheEnabled(true);
            canvasView.buildDrawingCache();
            // The drawing cache belongs to canvasFrame and is destroyed in onPostExecute. The
            // worker must therefore finish compressing collageBitmap before that point, and
            // AsyncTask's pre, background and post order ensures it does.
            collageBitmap = canvasView.getDrawingCache();
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }

        /**
         * The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute()
         */
        @Override
        public final String doInBackground(String... urlStrings) {

            // The output folder is PhotoEditor inside the public Pictures directory. The result of
            // mkdirs is not checked; if the folder is missing, opening the stream fails and the
            // task returns null.
            String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

            String destinationPath = extStorageDirectory + "/PhotoEditor/";
            File dir = new File(destinationPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random UUID name means each save writes a new file instead of overwriting an
            // earlier one.
            final String outputFileName = UUID.randomUUID().toString() + ".png";
            final String outputPath = dir.getAbsolutePath() + "/" + outputFileName;

            // Try-with-resources closes the stream on every path. Any exception while opening or
            // writing returns null, and onPostExecute turns that into the save_failed toast.
            try (OutputStream outputStream = new FileOutputStream(outputPath)) {
                collageBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } catch (final Exception error) {
                return null;
            }

            System.gc();

            String[] scanFiles = new String[1];
            // The scan is given the new file. The completion listener does nothing.
            scanFiles[0] = outputPath;
            // The new file is passed to the media scanner so it becomes visible to other apps that
            // read the media store.
            MediaScannerConnection.scanFile(activity, scanFiles, null, new MediaScanListener());
            // The returned path is the same string as outputPath and is sent to
            // SaveAndShareActivity as the "path" extra.
            return (dir.getAbsolutePath() + "/" + outputFileName);
        }

        public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

            /**
             * Called when the media scan completes; nothing to do.
             */
            @Override
            public final void onScanCompleted(final String path, final Uri uri) {
            }
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */
        @Override
        public final void onPostExecute(final String result) {
            // The cache is destroyed before the null check, so it is released whether the save
            // succeeded or failed.
            canvasFrame.destroyDrawingCache();
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(EditorActivity_2Grid.this, EditorActivity_2Grid.this.getString(R.string.save_failed), Toast.LENGTH_LONG).show();
            } else {
                ActivityHelper.logEvent("cf_frames_saved");
                Toast toast1 = Toast.makeText(getApplicationContext(), getString(R.string.save_image_done_toast), Toast.LENGTH_SHORT);
                toast1.show();
                Intent intent = new Intent(EditorActivity_2Grid.this, SaveAndShareActivity.class);
                intent.putExtra("path", result);
                intent.putExtra("photoType", PhotoType.FRAME);
                startActivity(intent);
            }
        }
    }

    public final class CropSquareTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * Runs when onActivityResult gets request code 123 with RESULT_OK, and shows the cropped
         * image in previewImage.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_2Grid.this);

        /**
         * Shows the progress dialog before cropping starts.
         */
        @Override
        public final void onPreExecute() {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        /**
         * The system calls this to perform work in a worker thread and
         * delivers it the parameters given to AsyncTask.execute()
         */
        @Override
        public final Bitmap doInBackground(Bitmap... bitmaps) {
            // Cuts the largest centred square. For a 1200×800 image: finaldimen = 800, cropHeight
            // stays 800, x = 200, y = -200 clamped to 0, giving the middle 800×800. For a 600×900
            // image: finaldimen = 600, cropHeight = 900 - 300 = 600, x = 0, y = 150.
            Bitmap bitmap = bitmaps[0];
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            int finaldimen = bHeight;
            int cropHeight = bHeight;

            if (bHeight > bWidth)
                finaldimen = bWidth;
            if (bHeight > bWidth)
                cropHeight = bHeight - (bHeight - bWidth);

            int x = (bWidth - bHeight) / 2;
            if (x < 0)
                x = 0;

            int y = (bHeight - bWidth) / 2;
            if (y < 0)
                y = 0;

            bitmap = Bitmap.createBitmap(bitmap, x, y, finaldimen, cropHeight);
            // The square is passed through ImageUtils.process, and its return value is what gets
            // shown.
            bitmap = ImageUtils.process(bitmap);
            return bitmap;
        }

        /**
         * The system calls this to perform work in the UI thread and delivers
         * the result from doInBackground()
         */
        @Override
        public final void onPostExecute(final Bitmap result) {
            progressDialog.dismiss();

            // A null result shows the oops1 toast instead of changing the preview.
            if (result != null) {
                previewImage.setImageBitmap(result);
            } else {
                Toast.makeText(activity, getString(R.string.oops1), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Decoding happens on the worker thread into the two fields. All view creation, mask decoding
     * and thumbnail building happens in onPostExecute on the UI thread, once both decodes are
     * done.
     */
    public final class LoadImagesTask extends AsyncTask<String, Void, String> {
        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_2Grid.this);

        public Bitmap firstBitmap;
        public Bitmap secondBitmap;

        @Override
        public final void onPreExecute() {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.show();
        }

        @Override
        public final String doInBackground(String... strings) {
            BitmapLoader imageLoader = new BitmapLoader();
            // The size argument is screenWidth / 1.5 truncated to int, so a width of 1080 gives
            // 720.
            firstBitmap = imageLoader.loadBitmap((int) (screenWidth / 1.5f), firstImagePath);

            BitmapLoader imageLoader1 = new BitmapLoader();
            secondBitmap = imageLoader1.loadBitmap((int) (screenWidth / 1.5f), secondImagePath);

            return null;
        }

        /**
         * The lint suppression covers setId being given plain loop indexes instead of generated or
         * resource ids.
         */
        @SuppressLint("ResourceType")
        @Override
        public final void onPostExecute(String result) {
            progressDialog.dismiss();

            // Both photos must decode. If either is null, the activity shows a toast and finishes
            // without building any views.
            if (firstBitmap != null && secondBitmap != null) {

                // Create the two image views and give them generated ids
                firstGridView = new MaskedImageView(activity, firstBitmap);
                secondGridView = new MaskedImageView(activity, secondBitmap);

                // The generated ids are stored so MaskedImageView.onTouch can tell the two photo
                // views apart.
                firstGridViewId = View.generateViewId();
                firstGridView.setId(firstGridViewId);

                secondGridViewId = View.generateViewId();
                secondGridView.setId(secondGridViewId);

                // Decode the first mask
                bitmapOne = BitmapFactory.decodeResource(resources, maskResIds1.getResourceId(positionInGrid, 0));

                // Decode the second mask
                bitmapTwo = BitmapFactory.decodeResource(resources, maskResIds2.getResourceId(positionInGrid, 0));

                bitmapThree = BitmapFactory.decodeResource(resources, overlayResIds.getResourceId(positionInGrid, 0));

                // Apply both masks and the background
                BitmapDrawable maskOneDrawable = new BitmapDrawable(resources, bitmapOne);
                BitmapDrawable maskTwoDrawable = new BitmapDrawable(resources, bitmapTwo);
                BitmapDrawable maskThreeDrawable = new BitmapDrawable(resources, bitmapThree);
                applyGridMasks(EditorActivity_2Grid.this, maskOneDrawable, maskTwoDrawable, maskThreeDrawable);

                // Filter thumbnail strip
                for (int i = 0; i < filterThumbIds.length(); i++) {
                    // With a null parent, the root layout params from the XML are dropped, which
                    // is why the icon's params are set in code.
                    View filterView = getLayoutInflater().inflate(R.layout.editor_item_background, null);

                    ImageView thumbIcon = filterView.findViewById(
                            R.id.shelfIcon);

                    thumbIcon.setId(i);
                    thumbIcon.setImageResource(filterThumbIds.getResourceId(i, 0));
                    thumbIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    filterThumbRow.addView(filterView);

                    // The frame row below picks the same frames.
                    thumbIcon.setOnClickListener(new GridSelectListener());
                }

                // Frame thumbnail strip
                for (int i = 0; i < frameThumbIds.length(); i++) {
                    View frameView = getLayoutInflater().inflate(R.layout.editor_item_background, null);

                    ImageView thumbIcon = frameView.findViewById(R.id.shelfIcon);
                    thumbIcon.setId(i);
                    thumbIcon.setImageResource(frameThumbIds.getResourceId(i, 0));
                    thumbIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    frameThumbRow.addView(frameView);
                    thumbIcon.setOnClickListener(new GridSelectListener());
                }
                previewImage.setBackgroundColor(Color.WHITE);

            } else {
                Toast.makeText(activity, getString(R.string.oops), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public final class MaskedImageView extends View implements View.OnTouchListener {
        /**
         * The angle is kept in radians and converted to degrees only when the matrix is built in
         * onDraw.
         */
        public float rotationAngle = 0.0f;

        public final Bitmap bitmap;
        public final int bitmapWidth;
        public final int bitmapHeight;

        /**
         * The centre is set on the first draw, when the view has its laid-out size, because width
         * and height are still 0 before layout. After that, only one-finger drags move it.
         * getWidth() / 2 is integer division, so an odd width of 721 gives 360.
         */
        public boolean hasCenter = false;
        public final Vector2 center = new Vector2();
        public float scale = 1.0f;

        public final TouchTracker tracker = new TouchTracker();
        public final Paint paint;
        public final Matrix matrix = new Matrix();

        public MaskedImageView(EditorActivity_2Grid context, Bitmap bitmap) {
            super(context);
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
            if (!hasCenter) {
                final float centerX = getWidth() / 2;
                final float centerY = getHeight() / 2;
                center.x = centerX;
                center.y = centerY;
                hasCenter = true;
            }

            // Apply matrix transformations (translate → rotate → scale → translate)
            matrix.reset();
            matrix.postTranslate(-bitmapWidth / 2f, -bitmapHeight / 2f);
            matrix.postRotate((float) (rotationAngle * 180.0 / Math.PI));
            matrix.postScale(scale, scale);
            matrix.postTranslate(center.x, center.y);

            canvas.drawBitmap(bitmap, matrix, paint);
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // While locked is set, every touch is consumed and changes nothing. The flag is set
            // when the sticker panel opens and cleared in handleBackPressed.
            final TouchTracker tracker = this.tracker;

            // Do nothing if a sticker panel is currently visible
            if (locked)
                return true;
            // Any touch that gets past the lock removes the sticker overlays from the canvas, even
            // if the touch is later rejected by the mask test.
            clearStickerOverlays();

            // Ignore touch points outside the view or on transparent mask areas
            if (view.getId() == secondGridViewId) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (touchX > 0 && touchY > 0 && touchX < view.getWidth() && touchY < view.getHeight()) {
                    int darkOrLight = maskFrameTwo.getMaskBitmap().getPixel(touchX, touchY);
                    if (darkOrLight == 0)
                        return false;
                } else {
                    return false;
                }
            }

            // The same test for the first photo, sampling maskFrameOne's mask instead.
            if (view.getId() == firstGridViewId) {
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                if (touchX > 0 && touchY > 0 && touchX < view.getWidth() && touchY < view.getHeight()) {
                    int darkOrLight = maskFrameOne.getMaskBitmap().getPixel(touchX, touchY);
                    if (darkOrLight == 0)
                        return false;
                } else {
                    return false;
                }
            }

            try {
                // The tracker is updated before its pointer count, move delta and previous span
                // are read, so those values describe this event compared with the last one.
                tracker.update(event);
                final int pointerCount = tracker.getPointerCount();
                final Vector2[] currentTouch = tracker.currentPoints;

                if (pointerCount == 1) {
                    // Single-finger drag: translate the image center
                    // One finger moves only the draw centre; rotation and scale are kept.
                    center.add(tracker.getMoveDelta());

                } else if (tracker.getPointerCount() == 2) {
                    // Two-finger gesture: pinch-to-scale and rotate
                    final Vector2 currentPoint1 = currentTouch[0];
                    final Vector2 currentPoint2 = currentTouch[1];
                    if (currentPoint1 == null || currentPoint2 == null) {
                        throw new RuntimeException(
                                "can't do this on nulls");
                    }
                    // Compute the two two-finger span vectors
                    final Vector2 currentSpan = Vector2.subtract(
                            currentPoint2,
                            currentPoint1);
                    Vector2 previousSpan = tracker.getPreviousVector();

                    // Pinch scale: ratio of the two span lengths
                    float currentLength = currentSpan.length();
                    float previousLength = previousSpan.length();
                    // Scale is multiplied by the ratio of span lengths, so fingers moving from 200
                    // px apart to 300 px multiply the scale by 1.5. A previous length of 0 is
                    // skipped, which avoids dividing by zero.
                    if (previousLength != 0) {
                        scale *= currentLength / previousLength;
                    }
                    // Two-finger rotation: difference in span angles
                    rotationAngle -= Vector2.angleBetween(
                            currentSpan, previousSpan);
                }
                // invalidate causes onDraw to rebuild the matrix from the new center, scale and
                // angle.
                invalidate();
            } catch (final Throwable throwable) {
            }
            return true;
        }
    }

    /**
     * Removes every StickerOverlay that is a direct child of canvasFrame. It is called before tab
     * switches and on each accepted photo touch.
     */
    public final void clearStickerOverlays() {
        // Only direct children of canvasFrame are checked, and each StickerOverlay is removed.
        for (int i = 0; i < canvasFrame.getChildCount(); i++) {
            if (canvasFrame.getChildAt(i) instanceof StickerOverlay) {
                // Decrementing i after a removal re-checks the same index, where the next child
                // has moved. With children [A, S, S, B], removing index 1 brings the second S to
                // index 1, and it is checked next.
                canvasFrame.removeViewAt(i--);
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            BitmapLoader imgHelper = new BitmapLoader();

            String newPngPath = data.getStringExtra("NewImagePath");

            Bitmap result = imgHelper.loadBitmap(screenWidth, newPngPath);

            if (result != null) {
                CropSquareTask cropSquareTask = new CropSquareTask();
                cropSquareTask.execute(result);
            } else {
                Toast.makeText(activity, getString(R.string.oops), Toast.LENGTH_SHORT).show();
            }
        }

        if (requestCode == 1) {
            tab4Icon.setBackgroundResource(R.drawable.ic_save1);
        }

        if (requestCode == 3) {
            lastSaveTime = 0;
        }
    }

    @Override
    public void onClick(final View v) {
        if (getFragmentManager().findFragmentByTag("stickerFragment") == null || !getFragmentManager().findFragmentByTag("stickerFragment").isVisible()) {
            if (locked)
                return;
            switch (v.getId()) {
                case R.id.tab_one: {
                    // The tab branches only change which strip is visible and which tab icon is
                    // highlighted, after clearing any sticker overlays.
                    clearStickerOverlays();
                    filterThumbRow.setVisibility(View.VISIBLE);
                    frameThumbRow.setVisibility(View.GONE);
                    tab1Icon.setBackgroundResource(R.drawable.tab1_hover);
                    tab2Icon.setBackgroundResource(R.drawable.tab2);
                    tab3Icon.setBackgroundResource(R.drawable.ic_frame1);
                    tab4Icon.setBackgroundResource(R.drawable.ic_save1);
                    break;
                }
                case R.id.tab_two: {
                    clearStickerOverlays();
                    filterThumbRow.setVisibility(View.GONE);
                    frameThumbRow.setVisibility(View.VISIBLE);
                    tab1Icon.setBackgroundResource(R.drawable.tab1);
                    tab2Icon.setBackgroundResource(R.drawable.tab2_hover);
                    tab3Icon.setBackgroundResource(R.drawable.ic_frame1);
                    tab4Icon.setBackgroundResource(R.drawable.ic_save1);
                    break;
                }

                case R.id.tab_three: {
                    clearStickerOverlays();
                    tab1Icon.setBackgroundResource(R.drawable.tab1);
                    tab2Icon.setBackgroundResource(R.drawable.tab2);
                    tab3Icon.setBackgroundResource(R.drawable.ic_frame1_hover);
                    tab4Icon.setBackgroundResource(R.drawable.ic_save1);
                    break;
                }

                case R.id.tab_four: {
                    tab1Icon.setBackgroundResource(R.drawable.tab1);
                    tab2Icon.setBackgroundResource(R.drawable.tab2);
                    tab3Icon.setBackgroundResource(R.drawable.ic_frame1);
                    tab4Icon.setBackgroundResource(R.drawable.ic_save1_hover);
                    clearStickerOverlays();
                    break;
                }

                case R.id.btn_back: {
                    navigateBack();
                    break;
                }

                case R.id.btn_save: {
                    tab1Icon.setBackgroundResource(R.drawable.tab1);
                    tab2Icon.setBackgroundResource(R.drawable.tab2);
                    tab3Icon.setBackgroundResource(R.drawable.ic_frame1);
                    tab4Icon.setBackgroundResource(R.drawable.ic_save1);
                    // Debounce: ignore saves within 2 seconds
                    long currentSaveTime = SystemClock.elapsedRealtime();
                    long saveTimeDifference = currentSaveTime - lastSaveTime;
                    if (saveTimeDifference >= 2 * 1000) {
                        lastSaveTime = SystemClock.elapsedRealtime();
                        SaveFrameTask saveFrameTask = new SaveFrameTask();
                        saveFrameTask.execute();
                    }
                    break;
                }

                case R.id.cancel_btn_layout: {
                    // The slide animation is cancelled and reset before the cancel button's
                    // animation is cleared, so no running animation shows the button again after
                    // it is hidden.
                    slideAnimation.cancel();
                    slideAnimation.reset();

                    cancelButton.clearAnimation();
                    cancelButton.setVisibility(View.INVISIBLE);
                    cancelButton.setEnabled(false);
                    editPanel.setVisibility(View.VISIBLE);

                    // From here on, clicks and image touches are ignored until handleBackPressed
                    // closes the panel.
                    locked = true;
                    break;
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (maskFrameTwo.getChildCount() > 0 && maskFrameTwo.getChildAt(0) instanceof MaskedImageView) {
            if (maskFrameOne.getChildAt(0) instanceof MaskedImageView) {
                ((MaskedImageView) maskFrameOne.getChildAt(0)).dispatchTouchEvent(event);
            } else {
                maskFrameOne.dispatchTouchEvent(event);
            }
        }

        return false;
    }

    /**
     * Shared by both thumbnail strips. It maps the clicked icon's index to a frame: it sets
     * positionInGrid, decodes that frame's three bitmaps and applies them through applyGridMasks.
     */
    public final class GridSelectListener implements View.OnClickListener {


        public GridSelectListener() {
        }

        @Override
        public void onClick(View view) {
            if (locked)
                return;

            try {
                // Ids 0 to 9 each load a fixed drawable set in the same order as the
                // applyGridMasks parameters. Any other id matches no case, so the current frame
                // stays.
                switch (view.getId()) {
                    case 0: {
                        positionInGrid = 0;
                        // Decode mask bitmap resources
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.heart_icon_trnsp);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.heart_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.heart_border);

                        // Apply masks to the appropriate frame layouts
                        BitmapDrawable maskDrawableA = new BitmapDrawable(resources, bitmapOne);
                        BitmapDrawable maskDrawableB = new BitmapDrawable(resources, bitmapTwo);
                        BitmapDrawable maskDrawableC = new BitmapDrawable(resources, bitmapThree);
                        applyGridMasks(EditorActivity_2Grid.this, maskDrawableA, maskDrawableB, maskDrawableC);
                        break;
                    }
                    case 1: {
                        positionInGrid = 1;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.id_card_mask_trnsp);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.id_card_mask_img);
                        // The third drawable of each set is always passed as the background
                        // border, behind both masked photos.
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.id_card_mask_border);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 2: {
                        positionInGrid = 2;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.frame_trnsp_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.frame_img_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.frame_img_mask_border);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 3: {
                        positionInGrid = 3;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.photo_with_frame_img_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.photo_with_frame_trnsp_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.photo_frame_with_mask_border);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 4: {
                        positionInGrid = 4;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.stamp_with_frame_trnsp_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.stamp_with_frame_img_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.stamp_with_border_mask);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 5: {
                        positionInGrid = 5;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.diamond_with_frame_img_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.diamond_with_frame_trnsp_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.diamond_with_border_mask);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 6: {
                        positionInGrid = 6;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.cloud_with_frame_img_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.cloud_with_frame_trnsp_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.cloud_with_border_mask);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 7: {
                        positionInGrid = 7;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.two_images_with_circle_with_frame_top_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.two_images_with_circle_with_frame_bottom_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.two_images_with_circle_with_border_mask);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 8: {
                        positionInGrid = 8;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.flower_with_frame_img_mask);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.flower_with_frame_trnsp_mask);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.flower_with_border_mask);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                    case 9: {
                        positionInGrid = 9;
                        bitmapOne = BitmapFactory.decodeResource(resources, R.drawable.dark_heart_mask_trns);
                        bitmapTwo = BitmapFactory.decodeResource(resources, R.drawable.dark_heart_mask_im);
                        bitmapThree = BitmapFactory.decodeResource(resources, R.drawable.dark_heart_border);
                        applyGridMasks(EditorActivity_2Grid.this, new BitmapDrawable(resources, bitmapOne), new BitmapDrawable(resources, bitmapTwo), new BitmapDrawable(resources, bitmapThree));
                        break;
                    }
                }
            } catch (final Exception error) {
                System.gc();
                error.printStackTrace();
                System.gc();
                throw new NullPointerException();
            }
        }
    }
}

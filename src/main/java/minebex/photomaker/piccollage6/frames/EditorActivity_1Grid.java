/*
 * Edits a single photo inside a decorative frame: one image path arrives in the intent, a
 * background task loads it scaled to the screen, and a custom view draws it inside a mask taken
 * from the chosen frame, where the user can drag, pinch-scale and twist it. Two rows of icons are
 * built once the photo loads, and in both rows an icon's id, its index in the row, picks a frame
 * through FrameSelectListener and applyFrame. The isBusy flag is set while the close panel's
 * overlay is open and cleared by handleBackPressed, and it blocks clicks, frame picks and
 * gestures. Saving snapshots the square collage frame on the UI thread, writes it as a PNG in a
 * worker, and opens the share screen with the file path.
 */
package minebex.photomaker.piccollage6.frames;

import ads.InterstitialCallback;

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
import android.util.Log;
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

import model.PhotoType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.SaveAndShareActivity;

import imaging.BitmapLoader;
import imaging.ImageUtils;
import imaging.TouchTracker;
import imaging.Vector2;
import sticker.StickerOverlay;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import base.BaseActivity2;
import logging.AdLogger;

/**
 * Activity state lives in public fields that the inner tasks, listeners and the touch view read
 * and write directly; all of them run on the UI thread except the doInBackground methods.
 */
public class EditorActivity_1Grid extends BaseActivity2 implements View.OnClickListener {
    /**
     * Last touch position inside the photo view, in view pixels, written by onTouch before the
     * mask test.
     */
    public int touchX;
    public int touchY;
    /**
     * Typed arrays read in onCreate: the icon rows, and the frame foreground and background
     * resource ids indexed by selectedFrameIndex when the photo first loads.
     */
    public TypedArray frameIcons;
    public TypedArray frameForegroundIds;
    public TypedArray frameBackgroundIds;
    public TypedArray stickerIcons;
    public FrameLayout canvasContainer;
    public LinearLayout stickerListLayout;
    public LinearLayout frameListLayout;
    public FrameLayout collageFrame;
    public MaskFrameLayout maskLayout;
    public FrameLayout maskBackgroundLayer;
    public ImageView previewImage;
    /**
     * Generated id of gridView; onTouch compares against it to decide whether to run the mask
     * test.
     */
    public int gridViewId;
    public View gridView;
    /**
     * Index of the frame in use, taken from the positionOfImageInGrid extra (default 0) at start
     * and then set by FrameSelectListener.
     */
    public int selectedFrameIndex;
    /**
     * True while the overlay is open; onClick, FrameSelectListener and onTouch all ignore input
     * while it is set.
     */
    public boolean isBusy = false;
    public Resources resources;
    public Animation zoomAnimation;
    public LinearLayout overlayLayout;
    public LinearLayout closePanel;
    public FrameLayout overlayContainer;
    /**
     * Holds this same activity, so inner classes and static helpers can pass it as a context.
     */
    public EditorActivity_1Grid activity;
    public int displayWidth;
    public ImageView firstTabIcon;
    public ImageView secondTabIcon;
    public ImageView thirdTabIcon;
    public ImageView fourthTabIcon;
    /**
     * The elapsedRealtime, in milliseconds, of the last accepted save click; 0 lets the next click
     * through once the device has been up for more than two seconds.
     */
    public long lastSaveClickTime = 0;
    public String imagePath;
    /**
     * Decoded frame and background bitmaps currently shown; handleBackPressed recycles them and
     * sets them to null.
     */
    public Bitmap frameBitmap = null;
    public Bitmap backgroundBitmap = null;
    public StickerOverlay stickerOverlay;
    /**
     * Both of its overrides show the touch hint toast.
     */
    public final InterstitialCallback adCallback = new AdResultCallback();

    /**
     * Walks the tree depth-first: each view's background drawable loses its callback, children are
     * released before their parent removes them, and a group that refuses removal keeps its
     * children.
     */
    public static void releaseViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (UnsupportedOperationException e) {
                // Some view groups (e.g. AdapterView) do not support removing children.
            }
        }
    }

    /**
     * The frame bitmap becomes the mask of maskLayout and the background goes on the layer behind
     * it; clearing maskLayout first matters because adding a view that already has a parent
     * throws, and gridView stays a child of maskLayout after each call.
     */
    public static void applyFrame(EditorActivity_1Grid activity, BitmapDrawable frame, BitmapDrawable background) {
        activity.maskLayout.setMaskDrawable(frame);
        activity.maskBackgroundLayer.setBackgroundDrawable(background);
        activity.maskLayout.removeAllViews();
        activity.maskLayout.addView(activity.gridView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 123 carries a picked image path; the image is loaded at screen width and cropped
        // to a square off the UI thread, or a toast says the pick failed.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            Bitmap bitmap = new BitmapLoader().loadBitmap(
                    this.displayWidth,
                    data.getStringExtra("NewImagePath"));
            if (bitmap != null) {
                new CropSquareTask().execute(bitmap);
            } else
                Toast.makeText(activity, getString(R.string.failed_pick_photo),
                        Toast.LENGTH_SHORT).show();
        }
        // Request 1 only turns the frame tab icon off again.
        if (requestCode == 1) {
            this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_off_icon);
        }

        // Request 3 resets the double-click guard, so Save works at once on return.
        if (requestCode == 3) {
            this.lastSaveClickTime = 0;
        }
    }

    @Override
    public void onClick(View btn) {
        // Clicks are dropped while the sticker fragment is visible or while the overlay has set
        // isBusy.
        if ((this.getFragmentManager().findFragmentByTag("stickerFragment") == null
                || !this.getFragmentManager().findFragmentByTag("stickerFragment").isVisible()) && !this.isBusy) {
            switch (btn.getId()) {
                // Each tab case removes stickers from the collage and sets one tab icon on and the
                // other three off.
                case R.id.frames_frames:
                    this.removeStickers();
                    this.stickerListLayout.setVisibility(View.GONE);
                    this.frameListLayout.setVisibility(View.VISIBLE);
                    this.firstTabIcon.setBackgroundResource(R.drawable.stickers_tab_off_icon);
                    this.secondTabIcon.setBackgroundResource(R.drawable.frames_tab_on_icon);
                    this.thirdTabIcon.setBackgroundResource(R.drawable.text_tab_off_icon);
                    this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_off_icon);
                    break;
                case R.id.frames_stickers:
                    this.removeStickers();
                    this.stickerListLayout.setVisibility(View.VISIBLE);
                    this.frameListLayout.setVisibility(View.GONE);
                    this.firstTabIcon.setBackgroundResource(R.drawable.stickers_tab_on_icon);
                    this.secondTabIcon.setBackgroundResource(R.drawable.frames_tab_off_icon);
                    this.thirdTabIcon.setBackgroundResource(R.drawable.text_tab_off_icon);
                    this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_off_icon);
                    break;
                case R.id.frames_text:
                    this.removeStickers();

                    this.firstTabIcon.setBackgroundResource(R.drawable.stickers_tab_off_icon);
                    this.secondTabIcon.setBackgroundResource(R.drawable.frames_tab_off_icon);
                    this.thirdTabIcon.setBackgroundResource(R.drawable.text_tab_on_icon);
                    this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_off_icon);
                    break;
                case R.id.btn_help:
                    showHelpDialog();
                    break;
                // Returning here instead of breaking has the same effect, since nothing follows
                // the switch.
                case R.id.frames_frame:
                    this.firstTabIcon.setBackgroundResource(R.drawable.stickers_tab_off_icon);
                    this.secondTabIcon.setBackgroundResource(R.drawable.frames_tab_off_icon);
                    this.thirdTabIcon.setBackgroundResource(R.drawable.text_tab_off_icon);
                    this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_on_icon);
                    this.removeStickers();
                    return;
                case R.id.frames_btn_save_share:
                    this.firstTabIcon.setBackgroundResource(R.drawable.stickers_tab_off_icon);
                    this.secondTabIcon.setBackgroundResource(R.drawable.frames_tab_off_icon);
                    this.thirdTabIcon.setBackgroundResource(R.drawable.text_tab_off_icon);
                    this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_off_icon);

                    // A second save within 2000 ms is ignored; for example, a click at 10000 ms
                    // after one at 8500 ms gives 1500, which is below 2000, so it returns without
                    // saving.
                    if (SystemClock.elapsedRealtime() - this.lastSaveClickTime < 2000) {
                        return;
                    }else {
                        this.lastSaveClickTime = SystemClock.elapsedRealtime();
                    }
                    new SaveImageTask().execute();
                    break;
                // Opening the overlay stops the close panel's animation, hides and disables the
                // panel, and sets isBusy until handleBackPressed clears it.
                case R.id.frames_close_overlay:
                    this.zoomAnimation.cancel();
                    this.zoomAnimation.reset();
                    this.closePanel.clearAnimation();
                    this.closePanel.setVisibility(View.INVISIBLE);
                    this.closePanel.setEnabled(false);
                    this.overlayLayout.setVisibility(View.VISIBLE);
                    this.isBusy = true;
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on before super.onCreate and the content view, and insets are
        // then applied to the root except at the top.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.editor_activity);

        ViewInsetsHelper.applySystemWindowInsetsIgnoringTop(findViewById(R.id.editor_activity_root));

        // The typed arrays are read before the load task starts, since its onPostExecute reads
        // them.
        this.frameIcons = this.getResources().obtainTypedArray(R.array.frame_icons);
        this.frameForegroundIds = this.getResources().obtainTypedArray(R.array.frame_foregrounds);
        this.frameBackgroundIds = this.getResources().obtainTypedArray(R.array.frame_background_ids);
        this.stickerIcons = this.getResources().obtainTypedArray(R.array.sticker_icons);
        this.activity = this;
        this.resources = this.getResources();
        Intent intent = this.getIntent();
        ArrayList<String> imagePathList = intent.getStringArrayListExtra("imagePathList");
        this.selectedFrameIndex = intent.getIntExtra("positionOfImageInGrid", 0);
        // Only a list with exactly one path is used; any other size, or a missing list, leaves
        // imagePath null, which ends the activity below.
        if ((imagePathList != null) && (imagePathList.size() == 1)) {
            this.imagePath = imagePathList.get(0);
        }
        // Screen width in pixels sets both the collage size and the size the photo is loaded at.
        this.displayWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        this.canvasContainer = this.findViewById(R.id.canvas_container);
        this.stickerListLayout = this.findViewById(R.id.frames_sticker_list);
        this.frameListLayout = this.findViewById(R.id.frames_frame_list);
        this.collageFrame = this.findViewById(R.id.frames_collage_frame);
        this.previewImage = this.findViewById(R.id.frames_preview_image);
        this.firstTabIcon = this.findViewById(R.id.frames_stickers_tab);
        this.secondTabIcon = this.findViewById(R.id.frames_frames_tab);
        this.thirdTabIcon = this.findViewById(R.id.frames_text_tab);
        this.fourthTabIcon = this.findViewById(R.id.frames_frame_tab);
        ImageView helpBtn = this.findViewById(R.id.btn_help);
        // The mask layout is inflated with collageFrame supplying layout params but is attached to
        // canvasContainer.
        View view = this.getLayoutInflater().inflate(R.layout.editor_mask_layout, this.collageFrame, false);
        this.canvasContainer.addView(view);
        this.maskLayout = view.findViewById(R.id.mask_layout);
        this.maskBackgroundLayer = view.findViewById(R.id.frameLayout11);
        // The editor opens on the sticker row with its tab turned on.
        this.stickerListLayout.setVisibility(View.VISIBLE);
        this.frameListLayout.setVisibility(View.GONE);
        this.firstTabIcon.setBackgroundResource(R.drawable.stickers_tab_on_icon);
        this.secondTabIcon.setBackgroundResource(R.drawable.frames_tab_off_icon);
        this.thirdTabIcon.setBackgroundResource(R.drawable.text_tab_off_icon);
        this.fourthTabIcon.setBackgroundResource(R.drawable.frame_tab_off_icon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.collageFrame.getLayoutParams();
        // The collage frame becomes a square as wide as the screen, e.g. 1080 by 1080 on a
        // 1080-pixel display.
        layoutParams.width = (layoutParams.height = this.displayWidth);
        this.collageFrame.setLayoutParams(layoutParams);
        this.closePanel = this.findViewById(R.id.frames_close_overlay);
        this.overlayContainer = this.findViewById(R.id.sticker_fragment_container);
        this.overlayLayout = this.findViewById(R.id.overlay_layout);
        this.zoomAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.zoom);
        // The load task starts only after every view its onPostExecute uses has been found.
        if (this.imagePath != null) {
            // No parameters are passed; doInBackground reads imagePath from the activity.
            new LoadBitmapTask().execute();
        } else {
            // finish does not return, so the rest of onCreate still runs after this toast.
            Toast.makeText(this, this.getString(R.string.failed_pick_photo), Toast.LENGTH_SHORT).show();
            this.finish();
        }

        // The overlay starts hidden with isBusy false; in this method the close panel is the only
        // view given this activity as its click listener.
        this.overlayLayout.setVisibility(View.INVISIBLE);
        this.closePanel.setOnClickListener(this);
        this.stickerOverlay = new StickerOverlay(this.activity);

        AdLogger.log("InterstitialAd: showInterstitialAd() withCallback: Activity=%s", getClass().getSimpleName());
        // Show an interstitial ad unless the user is premium
        if (!ActivityHelper.isPremium()) {
            com.zipoapps.premiumhelper.e_2.l(com.zipoapps.premiumhelper.e_2.a_2.a(), this, adCallback, false, 16);
        }
    }

    @Override
    public final void handleBackPressed() {
        // With the overlay open, back closes it: the overlay's views are removed, the close panel
        // is shown and enabled again, and isBusy is cleared.
        if (this.overlayLayout.getVisibility() == View.VISIBLE) {
            overlayContainer.removeAllViews();
            overlayLayout.setVisibility(View.GONE);
            this.closePanel.setVisibility(View.VISIBLE);
            this.closePanel.setEnabled(true);
            this.isBusy = false;
        } else {
            // Otherwise the frame bitmaps are recycled and nulled, the photo view reference is
            // dropped, and the whole view tree is released.
            if (this.frameBitmap != null && !this.frameBitmap.isRecycled()) {
                this.frameBitmap.recycle();
                this.frameBitmap = null;
            }
            if (this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled()) {
                this.backgroundBitmap.recycle();
                this.backgroundBitmap = null;
            }
            this.gridView = null;
            releaseViews(this.findViewById(R.id.editor_activity_root));
            System.gc();
        }
    }

    public final void removeStickers() {
        // Removing at i and then decrementing i makes the loop test the child that slides into
        // index i, so adjacent overlays are all removed.
        for (int i = 0; i < this.collageFrame.getChildCount(); i++) {
            if (this.collageFrame.getChildAt(i) instanceof StickerOverlay) {
                this.collageFrame.removeViewAt(i--);
            }
        }
    }

    /**
     * Inflates the custom toast layout and shows the touch hint centred, for the long duration.
     */
    public final void showCustomToast(EditorActivity_1Grid activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup parent = activity.findViewById(R.id.toast_layout_root);
        View layout = inflater.inflate(R.layout.custom_toast, parent);
        ((TextView) layout.findViewById(R.id.txt_Msg)).setText(getString(R.string.touch_on_one_photo_to_turn));
        Toast toast = new Toast(activity);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both outcomes end in the same touch hint, so it appears whether the ad closed or failed to
     * show.
     */
    private final class AdResultCallback extends InterstitialCallback {
        AdResultCallback() {
        }

        @Override
        public final void onAdClosed() {
            showCustomToast(activity);
        }

        @Override
        public final void onAdFailedToShow() {
            showCustomToast(activity);
        }
    }

    /**
     * One instance is attached to each icon in both rows; the icon's id, its index in its row,
     * picks the case.
     */
    public final class FrameSelectListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Picks made while isBusy is set are ignored.
            if (!isBusy) {
                try {
                    switch (view.getId()) {
                        // Each case records the index, decodes that frame and its background, and
                        // hands both to applyFrame; ids above 9 reach default and change nothing.
                        case 0:
                            selectedFrameIndex = 0;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_1);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_first_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 1:
                            selectedFrameIndex = 1;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_2);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_2_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 2:
                            selectedFrameIndex = 2;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_3);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_3_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 3:
                            selectedFrameIndex = 3;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_4);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_4_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 4:
                            selectedFrameIndex = 4;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_5);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_5_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 5:
                            selectedFrameIndex = 5;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_6);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_6_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 6:
                            selectedFrameIndex = 6;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_7);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_7_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 7:
                            selectedFrameIndex = 7;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_8);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_8_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 8:
                            selectedFrameIndex = 8;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_9);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_9_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        case 9:
                            selectedFrameIndex = 9;
                            frameBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_10);
                            backgroundBitmap = BitmapFactory.decodeResource(resources,
                                    R.drawable.group_each_10_bg);
                            applyFrame(EditorActivity_1Grid.this, new BitmapDrawable(resources,
                                            frameBitmap),
                                    new BitmapDrawable(resources, backgroundBitmap));
                            break;
                        default:
                            break;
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
     * Loads imagePath off the UI thread behind a non-cancellable progress dialog, then builds the
     * photo view, the first frame and both icon rows in onPostExecute.
     */
    public final class LoadBitmapTask extends AsyncTask<String, Object, String> {
        /**
         * Each task instance owns its dialog, created with the activity as context; an AsyncTask
         * instance can be executed only once.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_1Grid.this);
        /**
         * Written in doInBackground and read in onPostExecute; null there means loading failed.
         */
        public Bitmap loadedBitmap;

        @Override
        public final String doInBackground(String[] params) {
            // The requested size is two-thirds of the screen width; 1080 divided by 1.5 gives 720.
            this.loadedBitmap = new BitmapLoader().loadBitmap(
                    (int) ((float) EditorActivity_1Grid.this.displayWidth / 1.5F),
                    EditorActivity_1Grid.this.imagePath);
            return null;
        }

        @Override
        @SuppressLint("ResourceType")
        public final void onPostExecute(String result) {
            // The dialog is dismissed before the result is checked, so it closes in both cases.
            this.progressDialog.dismiss();
            if (this.loadedBitmap != null) {
                // The photo view gets a generated id so that onTouch can recognise it by
                // gridViewId.
                EditorActivity_1Grid.this.gridView = new RotatableImageView(
                        EditorActivity_1Grid.this.activity,
                        this.loadedBitmap);
                EditorActivity_1Grid.this.gridViewId = View.generateViewId();
                EditorActivity_1Grid.this.gridView.setId(EditorActivity_1Grid.this.gridViewId);
                // The starting frame is looked up by selectedFrameIndex in the foreground and
                // background id arrays, with 0 as the fallback id.
                EditorActivity_1Grid.this.frameBitmap = BitmapFactory.decodeResource(
                        EditorActivity_1Grid.this.resources,
                        EditorActivity_1Grid.this.frameForegroundIds.getResourceId(
                                EditorActivity_1Grid.this.selectedFrameIndex,
                                0));
                EditorActivity_1Grid.this.backgroundBitmap = BitmapFactory.decodeResource(
                        EditorActivity_1Grid.this.resources,
                        EditorActivity_1Grid.this.frameBackgroundIds.getResourceId(
                                EditorActivity_1Grid.this.selectedFrameIndex,
                                0));
                EditorActivity_1Grid.applyFrame(EditorActivity_1Grid.this
                        , new BitmapDrawable(EditorActivity_1Grid.this.resources
                                , EditorActivity_1Grid.this.frameBitmap)
                        , new BitmapDrawable(EditorActivity_1Grid.this.resources
                                , EditorActivity_1Grid.this.backgroundBitmap));
                // One item per sticker icon; ids 0 to n-1 double as frame indexes for
                // FrameSelectListener.
                for (int i = 0; i < EditorActivity_1Grid.this.stickerIcons.length(); ++i) {
                    View stickerItem = EditorActivity_1Grid.this.getLayoutInflater().inflate(R.layout.frame_sticker_item, null);
                    ImageView stickerIcon = stickerItem.findViewById(R.id.sticker_icon);
                    stickerIcon.setId(i);
                    stickerIcon.setImageResource(EditorActivity_1Grid.this.stickerIcons.getResourceId(i, 0));
                    stickerIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    EditorActivity_1Grid.this.stickerListLayout.addView(stickerItem);
                    stickerIcon.setOnClickListener(new FrameSelectListener());
                }
                for (int i = 0; i < EditorActivity_1Grid.this.frameIcons.length(); ++i) {
                    View frameItem = EditorActivity_1Grid.this.getLayoutInflater().inflate(R.layout.frame_sticker_item, null);
                    ImageView frameIcon = frameItem.findViewById(R.id.sticker_icon);
                    // Frame icons get index ids too, and pick the same frames as the first row.
                    frameIcon.setId(i);
                    frameIcon.setImageResource(EditorActivity_1Grid.this.frameIcons.getResourceId(i, 0));
                    frameIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    EditorActivity_1Grid.this.frameListLayout.addView(frameItem);
                    frameIcon.setOnClickListener(new FrameSelectListener());
                }
                EditorActivity_1Grid.this.previewImage.setBackgroundColor(Color.WHITE);
            } else {
                // A failed load shows a toast and ends the activity.
                Toast.makeText(EditorActivity_1Grid.this.activity,
                        EditorActivity_1Grid.this.getString(R.string.failed_pick_photo),
                        Toast.LENGTH_SHORT).show();
                EditorActivity_1Grid.this.finish();
            }
        }

        @Override
        public final void onPreExecute() {
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(EditorActivity_1Grid.this.getString(R.string.loading));
            this.progressDialog.show();
        }
    }

    /**
     * Draws sourceBitmap centred on position, rotated by rotation and scaled by scale, and updates
     * all three from one- and two-finger touches.
     */
    public final class RotatableImageView extends View implements View.OnTouchListener {
        public final Bitmap sourceBitmap;
        public final int bitmapWidth;
        public final int bitmapHeight;
        /**
         * Rotation in radians, applied about the bitmap centre in onDraw.
         */
        public float rotation = 0.0F;
        /**
         * False until the first draw has centred position.
         */
        public boolean initialized = false;
        public final Vector2 position = new Vector2();
        public float scale = 1.0F;
        public final TouchTracker touchTracker = new TouchTracker();
        public final Matrix matrix = new Matrix();
        public final Paint paint;

        public RotatableImageView(EditorActivity_1Grid activity, Bitmap bmp) {
            super(activity);
            this.sourceBitmap = bmp;
            this.bitmapWidth = bmp.getWidth();
            this.bitmapHeight = bmp.getHeight();
            this.setOnTouchListener(this);
            this.paint = new Paint();
            this.paint.setFilterBitmap(true);
            this.paint.setAntiAlias(true);
            this.paint.setDither(true);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // On the first draw the view size is known, so position starts at the view centre;
            // integer halving gives 540 for a width of 1081.
            if (!this.initialized) {
                float x = (float) (this.getWidth() / 2);
                float y = (float) (this.getHeight() / 2);
                this.position.x = x;
                this.position.y = y;
                this.initialized = true;
            }
            // The matrix is rebuilt on each draw: move the bitmap centre to the origin, rotate,
            // scale, then move to position, so rotation and scale act about the bitmap centre.
            this.matrix.reset();
            this.matrix.postTranslate((float) (-this.bitmapWidth) / 2.0F, (float) (-this.bitmapHeight) / 2.0F);
            // Rotation is kept in radians and turned into degrees here; 1.5708 gives about 90.
            this.matrix.postRotate((float) ((double) this.rotation * 180.0D / 3.141592653589793D));
            this.matrix.postScale(this.scale, this.scale);
            this.matrix.postTranslate(this.position.x, this.position.y);
            canvas.drawBitmap(this.sourceBitmap, this.matrix, this.paint);
        }

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // While busy, touches are consumed and nothing moves.
            if (EditorActivity_1Grid.this.isBusy) {
                return true;
            }
            // Any touch on the photo first removes stickers from the collage.
            EditorActivity_1Grid.this.removeStickers();
            if (view.getId() == EditorActivity_1Grid.this.gridViewId) {
                EditorActivity_1Grid.this.touchX = (int) motionEvent.getX();
                EditorActivity_1Grid.this.touchY = (int) motionEvent.getY();
                // A touch on the edge, outside the view, or on a mask pixel equal to 0 (fully
                // transparent black) returns false, so the gesture is not taken; the mask bitmap
                // is read at the view coordinates.
                if (EditorActivity_1Grid.this.touchX <= 0 || EditorActivity_1Grid.this.touchY <= 0
                        || EditorActivity_1Grid.this.touchX >= view.getWidth()
                        || EditorActivity_1Grid.this.touchY >= view.getHeight()
                        || EditorActivity_1Grid.this.maskLayout.getMaskBitmap().getPixel(EditorActivity_1Grid.this.touchX, EditorActivity_1Grid.this.touchY) == 0) {
                    return false;
                }
            }
            try {
                this.touchTracker.update(motionEvent);
                int numPts = this.touchTracker.getPointerCount();
                Vector2 oldTouch0 = this.touchTracker.previousPoints[0];
                Vector2 newTouch0 = this.touchTracker.currentPoints[0];
                Vector2 mappedPos;
                Vector2 oldTouch1;
                Vector2 newTouch1;
                // mappedPos is the same object as position, so adding the move delta pans the
                // image in place.
                if (numPts == 1) {
                    mappedPos = this.position;
                    mappedPos.add(this.touchTracker.getMoveDelta());
                } else if (this.touchTracker.getPointerCount() == 2) {
                    oldTouch0 = this.touchTracker.previousPoints[0];
                    newTouch0 = this.touchTracker.currentPoints[0];
                    oldTouch1 = this.touchTracker.previousPoints[1];
                    newTouch1 = this.touchTracker.currentPoints[1];
                    if (oldTouch0 == null || oldTouch1 == null) {
                        throw new RuntimeException("can't do this on nulls");
                    }

                    // The current span runs from finger 0 to finger 1; its length against the
                    // previous span's length gives the scale step, and the angle between the two
                    // spans gives the rotation step.
                    Vector2 currentSpan = Vector2.subtract(newTouch1, newTouch0);
                    Vector2 previousSpan = this.touchTracker.getPreviousVector();
                    float currentLength = currentSpan.length();
                    float previousLength = previousSpan.length();
                    // A zero previous span would divide by zero, so scale stays unchanged then.
                    // Example: fingers moving from 100 px apart to 200 px apart multiply scale by 2.
                    if (previousLength != 0.0F) {
                        this.scale *= currentLength / previousLength;
                    }

                    // The angle between the two spans is subtracted from rotation on each move
                    // event.
                    this.rotation -= Vector2.angleBetween(currentSpan, previousSpan);
                }

                // Redraws with the new position, scale or rotation; this is reached only when the
                // tracker and the math did not throw.
                this.invalidate();
            } catch (Throwable ee) {
                // A failed gesture step leaves the image unchanged.
            }
            // Returning true keeps this view receiving the rest of the gesture.
            return true;
        }
    }

    /**
     * Crops a bitmap to its centred square in the background, runs it through ImageUtils.process,
     * and shows the result in previewImage.
     */
    public final class CropSquareTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_1Grid.this);

        @Override
        public final Bitmap doInBackground(Bitmap[] args) {
            Bitmap sourceBmp = args[0];
            // The square's side is the shorter edge; the height formula reduces to that same side,
            // since height minus (height minus side) is side.
            int newBitmapWidth = sourceBmp.getHeight() > sourceBmp.getWidth() ? sourceBmp.getWidth() : sourceBmp.getHeight();
            int newBitmapHeight = newBitmapWidth;
            if (sourceBmp.getHeight() > newBitmapWidth) {
                newBitmapHeight = sourceBmp.getHeight() - (sourceBmp.getHeight() - newBitmapWidth);
            }
            // The offsets centre the square: an 800 by 600 bitmap gives side 600, an x offset of
            // 100 and a y offset of 0.
            int diffWidth = (sourceBmp.getWidth() - newBitmapWidth) / 2;
            if (diffWidth < 0) {
                diffWidth = 0;
            }
            int diffHeight = (sourceBmp.getHeight() - newBitmapWidth) / 2;
            if (diffHeight < 0) {
                diffHeight = 0;
            }
            Bitmap resultBitmap = Bitmap.createBitmap(sourceBmp, diffWidth, diffHeight, newBitmapWidth, newBitmapHeight);
            resultBitmap = ImageUtils.process(resultBitmap);
            return resultBitmap;
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            // The dialog is dismissed before the result is checked, so it closes in both cases.
            this.progressDialog.dismiss();
            // A null result from processing shows the crop-failed toast instead.
            if (result != null) {
                EditorActivity_1Grid.this.previewImage.setImageBitmap(result);
            } else {
                Toast.makeText(EditorActivity_1Grid.this.activity,
                        EditorActivity_1Grid.this.getString(R.string.failed_crop_photo),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onPreExecute() {
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(EditorActivity_1Grid.this.getString(R.string.loading));
            this.progressDialog.show();
        }
    }

    /**
     * Saves the collage: onPreExecute snapshots collageFrame, doInBackground writes it as a PNG
     * under Pictures/PhotoEditor, and onPostExecute opens the share screen with the path.
     */
    public final class SaveImageTask extends AsyncTask<String, Void, String> {
        public final ProgressDialog progressDialog = new ProgressDialog(EditorActivity_1Grid.this);
        /**
         * Snapshot taken in onPreExecute; destroyDrawingCache in onPostExecute releases it.
         */
        public Bitmap drawingCache;

        @Override
        public final String doInBackground(String[] s) {
            String oldPath = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_PICTURES).getAbsolutePath();
            // The folder is created, with any missing parents, on the first save.
            File folderDir = new File(oldPath + "/PhotoEditor/");
            if (!folderDir.exists()) {
                folderDir.mkdirs();
            }
            // A random UUID name means each save makes a new file rather than overwriting an
            // earlier one.
            String fileName = UUID.randomUUID().toString() + ".png";
            String filePath = folderDir.getAbsolutePath() + "/" + fileName;
            // The stream is closed whether or not writing works; a failure returns null.
            try (OutputStream stream = new FileOutputStream(filePath)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            } catch (Exception e) {
                // Write errors are logged and turn into a null result.
                Log.e("ERROR--->>>>", e.toString());
                return null;
            }
            System.gc();

            // The new file is handed to the media scanner so gallery apps can pick it up.
            MediaScannerConnection.scanFile
                    (EditorActivity_1Grid.this.activity
                            , new String[]{filePath}
                            , null
                            , new MediaScanListener()
                    );

            // The returned path equals filePath; the null returned by the catch above marks
            // failure for onPostExecute.
            return folderDir.getAbsolutePath() + "/" + fileName;
        }

        @Override
        public final void onPostExecute(String result) {
            // The drawing cache is destroyed even when writing failed, so the full-size cache
            // bitmap is not kept.
            EditorActivity_1Grid.this.collageFrame.destroyDrawingCache();
            this.progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(EditorActivity_1Grid.this, EditorActivity_1Grid.this.getString(R.string.failed_template), Toast.LENGTH_LONG).show();
            } else {
                // On success the cf_frames_saved event is logged, a toast confirms the save, and
                // SaveAndShareActivity gets the path and PhotoType.FRAME as extras.
                ActivityHelper.logEvent("cf_frames_saved");
                Toast.makeText(EditorActivity_1Grid.this.getApplicationContext(), EditorActivity_1Grid.this.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EditorActivity_1Grid.this, SaveAndShareActivity.class);
                intent.putExtra("path", result);
                intent.putExtra("photoType", PhotoType.FRAME);
                EditorActivity_1Grid.this.startActivity(intent);

            }
        }

        @Override
        public final void onPreExecute() {
            // The collage is drawn here, on the UI thread; the worker only writes the bitmap.
            View frameView = EditorActivity_1Grid.this.collageFrame;
            frameView.setDrawingCacheEnabled(true);
            frameView.buildDrawingCache();
            this.drawingCache = frameView.getDrawingCache();
            this.progressDialog.setCancelable(false);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.show();
        }

        /**
         * Passed to scanFile; it takes no action when the scan completes.
         */
        public final class MediaScanListener
                implements MediaScannerConnection.OnScanCompletedListener {
            @Override
            public final void onScanCompleted(String path, Uri uri) {
            }
        }
    }

}

/*
 * Runs the puzzle editor. onCreate finds the panels, wires the tool buttons, seek bars, ratio
 * choices, sticker list and background lists, then posts two PuzzleViewRunnable steps to the view.
 * initPuzzle loads each path as a bitmap into the PuzzleView, applies the first layout for the
 * loaded count, and reads back the layout, corner, padding and ratio that closeTool later puts
 * back. Opening a tool records currentMode, hides the main tools and shows one panel; closeTool
 * uses that mode to decide what to restore before showing the main tools again. Background choices
 * flow from PieceAdapter items to onPieceClick and applyBackground, and onPermissionGranted
 * renders the view to a JPEG whose path goes to SaveAndShareActivity.
 */
package minebex.photomaker.piccollage6.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.permissions.PermissionRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import adapters.PieceAdapter;
import app.editimage.BlurBackgroundTask;
import app.editimage.PuzzleViewClickListener;
import app.editimage.PuzzleViewRunnable;
import app.editimage.StickerCallback;
import base.BaseActivity;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import imaging.BitmapLoader;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.puzzle.PuzzleLayout;
import minebex.photomaker.piccollage6.features.puzzle.PuzzleView;
import model.PhotoType;
import modes.PuzzleMode;
import sticker.BaseSticker;
import sticker.DrawableSticker;
import texteditor.TextEditorDialogFragment;
import permissionsetup.PermissionConfig;

/**
 * The puzzle editor: the picked photos ("paths") laid out in a puzzle, with tools for the layout,
 * the aspect ratio, the background, stickers and text, and Save.
 */
public class PuzzleViewActivity extends BaseActivity implements PieceAdapter.OnPieceClickListener {
    /**
     * Requester for the storage permission named by PermissionConfig, created in onCreate before
     * any control is wired.
     */
    public PermissionRequester storagePermission;
    public PuzzleView puzzleView;
    /**
     * Panels that openTool, closeTool and addSticker show or hide through slideUp and slideDown.
     */
    public View backgroundLayout, mainToolsLayout, ratioLayout, layoutPanel, stickerLayout, stickerListLayout, textLayout, piecesLayout;
    public View stickerAlphaLayout, stickerControlsView, textOptionsView, loadingView;
    /**
     * The kept background; it starts as plain white, is applied in onCreate, and is applied again
     * by closeTool when the background tool is left.
     */
    public PieceAdapter.PieceItem backgroundItem = new PieceAdapter.PieceItem();
    /**
     * Tool now open; openTool sets it, closeTool reads it to choose what to restore and then
     * resets it to NONE.
     */
    public PuzzleMode currentMode = PuzzleMode.NONE;
    public PuzzleLayout puzzleLayout;
    /**
     * Values read from the view at the end of initPuzzle; padding and radian are in view pixels,
     * which is the bar progress times density.
     */
    public float pieceRadian, piecePadding, aspectRatio;
    public RecyclerView pieceList, colorList, gradientList;
    public TextView pieceTab, colorTab, gradientTab;
    public SeekBar paddingBar, cornerBar;
    /**
     * Photo paths from the intent extra "paths"; initPuzzle loads each one.
     */
    public ArrayList<String> paths;
    /**
     * Background choices for the gradient, pattern, image and blur tabs; the image and blur tabs
     * share the images array.
     */
    public Drawable[] gradients, patterns, images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_view);
        ViewInsetsHelper.applyInsets(findViewById(R.id.puzzle_root));
        paths = getIntent().getStringArrayListExtra("paths");
        storagePermission = new PermissionRequester(this, PermissionConfig.storagePermission());
        puzzleView = findViewById(R.id.puzzle_view);
        mainToolsLayout = findViewById(R.id.puzzle_main_tools);
        layoutPanel = findViewById(R.id.puzzle_layout_panel);
        ratioLayout = findViewById(R.id.puzzle_ratio_panel);
        backgroundLayout = findViewById(R.id.puzzle_background_panel);
        stickerLayout = findViewById(R.id.puzzle_sticker_panel);
        stickerListLayout = findViewById(R.id.puzzle_sticker_list);
        stickerAlphaLayout = findViewById(R.id.puzzle_sticker_alpha);
        stickerControlsView = findViewById(R.id.puzzle_sticker_alpha_bar);
        textLayout = findViewById(R.id.puzzle_text_panel);
        textOptionsView = findViewById(R.id.puzzle_text_add);
        piecesLayout = findViewById(R.id.puzzle_pieces_panel);
        loadingView = findViewById(R.id.puzzle_loading);
        pieceList = findViewById(R.id.puzzle_piece_list);
        colorList = findViewById(R.id.puzzle_color_list);
        gradientList = findViewById(R.id.puzzle_gradient_list);
        pieceTab = findViewById(R.id.tab_pieces);
        colorTab = findViewById(R.id.tab_color);
        gradientTab = findViewById(R.id.tab_gradient);
        paddingBar = findViewById(R.id.puzzle_padding_bar);
        cornerBar = findViewById(R.id.puzzle_corner_bar);

        // Save and the panel controls share PuzzleViewClickListener: kind 0 for save, kind 1 for
        // each close, done and tab id in the array below.
        findViewById(R.id.puzzle_save).setOnClickListener(new PuzzleViewClickListener(this, 0));
        PuzzleViewClickListener panelListener = new PuzzleViewClickListener(this, 1);
        for (int id : new int[]{R.id.puzzle_layout_close, R.id.puzzle_ratio_close, R.id.puzzle_background_close,
                R.id.puzzle_text_close, R.id.puzzle_pieces_close, R.id.puzzle_background_done, R.id.puzzle_ratio_done,
                R.id.puzzle_layout_done, R.id.puzzle_sticker_done, R.id.puzzle_text_done, R.id.tab_pieces,
                R.id.tab_gradient, R.id.tab_blur, R.id.tab_pattern, R.id.tab_image, R.id.tab_color}) {
            findViewById(id).setOnClickListener(panelListener);
        }
        // Each tool button goes through openTool with its mode and panel; the text tool also shows
        // the add-text view and opens the editor at once.
        findViewById(R.id.tool_layout).setOnClickListener(v -> openTool(PuzzleMode.LAYOUT, layoutPanel));
        findViewById(R.id.tool_ratio).setOnClickListener(v -> openTool(PuzzleMode.RATIO, ratioLayout));
        findViewById(R.id.tool_background).setOnClickListener(v -> openTool(PuzzleMode.BACKGROUND, backgroundLayout));
        findViewById(R.id.tool_sticker).setOnClickListener(v -> openTool(PuzzleMode.STICKER, stickerLayout));
        findViewById(R.id.tool_text).setOnClickListener(v -> {
            openTool(PuzzleMode.TEXT, textLayout);
            textOptionsView.setVisibility(View.VISIBLE);
            showTextEditor();
        });
        textOptionsView.setOnClickListener(v -> showTextEditor());

        // Bars work in density-independent steps, so progress 10 on a density 2.5 screen sets 25
        // pixels of padding.
        float density = getResources().getDisplayMetrics().density;
        paddingBar.setOnSeekBarChangeListener(new BarListener(p -> puzzleView.setPiecePadding(p * density)));
        cornerBar.setOnSeekBarChangeListener(new BarListener(p -> puzzleView.setPieceRadian(p * density)));
        ((SeekBar) stickerControlsView).setOnSeekBarChangeListener(new BarListener(p -> {
            BaseSticker sticker = puzzleView.getHandlingSticker();
            if (sticker != null) {
                sticker.setAlpha(p);
                puzzleView.invalidate();
            }
        }));
        // Ratios are width over height, so 4:5 is 0.8 and 16:9 is about 1.78; the two arrays must
        // keep the same length and order because i indexes both.
        String[] ratioNames = {"1:1", "4:5", "16:9"};
        float[] ratios = {1f, 4f / 5, 16f / 9};
        for (int i = 0; i < ratios.length; i++) {
            float ratio = ratios[i];
            addChoice(R.id.puzzle_ratio_list, ratioNames[i], v -> puzzleView.setAspectRatio(ratio));
        }
        // Each sticker resource becomes a tappable ImageView in the sticker list, and a tap adds
        // it through addSticker.
        for (int id : new int[]{R.drawable.puzzle_sticker_star, R.drawable.puzzle_sticker_heart, R.drawable.puzzle_sticker_circle}) {
            ImageView view = new ImageView(this);
            view.setImageResource(id);
            view.setPadding(16, 16, 16, 16);
            view.setOnClickListener(v -> addSticker(id));
            ((LinearLayout) stickerListLayout).addView(view);
        }

        gradients = new Drawable[]{
                new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.rgb(255, 152, 0), Color.rgb(233, 30, 99)}),
                new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.rgb(33, 150, 243), Color.rgb(0, 188, 212)}),
                new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.rgb(139, 195, 74), Color.rgb(255, 235, 59)})};
        patterns = new Drawable[]{tile(R.drawable.puzzle_pattern_dots), tile(R.drawable.puzzle_pattern_stripes)};
        images = new Drawable[]{getDrawable(R.drawable.puzzle_bg_sun), getDrawable(R.drawable.puzzle_bg_hill)};
        // All three lists scroll horizontally.
        for (RecyclerView list : new RecyclerView[]{pieceList, colorList, gradientList}) {
            list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        // The color list is filled once here; the other tabs rebuild gradientList through
        // showChoices.
        PieceAdapter colorAdapter = newAdapter();
        for (int color : new int[]{Color.WHITE, Color.BLACK, Color.rgb(244, 67, 54), Color.rgb(255, 235, 59),
                Color.rgb(76, 175, 80), Color.rgb(33, 150, 243), Color.rgb(233, 30, 99)}) {
            PieceAdapter.PieceItem item = new PieceAdapter.PieceItem();
            item.isColor = true;
            item.color = color;
            colorAdapter.items.add(item);
        }
        colorList.setAdapter(colorAdapter);
        // Leaves the panel in the same state a tap on the color tab gives.
        panelListener.onClick(colorTab);
        backgroundItem.isColor = true;
        backgroundItem.color = Color.WHITE;
        // Sets the starting white background through the same method closeTool uses to restore it.
        applyBackground(backgroundItem);

        // Both steps go through the view's queue, so they run after the view is attached, with
        // kind 0 before kind 1.
        puzzleView.post(new PuzzleViewRunnable(this, 0));
        puzzleView.post(new PuzzleViewRunnable(this, 1));
        ActivityHelper.afterCreate(this);
    }

    /** Loads the photos (about screen-wide) into the puzzle in the first layout for their number, and offers the others. */
    public void initPuzzle() {
        // Bitmaps load at about the screen width, and a path that yields null is skipped, so the
        // piece count can fall below paths.size().
        int width = getResources().getDisplayMetrics().widthPixels;
        BitmapLoader loader = new BitmapLoader();
        for (String path : paths) {
            Bitmap bitmap = loader.loadBitmap(width, path);
            if (bitmap != null) {
                puzzleView.addPiece(new BitmapDrawable(getResources(), bitmap));
            }
        }
        // Layouts are chosen by the number of pieces actually loaded; each one becomes a named
        // choice in the layout list, and the first is applied.
        List<PuzzleLayout> layouts = PuzzleLayout.forCount(puzzleView.getPuzzlePieces().size());
        for (PuzzleLayout layout : layouts) {
            addChoice(R.id.puzzle_layout_list, layout.name, v -> puzzleView.setPuzzleLayout(layout));
        }
        puzzleView.setPuzzleLayout(layouts.get(0));
        // Read back from the view after the layout is set, so these hold the view's own values.
        puzzleLayout = puzzleView.getPuzzleLayout();
        pieceRadian = puzzleView.getPieceRadian();
        piecePadding = puzzleView.getPiecePadding();
        aspectRatio = puzzleView.getAspectRatio();
    }

    /** Writes the collage to Pictures/PhotoEditor and opens the save-and-share screen with it. */
    public void onPermissionGranted() {
        // The board is hidden only while the view draws into the bitmap, so the saved picture is
        // drawn without it.
        puzzleView.setShowPuzzleBoard(false);
        // The bitmap matches the view's current size in pixels, so the view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(puzzleView.getWidth(), puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
        puzzleView.draw(new Canvas(bitmap));
        puzzleView.setShowPuzzleBoard(true);
        // The folder is created if it is missing, and the millisecond timestamp gives each save
        // its own file name.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");
        folder.mkdirs();
        File file = new File(folder, "puzzle_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // When the write fails, a toast shows and no further screen opens.
            Toast.makeText(this, R.string.puzzle_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // photoType goes to SaveAndShareActivity, which passes it to its new-photo button.
        Intent intent = new Intent(this, SaveAndShareActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        intent.putExtra("photoType", PhotoType.PUZZLE);
        startActivity(intent);
    }

    /**
     * Swaps the main tools for one panel and records the mode so that closeTool can read it.
     */
    private void openTool(PuzzleMode mode, View panel) {
        currentMode = mode;
        slideDown(mainToolsLayout);
        slideUp(panel);
        // Stickers and text may be picked and moved while their tool is open; the other tools hold the puzzle still.
        boolean editing = mode == PuzzleMode.STICKER || mode == PuzzleMode.TEXT;
        puzzleView.setShowPuzzleBoard(editing);
        puzzleView.setTouchEnable(editing);
    }

    /** Drops the sticker selection the tool left. */
    public void resetTools() {
        puzzleView.setHandlingSticker(null);
    }

    /** Leaves the open tool; a layout or background left this way goes back to what its last done kept. */
    public void closeTool() {
        // Only the layout and background tools restore kept state; the ratio, sticker and text
        // tools leave the view as it is.
        if (currentMode == PuzzleMode.LAYOUT) {
            puzzleView.setPuzzleLayout(puzzleLayout);
            // The bars hand the kept padding and corners back to the view.
            float density = getResources().getDisplayMetrics().density;
            // Progress is the pixel value divided by density and rounded, so 25 pixels at density
            // 2.5 gives 10. When the progress changes, BarListener writes the value back to the
            // view.
            paddingBar.setProgress(Math.round(piecePadding / density));
            cornerBar.setProgress(Math.round(pieceRadian / density));
        } else if (currentMode == PuzzleMode.BACKGROUND) {
            applyBackground(backgroundItem);
        }
        // Runs the kind 0 step at once; it is the same step onCreate posts.
        new PuzzleViewRunnable(this, 0).run();
        slideUp(mainToolsLayout);
        // Board and touch are turned back on whatever the mode was, which undoes openTool.
        puzzleView.setShowPuzzleBoard(true);
        puzzleView.setTouchEnable(true);
        currentMode = PuzzleMode.NONE;
    }

    public void refreshPuzzle() {
        puzzleView.invalidate();
    }

    /**
     * slideUp and slideDown only toggle visibility, with no animation.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onGradientTabSelected() {
        showChoices(gradientTab, gradients, false);
    }

    /**
     * The blur and image tabs list the same images and differ only in the blur flag; the blur,
     * pattern and image tabs all pass no tab, so none is marked.
     */
    public void onBlurTabSelected() {
        showChoices(null, images, true);
    }

    public void onPatternTabSelected() {
        showChoices(null, patterns, false);
    }

    public void onImageTabSelected() {
        showChoices(null, images, false);
    }

    /** A background choice: a colour or a picture is set at once, a picture to blur is blurred first. */
    @Override
    public void onPieceClick(PieceAdapter.PieceItem item) {
        // A blur item sets mode 2 first and hands the item to BlurBackgroundTask; any other item
        // is applied at once.
        if (item.isBlur) {
            puzzleView.setBackgroundResourceMode(2);
            new BlurBackgroundTask(this, item).execute();
        } else {
            applyBackground(item);
        }
    }

    /**
     * Mode 0 means a color, 1 a drawable and 2 a blurred drawable, both here and in onPieceClick.
     */
    private void applyBackground(PieceAdapter.PieceItem item) {
        if (item.isColor) {
            puzzleView.setBackgroundColor(item.color);
            puzzleView.setBackgroundResourceMode(0);
        } else {
            puzzleView.setBackground(item.drawable);
            puzzleView.setBackgroundResourceMode(item.isBlur ? 2 : 1);
        }
    }

    /** Shows the drawables in gradientList, to blur when chosen if blur; tab (or none) is marked. */
    private void showChoices(TextView tab, Drawable[] drawables, boolean blur) {
        // A new adapter replaces the list each time, so earlier choices are dropped.
        PieceAdapter adapter = newAdapter();
        for (Drawable drawable : drawables) {
            PieceAdapter.PieceItem item = new PieceAdapter.PieceItem();
            item.isBlur = blur;
            item.drawable = drawable;
            adapter.items.add(item);
        }
        gradientList.setAdapter(adapter);
        gradientList.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.GONE);
        pieceList.setVisibility(View.GONE);
        // Only the given tab is marked, and passing null unmarks all three.
        for (TextView view : new TextView[]{pieceTab, colorTab, gradientTab}) {
            view.setBackgroundResource(view == tab ? 2131231043 : 0);
            view.setTextColor(ContextCompat.getColor(this, view == tab ? 2131100595 : 2131100594));
        }
    }

    private PieceAdapter newAdapter() {
        // Each adapter sends clicks back to onPieceClick through this activity.
        PieceAdapter adapter = new PieceAdapter(-1);
        adapter.context = this;
        adapter.listener = this;
        return adapter;
    }

    private Drawable tile(int id) {
        // mutate keeps the repeat tile mode on this drawable's own state rather than on state
        // shared with other uses of the resource.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable(id).mutate();
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return drawable;
    }

    /**
     * Adds a padded text item, found by id, to a LinearLayout; the layout and ratio lists are
     * built this way.
     */
    private void addChoice(int listId, String name, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(name);
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(listener);
        ((LinearLayout) findViewById(listId)).addView(view);
    }

    private void addSticker(int id) {
        // A new sticker hides the sticker list and shows the alpha controls. The bar goes back to
        // 255, and when that changes its value, BarListener hands it to the sticker being handled.
        puzzleView.addSticker(new DrawableSticker(getDrawable(id)));
        slideDown(stickerListLayout);
        stickerAlphaLayout.setVisibility(View.VISIBLE);
        stickerControlsView.setVisibility(View.VISIBLE);
        ((SeekBar) stickerControlsView).setProgress(255);
    }

    private void showTextEditor() {
        // show returns the fragment, and the editor's result goes to StickerCallback.
        TextEditorDialogFragment.show(this).listener = new StickerCallback(this);
    }

    /** Hands every change of a bar's value to an action. */
    private static final class BarListener implements SeekBar.OnSeekBarChangeListener {
        private final IntConsumer action;

        BarListener(IntConsumer action) {
            this.action = action;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for user drags and setProgress calls alike, since fromUser is ignored; this
            // lets closeTool and addSticker push values to the view.
            action.accept(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}

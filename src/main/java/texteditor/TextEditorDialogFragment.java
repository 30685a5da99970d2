/*
 * Runs a full-screen dialog where the user types text and styles it. Every choice is kept in one
 * Sticker object, textStyle, which the preview TextView mirrors. onCreateView inflates the layout.
 * onViewCreated binds the views, builds a default style when none was assigned, wires the
 * adapters, bars and switches, and ends with applyStyle to push the style into the preview. The
 * tab icons route through onClick, which switches between the typing field, the font panel and the
 * colour panel. The done icon hands the style to OnTextEditListener.onApply, or calls onCancel,
 * and then dismisses the dialog.
 */
package texteditor;

import fonts.FontUtils;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import dimens.DimenUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rtugeek.android.colorseekbar.ColorSeekBar;

import base.BaseActivity;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.addtext.CustomEditText;

import textadapter.ColorAdapter;
import textadapter.FontAdapter;

/**
 * Serves as its own click listener for the five icons and as the item listener for both adapters,
 * so all three callbacks read and write the same textStyle.
 */
public class TextEditorDialogFragment extends DialogFragment implements View.OnClickListener, FontAdapter.ItemClickListener, ColorAdapter.ItemClickListener {
    /**
     * Field where the user types; its watcher copies each change into the preview and into
     * textStyle.text. It is bound in onViewCreated, so it is null until the view exists.
     */
    public CustomEditText inputText;
    /**
     * Receives the result when done is pressed; it is not set in this class, and when it is null,
     * done only dismisses the dialog.
     */
    public TextEditorDialogFragment.OnTextEditListener listener;
    /**
     * Fragments are recreated through a public no-argument constructor, so state has to arrive
     * through arguments or assigned fields rather than constructor parameters.
     */
    public TextEditorDialogFragment() {
    }

    // Adapter
    public FontAdapter fontAdapter;
    /**
     * Built in onViewCreated; onClick writes its selectedIndex from textStyle.colorIndex when the
     * font tab opens.
     */
    public ColorAdapter colorAdapter;

    // UI

    public ImageView alignIcon, textTab, fontTab, colorTab, doneButton;
    /**
     * Gradient colour bars whose callbacks hand over a full ARGB int for the text colour or the
     * background colour.
     */
    public ColorSeekBar textColorBar, backgroundColorBar;
    public TextView previewText;
    public RecyclerView fontList;
    public LinearLayout contentLayout;
    public ScrollView fontPanel, colorPanel;
    public SwitchCompat backgroundSwitch;
    /**
     * The two alpha bars are inverted: the stored alpha is 255 minus progress, so progress 0 means
     * fully opaque.
     */
    public SeekBar textAlphaBar, textSizeBar, backgroundAlphaBar, horizontalPaddingBar, verticalPaddingBar, cornerRadiusBar;
    public AppCompatCheckBox fullWidthCheckBox;
    /**
     * Filled in onViewCreated with the five icons; showTab walks it, so it must not be used before
     * the view is created.
     */
    public ArrayList tabs;

    /**
     * Single holder of the edited style. A caller may assign it before the view is created to edit
     * an existing sticker; otherwise onViewCreated builds defaults.
     */
    public Sticker textStyle;

    /**
     * Obtained in onViewCreated and used by onClick to show or hide the keyboard.
     */
    public InputMethodManager inputMethodManager;
    public RecyclerView colorList;

    /**
     * Returns the fragment so the caller can assign listener or textStyle. The show transaction is
     * committed asynchronously, so fields set right after this call are in place before
     * onViewCreated runs.
     */
    public static TextEditorDialogFragment show(BaseActivity activity) {
        int inputColorCode = ContextCompat.getColor(activity, R.color.editor_tab_text_selected);
        Bundle args = new Bundle();
        args.putString("extra_input_text", "Test");
        args.putInt("extra_color_code", inputColorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
        return fragment;
    }

    /**
     * Compares by reference: the matching icon gets the selected background and every other entry
     * gets the unselected one, including the align and done icons. Needs tabs filled and the
     * fragment attached for getContext.
     */
    public void showTab(ImageView icon) {
        Iterator<ImageView> imageViewIterator = tabs.iterator();
        while (imageViewIterator.hasNext()) {
            ImageView tab = imageViewIterator.next();
            if (tab == icon) {
                icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pe_text_tab_selected));
            } else {
                tab.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pe_text_tab_unselected));
            }
        }
    }

    /**
     * Pushes the whole textStyle onto the preview and syncs the padding bars and inputText. Runs
     * at the end of onViewCreated and again on background switch and background colour changes.
     * Most steps only act when a value is set: fullWidth false keeps the existing layout params,
     * and showBackground false keeps the current background.
     */
    public void applyStyle() {
        if (textStyle.fullWidth) {
            previewText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (textStyle.showBackground) {
            // A zero colour is skipped, so this step leaves the earlier background in place.
            if (textStyle.backgroundColor != 0) {
                previewText.setBackgroundColor(textStyle.backgroundColor);
            }
            // Below 255, the colour is reapplied with the stored alpha, replacing the step above;
            // for example, alpha 128 with colour 0xFF2040A0 gives 0x802040A0.
            if (textStyle.backgroundAlpha < 255) {
                previewText.setBackgroundColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
            }
            // A positive radius replaces the flat colour with a rounded GradientDrawable of the
            // same ARGB, with the radius passed through DimenUtils.dpToPx.
            if (textStyle.cornerRadius > 0) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(DimenUtils.dpToPx(Objects.requireNonNull(getContext()), textStyle.cornerRadius));
                drawable.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
                previewText.setBackground(drawable);
            }
        }

        // Writes the stored value as padding and moves the bar to match. When the progress
        // actually changes, setProgress fires the vertical bar listener, which rewrites the
        // padding through dpToPx.
        if (textStyle.paddingHeight > 0) {
            previewText.setPadding(previewText.getPaddingLeft(),
                    textStyle.paddingHeight,
                    previewText.getPaddingRight(),
                    textStyle.paddingHeight
            );

            verticalPaddingBar.setProgress(textStyle.paddingHeight);
        }

        // Same as the vertical step, for left and right; the horizontal bar listener fires only
        // when the progress changes.
        if (textStyle.paddingWidth > 0) {
            previewText.setPadding(
                    textStyle.paddingWidth,
                    previewText.getPaddingTop(),
                    textStyle.paddingWidth,
                    previewText.getPaddingBottom()
            );

            horizontalPaddingBar.setProgress(textStyle.paddingWidth);
        }

        // Setting inputText fires its watcher, which writes the same text to the preview and to
        // textStyle once more.
        if (textStyle.text != null) {
            previewText.setText(textStyle.text);
            inputText.setText(textStyle.text);
        }

        // Uses a software layer so the shader set on the text paint is drawn.
        if (textStyle.textShader != null) {
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(textStyle.textShader);
        }

        // Icon mapping
        if (textStyle.textAlign == View.TEXT_ALIGNMENT_CENTER) {
            alignIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pe_ic_align_center));
        } else if (textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_END) {
            alignIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pe_ic_align_end));
        } else if (textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_START) {
            alignIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pe_ic_align_start));
        }

        // This last horizontal padding step reads paddingWidth as dp through DimenUtils.dpToPx and
        // overrides whatever left and right padding the earlier steps set.
        previewText.setPadding(DimenUtils.dpToPx(getContext(), textStyle.paddingWidth), previewText.getPaddingTop(), DimenUtils.dpToPx(getContext(), textStyle.paddingWidth), previewText.getPaddingBottom());
        previewText.setTextColor(textStyle.textColor);
        previewText.setTextAlignment(textStyle.textAlign);
        // TextView.setTextSize(float) takes scaled pixels, so the default 30 means 30sp.
        previewText.setTextSize(textStyle.textSize);
        FontUtils.applyFont(getContext(), previewText, textStyle.fontName);

        // A shadow is applied only when the style carries one; with no shadow in the style, the
        // preview keeps whatever shadow it already has.
        if (textStyle.textShadow != null) {
            previewText.setShadowLayer(textStyle.textShadow.radius,
                    textStyle.textShadow.dx,
                    textStyle.textShadow.dy,
                    textStyle.textShadow.color);
        }

        // Forces a redraw so the shader and layer changes show at once.
        previewText.invalidate();
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Dispatches on view id. Each branch assumes onViewCreated has already bound the views and set
     * textStyle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Makes the typing field editable and visible again, hides both panels and forces the
            // keyboard open.
            case R.id.pe_icon_text_tab:
                inputText.setFocusable(true);
                inputText.setFocusableInTouchMode(true);
                inputText.setClickable(true);
                inputText.setVisibility(View.VISIBLE);
                inputText.requestFocus();

                showTab(textTab);
                fontPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                contentLayout.invalidate();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            case R.id.pe_icon_font_tab:
                // The keyboard is hidden while inputText is still focusable; the field is then
                // hidden and made unfocusable so it cannot pull the keyboard back.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                fontPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                inputText.setVisibility(View.GONE);
                inputText.setFocusable(false);
                inputText.setFocusableInTouchMode(false);
                inputText.setClickable(false);

                showTab(fontTab);
                // Setting the progress fires the size listener, which raises values below 15 up to
                // 15.
                textSizeBar.setProgress(textStyle.textSize);
                fontAdapter.selectedIndex = textStyle.fontIndex;
                colorAdapter.selectedIndex = (textStyle.colorIndex);
                break;
            case R.id.pe_icon_color_tab:
                // Same pattern as the font tab: hide the keyboard, show this panel and disable the
                // typing field.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                colorPanel.setVisibility(View.VISIBLE);
                inputText.setFocusable(false);
                inputText.setFocusableInTouchMode(false);
                inputText.setClickable(false);

                showTab(colorTab);
                fontPanel.setVisibility(View.GONE);
                inputText.setVisibility(View.GONE);
                // Loads the bars from textStyle. Alpha bars take 255 minus alpha, so a textAlpha
                // of 200 gives progress 55, which the listener turns back into 200. Each change
                // fires the matching listener, which writes the same value back.
                textAlphaBar.setProgress(255 - textStyle.textAlpha);
                backgroundSwitch.setChecked(textStyle.showBackground);
                backgroundAlphaBar.setProgress(255 - textStyle.backgroundAlpha);
                fullWidthCheckBox.setChecked(textStyle.fullWidth);
                cornerRadiusBar.setProgress(textStyle.cornerRadius);
                horizontalPaddingBar.setProgress(textStyle.paddingWidth);
                verticalPaddingBar.setProgress(textStyle.paddingHeight);
                backgroundSwitch.setChecked(textStyle.showBackground);
                break;
            case R.id.pe_icon_done_tab:
                // A null or empty text counts as cancel; the keyboard is hidden and the dialog
                // dismissed either way.
                if (textStyle.text != null && textStyle.text.length() != 0) {
                    // Records the preview's measured pixel size in the style before handing it on.
                    textStyle.textWidth = previewText.getMeasuredWidth();
                    textStyle.textHeight = previewText.getMeasuredHeight();
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    if (listener != null) {
                        listener.onApply(textStyle);
                    }
                    dismiss();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismiss();
                }
                break;
            // Cycles center, then end, then start, then back to center; any other value leaves the
            // alignment and the icon as they are.
            case R.id.pe_icon_align_center:
                if (textStyle.textAlign == View.TEXT_ALIGNMENT_CENTER) {
                    textStyle.textAlign = View.TEXT_ALIGNMENT_TEXT_END;
                    alignIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pe_ic_align_end));
                } else if (textStyle.textAlign == View.TEXT_ALIGNMENT_TEXT_END) {
                    textStyle.textAlign  = View.TEXT_ALIGNMENT_TEXT_START;
                    alignIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pe_ic_align_start));
                } else if (textStyle.textAlign  == View.TEXT_ALIGNMENT_TEXT_START) {
                    textStyle.textAlign  = View.TEXT_ALIGNMENT_CENTER;
                    alignIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pe_ic_align_center));
                }
                previewText.setTextAlignment(textStyle.textAlign);

                //Fake text change
                previewText.setText(previewText.getText().toString().trim() + " ");
                // The trailing space followed by the trim makes the text actually change, so the
                // preview lays out again with the new alignment. The trim also removes leading and
                // trailing spaces from the preview, while textStyle.text keeps them.
                previewText.setText(previewText.getText().toString().trim());
                break;
        }
    }

    /** A font picked in the list becomes the style's font and shows in the preview. */
    @Override
    public void onFontClick(int position) {
        textStyle.fontIndex = position;
        // The cast expects the font list to hold String names. The index is stored so the font tab
        // can restore the adapter selection.
        textStyle.fontName = (String) fontAdapter.items.get(position);
        FontUtils.applyFont(getContext(), previewText, textStyle.fontName);
    }

    /** A colour picked in the list becomes the style's text colour and shows in the preview. */
    @Override
    public void onColorClick(int position) {
        textStyle.colorIndex = position;
        // The list colour is applied as it stands, alpha byte included, so it takes the place of
        // any alpha set earlier with the alpha bar.
        textStyle.textColor = (Integer) colorAdapter.items.get(position);
        previewText.setTextColor(textStyle.textColor);
    }

    /**
     * Window features must be requested before content is attached, and the dialog attaches the
     * returned view only after this method, so the no-title request belongs here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The fullscreen flag hides the status bar while the dialog is up.
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        View dialogView = inflater.inflate(R.layout.pe_dialog_edit_text, container, false);
        return dialogView;
    }

    /**
     * Each resume installs a new insets listener on the decor view, replacing the previous one.
     */
    @Override
    public void onResume() {
        super.onResume();

        View decor = getDialog().getWindow().getDecorView();


        ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(decor, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                View decorView = getDialog().getWindow().getDecorView();
                // Shrinks the incoming insets by their own left, right and bottom amounts, leaving
                // the top, and then lets the decor view apply the rest by default; a bottom inset
                // of 300 px, for example, becomes 0.
                int left = insets.getLeft();
                int right = insets.getRight();
                int bottom = insets.getBottom();


                return ViewCompat.onApplyWindowInsets(decorView, insets.impl.inset(left, 0, right, bottom));
            }
        });
    }

    /**
     * Stretches the dialog window over the screen and clears its background so only the layout
     * draws. getDialog can return null, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Binds every view, then keeps or builds textStyle, attaches all listeners and calls
     * applyStyle last, so the bar positions set there go through callbacks that are already
     * attached.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inputText = view.findViewById(R.id.pe_add_text_edit_dialog_input);
        textTab = view.findViewById(R.id.pe_icon_text_tab);
        fontTab = view.findViewById(R.id.pe_icon_font_tab);
        colorTab = view.findViewById(R.id.pe_icon_color_tab);
        alignIcon = view.findViewById(R.id.pe_icon_align_center);
        doneButton = view.findViewById(R.id.pe_icon_done_tab);
        fontPanel = view.findViewById(R.id.pe_font_panel_container);
        contentLayout = view.findViewById(R.id.ted_text_dialog_contner);
        fontList = view.findViewById(R.id.pe_font_list);
        colorList = view.findViewById(R.id.pe_color_list);
        colorPanel = view.findViewById(R.id.pe_color_panel_container);
        textAlphaBar = view.findViewById(R.id.pe_color_panel_seekbar_text_alpha);
        previewText = view.findViewById(R.id.pe_add_text_preview_edit_text);
        LinearLayout alphaLayout = view.findViewById(R.id.pe_color_panel_layout_alpha);
        backgroundSwitch = view.findViewById(R.id.pe_color_panel_switch_background);
        horizontalPaddingBar = view.findViewById(R.id.pe_color_panel_horizontal_padding);
        verticalPaddingBar = view.findViewById(R.id.pe_color_panel_vertical_padding);
        fullWidthCheckBox = view.findViewById(R.id.pe_color_panel_fullwidth);
        backgroundAlphaBar = view.findViewById(R.id.pe_color_panel_seekbar_background_alpha);
        textSizeBar = view.findViewById(R.id.pe_color_panel_seekbar_text_size);
        cornerRadiusBar = view.findViewById(R.id.pe_color_panel_corner_radius);
        textColorBar = view.findViewById(R.id.pe_color_panel_color_text_color);
        backgroundColorBar = view.findViewById(R.id.pe_color_panel_color_background);

        // Init data
        if (textStyle == null) {
            // Defaults are used only when no style was assigned earlier; a supplied style is kept
            // as is. Background off, both alphas opaque, size 30sp, horizontal padding 12 and
            // corner radius 8.
            textStyle = new Sticker();
            textStyle.textSize = 30;
            textStyle.fontName = "36.ttf";
            textStyle.textColor = Color.WHITE;
            textStyle.textAlpha = 255;
            textStyle.backgroundAlpha = 255;
            textStyle.paddingWidth = 12;
            textStyle.fontIndex = 0;
            textStyle.showBackground = false;
            textStyle.cornerRadius = 8;
            textStyle.textAlign = View.TEXT_ALIGNMENT_CENTER;
        }

        //Init style for this view
        inputText.setDialogFragment(this);

        // All five icons are given tab backgrounds by showTab, so the align and done icons share
        // the selected and unselected look.
        ArrayList<ImageView> tabs = new ArrayList<>();
        tabs.add(textTab);
        tabs.add(fontTab);
        tabs.add(colorTab);
        tabs.add(alignIcon);
        tabs.add(doneButton);


        this.tabs = tabs;

        textTab.setOnClickListener(this);
        fontTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        alignIcon.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // Both panels start hidden, so the dialog opens on the typing tab.
        fontPanel.setVisibility(View.GONE);
        colorPanel.setVisibility(View.GONE);

        // Runs before the horizontal padding listener is attached, so it only moves the bar.
        horizontalPaddingBar.setProgress(textStyle.paddingWidth);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // onClick relies on this manager, so it must be obtained before any tab can be pressed.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputText.requestFocus();
        // The typing field keeps its own fixed look; only the preview follows textStyle.
        inputText.setTextSize(20);
        inputText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        inputText.setTextColor(Color.parseColor("#424949"));
        // SHOW_FORCED opens the keyboard as soon as the dialog appears.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        showTab(textTab);
        // Set up font list

        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        Context fontContext = getContext();
        // Font names from FontUtils; onFontClick casts each item to String.
        ArrayList fonts = FontUtils.getFontList();
        // The adapter fields are set directly, and items and listener must be in place before
        // setAdapter so the first bind sees them.
        fontAdapter = new FontAdapter();
        fontAdapter.selectedIndex = 0;
        fontAdapter.inflater = LayoutInflater.from(fontContext);
        fontAdapter.context = fontContext;
        fontAdapter.items = fonts;
        fontAdapter.listener = this;
        fontList.setAdapter(fontAdapter);

        // Set up color list
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        Context colorContext = getContext();
        // onColorClick casts each item of this list to Integer.
        ArrayList colors = Sticker.getColorList();
        colorAdapter = new ColorAdapter();
        colorAdapter.selectedIndex = 0;
        colorAdapter.inflater = LayoutInflater.from(colorContext);
        colorAdapter.context = colorContext;
        colorAdapter.items = colors;
        colorAdapter.listener = this;
        colorList.setAdapter(colorAdapter);
        // Stores the picked colour unchanged, including its alpha; the second callback value is
        // ignored.
        textColorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int textColor, int bubbleColor) {
                textStyle.textColor = textColor;
                previewText.setTextColor(textColor);
            }
        });

        // Set up text alpha bar
        textAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Inverted mapping: progress 55 gives alpha 200, combined with the red, green and blue
            // of textStyle.textColor; progress 0 gives full opacity.
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                int alpha = 255 - progress;
                textStyle.textAlpha = alpha;
                previewText.setTextColor(Color.argb(alpha, Color.red(textStyle.textColor), Color.green(textStyle.textColor), Color.blue(textStyle.textColor)));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors each keystroke to the preview and the style. Clearing the field leaves
                // an empty string, which the done branch treats as cancel.
                previewText.setText(s.toString());
                textStyle.text = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backgroundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on while not pressed, and while the style says off, counts as
                // programmatic and is reverted. Reverting fires this listener again with false,
                // which clears the background. When the user presses it, or the style is already
                // on, the background turns on and applyStyle redraws everything.
                if (isChecked) {
                    // If the switch was just turned on, check if it's from user action
                    if (!backgroundSwitch.isPressed() && !textStyle.showBackground) {
                        // Not pressed by the user: force it back to OFF
                        backgroundSwitch.setChecked(false);
                        textStyle.showBackground = false;
                        applyStyle();

                    } else {
                        textStyle.showBackground = true;
                        applyStyle();
                    }
                } else {
                    // Turned OFF
                    textStyle.showBackground = false;
                    // Resource 0 removes the background drawable, and the preview goes back to
                    // wrap width even if the style still has fullWidth true.
                    previewText.setBackgroundResource(0);
                    previewText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        });

        // Each colour change runs applyStyle, which draws the background only while showBackground
        // is true.
        backgroundColorBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int backgroundColor, int bubbleColor) {
                textStyle.backgroundColor = backgroundColor;
                applyStyle();
            }
        });

        horizontalPaddingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The padding is applied through dpToPx while the raw progress is stored, which
                // applyStyle's final padding step reads back as dp.
                previewText.setPadding(
                        DimenUtils.dpToPx(Objects.requireNonNull(getContext()), progress),
                        previewText.getPaddingTop(),
                        DimenUtils.dpToPx(getContext(), progress),
                        previewText.getPaddingBottom()
                );

                textStyle.paddingWidth = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        verticalPaddingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Top and bottom get the same converted amount; left and right padding are kept.
                previewText.setPadding(
                        previewText.getPaddingLeft(),
                        DimenUtils.dpToPx(Objects.requireNonNull(getContext()), progress),
                        previewText.getPaddingRight(),
                        DimenUtils.dpToPx(getContext(), progress)
                );
                textStyle.paddingHeight = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        fullWidthCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked stretches the preview to the row width.
                    previewText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    // Unchecked returns the preview to its text width.
                    previewText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                // Stored after the layout change so applyStyle can restore full width later.
                textStyle.fullWidth = isChecked;
            }
        });

        // Set up background alpha bar
        backgroundAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                // Inverted like the text alpha bar; progress 100 gives alpha 155. The alpha is
                // stored even while the background is off, so it takes effect once the switch
                // turns on. The rebuilt drawable keeps the current corner radius.
                textStyle.backgroundAlpha = 255 - progress;
                if (textStyle.showBackground) {
                    int red = Color.red(textStyle.backgroundColor);
                    int green = Color.green(textStyle.backgroundColor);
                    int blue = Color.blue(textStyle.backgroundColor);

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.argb(textStyle.backgroundAlpha, red, green, blue));
                    drawable.setCornerRadius(DimenUtils.dpToPx(Objects.requireNonNull(getContext()), textStyle.cornerRadius));

                    previewText.setBackground(drawable);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Set up text size bar
        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                // Progress below 15 is raised to 15, so 8 gives 15sp while 40 stays 40; both the
                // style and the preview get the same size.
                textStyle.textSize = progress < 15 ? 15 : progress;
                previewText.setTextSize(progress < 15 ? 15 : progress);

            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        cornerRadiusBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The radius is always stored, but drawn only while the background is on, using
                // the current alpha and colour.
                textStyle.cornerRadius = progress;
                if (textStyle.showBackground) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(DimenUtils.dpToPx(Objects.requireNonNull(getContext()), progress));
                    drawable.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor), Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));

                    previewText.setBackground(drawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Runs after every listener is attached, so its bar updates go through the callbacks
        // above.
        applyStyle();
    }

    /**
     * onApply receives the same textStyle instance the dialog kept editing, with its text and
     * measured size filled in; onCancel is called when done is pressed with empty text.
     */
    public interface OnTextEditListener {
        void onApply(Sticker sticker);

        void onCancel();
    }
}

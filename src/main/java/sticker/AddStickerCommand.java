/*
 * Builds a text sticker whose layout and size are fixed once, in the constructor, from a
 * texteditor Sticker style. The constructor turns the style's sp and dp values into pixels and
 * lays the text out with StaticLayout in the width left after horizontal padding. It then derives
 * the width and height that getWidth and getHeight report. drawContent paints the background and
 * text inside that box, so later changes to the style's measurements are not picked up.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import dimens.DimenUtils;
import fonts.FontUtils;
import texteditor.Sticker;

/**
 * A text sticker built from a text style: the text in the style's font, colour and alpha, aligned as
 * the style says, over its rounded background when shown. Its size is the laid-out text plus padding
 * (the width of the edited row when the style is full width).
 */
public class AddStickerCommand extends BaseSticker {
    private final Sticker style;
    private final StaticLayout layout;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int paddingWidth, paddingHeight, cornerRadius, width, height;

    public AddStickerCommand(Context context, Sticker style) {
        this.style = style;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.textSize,
                context.getResources().getDisplayMetrics()));
        // The alpha comes from textAlpha alone; the alpha bits of textColor are dropped. The
        // background colour below is built the same way from backgroundAlpha.
        paint.setColor(Color.argb(style.textAlpha, Color.red(style.textColor), Color.green(style.textColor),
                Color.blue(style.textColor)));
        paint.setTypeface(FontUtils.getTypeface(context, style.fontName));
        backgroundPaint.setColor(Color.argb(style.backgroundAlpha, Color.red(style.backgroundColor),
                Color.green(style.backgroundColor), Color.blue(style.backgroundColor)));
        paddingWidth = DimenUtils.dpToPx(context, style.paddingWidth);
        paddingHeight = DimenUtils.dpToPx(context, style.paddingHeight);
        cornerRadius = DimenUtils.dpToPx(context, style.cornerRadius);
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(style.text, paint));
        // For example, text 200 px wide with 16 px padding gives 232. A full-width style with
        // textWidth 500 gives 500, and the text then lines up within 468 px.
        width = Math.max(textWidth + 2 * paddingWidth, style.fullWidth ? style.textWidth : 0);
        // Centre maps to centre and text-end to the opposite edge; any other value, start
        // included, keeps the normal edge.
        Layout.Alignment alignment = style.textAlign == View.TEXT_ALIGNMENT_CENTER ? Layout.Alignment.ALIGN_CENTER
                : style.textAlign == View.TEXT_ALIGNMENT_TEXT_END ? Layout.Alignment.ALIGN_OPPOSITE
                : Layout.Alignment.ALIGN_NORMAL;
        layout = StaticLayout.Builder.obtain(style.text, 0, style.text.length(), paint, width - 2 * paddingWidth)
                .setAlignment(alignment).build();
        height = layout.getHeight() + 2 * paddingHeight;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The sticker's alpha fades the background and text together as one layer, rather than
        // each on its own.
        canvas.saveLayerAlpha(0, 0, width, height, alpha);
        if (style.showBackground) {
            canvas.drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, backgroundPaint);
        }
        // The padding offset puts the text inside the background. The restore below undoes it
        // along with the layer.
        canvas.translate(paddingWidth, paddingHeight);
        layout.draw(canvas);
        canvas.restore();
    }
}

// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar: a colour bar; a touch picks the colour under the finger.
package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint();
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the gradient is drawn; unlike the library's bar, this stub draws no thumb.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && listener != null) {
            float pos = Math.max(0, Math.min(1, event.getX() / getWidth())) * (COLORS.length - 1);
            int i = Math.min((int) pos, COLORS.length - 2);
            int color = (Integer) new ArgbEvaluator().evaluate(pos - i, COLORS[i], COLORS[i + 1]);
            listener.onColorChangeListener(color, color);
        }
        return true;
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int color, int bubbleColor);
    }
}

/*
 * Paints a circle centred in the view, with a radius of half its shorter side, in a colour read
 * from a resource and darkened while pressed, then lets ImageView draw its drawable on top.
 * setColor and every press-state change both call invalidate, so onDraw always uses the current
 * colour and state.
 */
package com.minerel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image button: a circle filled with the colour given to setColor, darker while pressed,
 * with the image resource drawn on top.
 */
public class CircleButton extends ImageView {

    private static final float PRESSED_SHADE = 0.7f;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.GRAY;

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
        setClickable(true);
    }

    /**
     * Takes a colour resource id, such as R.color.swamp_front, not a colour value.
     */
    public void setColor(int colorResId) {
        mColor = getResources().getColor(colorResId, null);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressing changes only the drawable state; without this redraw the circle would keep its
        // old shade.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mColor;
        if (isPressed()) {
            // Each channel is scaled and truncated, e.g. red 200 becomes 140; Color.rgb sets alpha
            // to 255.
            color = Color.rgb((int) (Color.red(color) * PRESSED_SHADE),
                    (int) (Color.green(color) * PRESSED_SHADE), (int) (Color.blue(color) * PRESSED_SHADE));
        }
        mCirclePaint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                mCirclePaint);
        super.onDraw(canvas);
    }
}

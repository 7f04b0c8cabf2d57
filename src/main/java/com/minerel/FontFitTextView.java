/*
 * Whenever the text or the view's size changes, refitText starts again from the inflated text size
 * and lowers it one pixel at a time until one line of the text fits the padded width and height.
 */
package com.minerel;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text size shrinks from the size it was given until its text fits the view.
 */
public class FontFitTextView extends TextView {

    private final float mMaxTextSize;
    private final Paint mTestPaint = new Paint();

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once here; since refitText itself calls setTextSize, reading it later would let the
        // size only ever shrink.
        mMaxTextSize = getTextSize();
    }

    private void refitText(String text, int width, int height) {
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();
        // At size 0, before the first layout, fitting waits for onSizeChanged.
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        mTestPaint.set(getPaint());
        float size = mMaxTextSize;
        mTestPaint.setTextSize(size);
        // From 96 px it tries 95, 94, ... until the text fits, stopping at 1 px.
        while (size > 1 && (mTestPaint.measureText(text) > availableWidth
                || mTestPaint.getFontSpacing() > availableHeight)) {
            size--;
            mTestPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText(getText().toString(), w, h);
    }
}

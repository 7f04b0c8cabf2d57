/*
 * Robolectric tests of CircleButton and FontFitTextView built in code. layout gives a view an
 * exact size and position as a parent would, and centre draws the view into a Bitmap and returns
 * its middle pixel; native graphics mode makes those pixels real.
 */
package com.minerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.View.MeasureSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity for context
     * and resources.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void layout(View view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Until this runs the size is 0 and centre's createBitmap would throw.
        view.layout(0, 0, width, height);
    }

    private static int centre(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void circleButtonFillsWithTheResourceColourAndDiffersWhenPressed() {
        CircleButton button = new CircleButton(mActivity, null);
        layout(button, 60, 60);

        button.setColor(R.color.island_front);
        // On 60 by 60 the middle pixel (30, 30) lies in the circle, with no image over it.
        assertEquals(mActivity.getColor(R.color.island_front), centre(button));
        button.setColor(R.color.plain_front);
        assertEquals(mActivity.getColor(R.color.plain_front), centre(button));

        button.setPressed(true);
        int pressed = centre(button);
        assertNotEquals(mActivity.getColor(R.color.plain_front), pressed);
        // Alpha stays 255 because the pressed colour is built opaque.
        assertEquals(0xFF, pressed >>> 24);
    }

    @Test
    public void fontFitTextViewShrinksLongTextToFitItsWidth() {
        FontFitTextView view = new FontFitTextView(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textSize, "96sp").build());
        // One line, so width alone limits the twelve digits in 200 px.
        view.setMaxLines(1);
        layout(view, 200, 300);

        view.setText("20");
        float shortSize = view.getTextSize();
        view.setText("123456789012");
        float longSize = view.getTextSize();

        assertTrue(longSize < shortSize);
        assertTrue(view.getPaint().measureText("123456789012") <= 200);
        // It shrinks only as far as it must.
        view.getPaint().setTextSize(longSize + 1);
        assertTrue(view.getPaint().measureText("123456789012") > 200);
    }
}

/*
 * Robolectric tests of MainActivity's card: the starting counts, the limits on score and poison,
 * saving on pause, and resetScores and initScores. Its static helpers are shared with
 * MainWearActivityTest: they read and click views by id, open the preferences file the app writes,
 * and check that every themed part of a card agrees with one theme index. Native graphics mode
 * makes drawing into a Bitmap give real pixels, which the button-colour check needs.
 */
package com.minerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * The five themes are in one order across both arrays, so an index into one matches the same
     * theme in the other and the saved theme index.
     */
    static final int[] BACKS = {R.color.swamp_back, R.color.mountain_back, R.color.plain_back,
            R.color.island_back, R.color.forest_back};
    static final int[] IMAGES = {R.drawable.swamp, R.drawable.mountain, R.drawable.plain,
            R.drawable.island, R.drawable.forest};

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id, int times) {
        for (int i = 0; i < times; i++) {
            root.findViewById(id).performClick();
        }
    }

    /**
     * Same file name and mode as the app uses, so tests can seed and read what it stores.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    /** The theme index that a card's root view shows, found from its background colour. */
    static int themeOf(View root) {
        // Throws ClassCastException unless the background is a plain colour; the colour is matched
        // against each theme's resolved background, e.g. a root painted with island_back gives 3.
        int color = ((ColorDrawable) root.getBackground()).getColor();
        for (int i = 0; i < BACKS.length; i++) {
            if (root.getResources().getColor(BACKS[i], null) == color) {
                return i;
            }
        }
        throw new AssertionError("no theme has background " + Integer.toHexString(color));
    }

    /** Checks that every themed part of a card shows theme pos. */
    static void assertTheme(View root, int pos) {
        assertEquals(pos, themeOf(root));
        ImageView image = root.findViewById(R.id.background_imageView);
        // Robolectric's shadow records the resource id a drawable was loaded from, so the image is
        // matched by id.
        assertEquals(IMAGES[pos], shadowOf(image.getDrawable()).getCreatedFromResId());
        int[] fronts = {R.color.swamp_front, R.color.mountain_front, R.color.plain_front,
                R.color.island_front, R.color.forest_front};
        View poisonUp = root.findViewById(R.id.poison_up_button);
        // The button must be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(poisonUp.getWidth(), poisonUp.getHeight(),
                Bitmap.Config.ARGB_8888);
        poisonUp.draw(new Canvas(bitmap));
        // A point inside the circle, away from the arrow in the middle.
        assertEquals(root.getResources().getColor(fronts[pos], null),
                bitmap.getPixel(poisonUp.getWidth() / 2, 2 + poisonUp.getHeight() / 20));
        int arrow = bitmap.getPixel(poisonUp.getWidth() / 2, poisonUp.getHeight() / 2);
        // Theme 2 expects an opaque black arrow, every other theme white.
        assertEquals(pos == 2 ? 0xFF000000 : 0xFFFFFFFF, arrow);
        int[] fontColors = root.getResources().getIntArray(R.array.font_colors);
        int[] shadowColors = root.getResources().getIntArray(R.array.font_shadow_colors);
        for (int id : new int[] {R.id.score_textView, R.id.poison_textView}) {
            TextView count = root.findViewById(id);
            // The test expects font_colors and font_shadow_colors to be indexed by the theme
            // index.
            assertEquals(fontColors[pos], count.getCurrentTextColor());
            assertEquals(shadowColors[pos], count.getShadowColor());
            assertEquals(0f, count.getShadowDx(), 0f);
            assertTrue(count.getShadowRadius() > 0);
        }
    }

    @Test
    public void startShowsDefaultCountsOnOneTheme() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.main_layout);

        // A fresh activity with nothing saved shows 20 and 0; its theme is not fixed, so only the
        // agreement of its parts is checked.
        assertEquals("20", text(root, R.id.score_textView));
        assertEquals("0", text(root, R.id.poison_textView));
        assertTheme(root, themeOf(root));
    }

    @Test
    public void scoreStopsAt99AndAt0() {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.main_layout);

        // From 20, 85 ups would reach 105 but stop at 99; 100 downs stop at 0, and one up from 0
        // shows 1.
        click(root, R.id.score_up_button, 85);
        assertEquals("99", text(root, R.id.score_textView));
        click(root, R.id.score_down_button, 100);
        assertEquals("0", text(root, R.id.score_textView));
        click(root, R.id.score_up_button, 1);
        assertEquals("1", text(root, R.id.score_textView));
    }

    @Test
    public void poisonStopsAt0AndHasNoCap() {
        View root = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.main_layout);

        click(root, R.id.poison_down_button, 1);
        assertEquals("0", text(root, R.id.poison_textView));
        // 120 ups show 120: poison has no 99 cap as score does.
        click(root, R.id.poison_up_button, 120);
        assertEquals("120", text(root, R.id.poison_textView));
        click(root, R.id.poison_down_button, 1);
        assertEquals("119", text(root, R.id.poison_textView));
    }

    @Test
    public void pauseKeepsCountsForANewActivity() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        click(first.get().findViewById(R.id.main_layout), R.id.score_down_button, 5);
        click(first.get().findViewById(R.id.main_layout), R.id.poison_up_button, 3);
        // Pause saves the counts, so a new activity reads 20 - 5 = 15 and 0 + 3 = 3.
        first.pause();

        View root = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.main_layout);
        assertEquals("15", text(root, R.id.score_textView));
        assertEquals("3", text(root, R.id.poison_textView));
    }

    @Test
    public void resetStoresDefaultsAndInitScoresShowsThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.main_layout);
        click(root, R.id.score_up_button, 7);
        click(root, R.id.poison_up_button, 2);

        // resetScores writes the defaults and a theme index 0 to 4 but leaves the shown 27;
        // initScores then loads them into the views.
        activity.resetScores();
        assertEquals("27", text(root, R.id.score_textView));
        assertEquals(20, prefs().getInt("savescore", -1));
        assertEquals(0, prefs().getInt("savepoison", -1));
        int pos = prefs().getInt("savebackground", -1);
        assertTrue(Arrays.asList(0, 1, 2, 3, 4).contains(pos));

        activity.initScores();
        assertEquals("20", text(root, R.id.score_textView));
        assertEquals("0", text(root, R.id.poison_textView));
    }
}

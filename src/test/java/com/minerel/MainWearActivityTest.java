/*
 * Robolectric tests of MainWearActivity's pager: its first page and background, the score card's
 * use and saving of stored counts, the reset page's new card, the exit page, and MainFragmentBU's
 * theme setter. save seeds the preferences before an activity starts; swipeTo sets the pager to a
 * column of row 0 and runs the main looper so the pending fragment transaction is done before the
 * page is looked up. Column 0 is the reset page, 1 the score card and 2 the exit page.
 */
package com.minerel;

import static com.minerel.MainActivityTest.assertTheme;
import static com.minerel.MainActivityTest.click;
import static com.minerel.MainActivityTest.prefs;
import static com.minerel.MainActivityTest.text;
import static com.minerel.MainActivityTest.themeOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainWearActivityTest {

    private static void save(int score, int poison, int background) {
        // These are the keys RefreshFragment writes, so the cards read these values on start.
        prefs().edit().putInt("savescore", score).putInt("savepoison", poison)
                .putInt("savebackground", background).commit();
    }

    /** Moves the pager as a swipe that ends on column col does, and returns that page's fragment. */
    private static Fragment swipeTo(MainWearActivity activity, int col) {
        activity.mPager.setCurrentItem(0, col);
        // Fragment commits run later on the main thread; without this, the previous page would be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's id is the container the page fragments go in.
        return activity.getFragmentManager().findFragmentById(activity.mPager.getId());
    }

    @Test
    public void startsOnTheResetPageWithTheAdapterBackground() {
        MainWearActivity activity = Robolectric.buildActivity(MainWearActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mPager, content.getChildAt(0));
        assertTrue(activity.getFragmentManager().findFragmentById(activity.mPager.getId())
                instanceof RefreshFragment);
        MainPagerAdapter adapter = activity.mMainPagerAdapter;
        // The background expected is whichever square the adapter picked at mBackgroundPos,
        // compared by resource id.
        assertEquals(adapter.mBackgroundSquares[adapter.mBackgroundPos],
                shadowOf(activity.mPager.getBackground()).getCreatedFromResId());
    }

    @Test
    public void scoreCardShowsTheSavedStateFollowsTheRulesAndSavesOnPause() {
        // Chosen so three ups hit the 99 cap and two downs from 1 hit 0.
        save(98, 1, 3);
        ActivityController<MainWearActivity> controller =
                Robolectric.buildActivity(MainWearActivity.class).setup();
        View card = swipeTo(controller.get(), 1).getView();

        assertEquals("98", text(card, R.id.score_textView));
        assertEquals("1", text(card, R.id.poison_textView));
        assertTheme(card, 3);

        click(card, R.id.score_up_button, 3);
        assertEquals("99", text(card, R.id.score_textView));
        click(card, R.id.score_down_button, 120);
        assertEquals("0", text(card, R.id.score_textView));
        click(card, R.id.poison_down_button, 2);
        assertEquals("0", text(card, R.id.poison_textView));
        click(card, R.id.poison_up_button, 101);
        assertEquals("101", text(card, R.id.poison_textView));
        // Pause saves the card's counts where MainActivity reads them, so a phone card shows 0 and
        // 101.
        controller.pause();

        View phone = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.main_layout);
        assertEquals("0", text(phone, R.id.score_textView));
        assertEquals("101", text(phone, R.id.poison_textView));
    }

    @Test
    public void resetPageGivesANewCardWithTheStartingCounts() {
        save(30, 5, 1);
        ActivityController<MainWearActivity> controller =
                Robolectric.buildActivity(MainWearActivity.class).setup();
        MainWearActivity activity = controller.get();
        Fragment oldCard = swipeTo(activity, 1);
        // Poison changed on the old card must not carry over to the new one.
        click(oldCard.getView(), R.id.poison_up_button, 4);

        swipeTo(activity, 0).getView().findViewById(R.id.reset_button).performClick();
        Fragment newCard = swipeTo(activity, 1);

        // The reset made the pager build a new fragment instead of showing the kept one.
        assertNotSame(oldCard, newCard);
        assertEquals("20", text(newCard.getView(), R.id.score_textView));
        assertEquals("0", text(newCard.getView(), R.id.poison_textView));
        // The theme is the random index the reset stored, so it is read back, not fixed.
        assertTheme(newCard.getView(), prefs().getInt("savebackground", -1));
        controller.pause();
        assertEquals(20, prefs().getInt("savescore", -1));
        assertEquals(0, prefs().getInt("savepoison", -1));
    }

    @Test
    public void exitPageFinishesTheActivity() {
        MainWearActivity activity = Robolectric.buildActivity(MainWearActivity.class).setup().get();

        swipeTo(activity, 2).getView().findViewById(R.id.exit_button).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void olderCardShowsAndSavesTheThemeThatSetBackgroundGives() {
        save(40, 2, 0);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Hosted in a plain Activity, so MainFragmentBU is checked apart from the pager.
        MainFragmentBU card = new MainFragmentBU();
        controller.get().getFragmentManager().beginTransaction()
                .add(android.R.id.content, card).commitNow();
        assertEquals(0, themeOf(card.getView()));
        assertEquals("40", text(card.getView(), R.id.score_textView));

        card.setBackground(4);
        // Detach then attach destroys and recreates the card's view, so the check below sees a
        // view built after setBackground(4).
        controller.get().getFragmentManager().beginTransaction().detach(card).commitNow();
        controller.get().getFragmentManager().beginTransaction().attach(card).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTheme(card.getView(), 4);
        // Pause must save the theme set by setBackground.
        controller.pause();
        assertEquals(4, prefs().getInt("savebackground", -1));
    }
}

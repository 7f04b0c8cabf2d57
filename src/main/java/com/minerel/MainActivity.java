/*
 * Runs a one-screen counter for a score and a poison count, with four buttons routed through a
 * single onClick that dispatches by view id. onCreate loads the counts from shared preferences,
 * picks a random theme index, binds the views and then calls initScores, which paints every themed
 * view from that index. onPause writes the counts back, and resetScores puts them back to 20 and 0
 * in storage. The theme index mBackgroundPos is read at the same position in the three resource
 * arrays and the two font arrays.
 */
package com.minerel;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Single-screen tracker for a score and a poison count. Both are kept in the preferences file
 * named by PREFS_NAME, so they survive restarts.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private static final String PREFS_NAME = "MainActivity";

    /**
     * MainFragment and MainFragmentBU use these same key strings, so all three read and write the
     * same entries.
     */
    private static final String SAVE_SCORE = "savescore";
    private static final String SAVE_POISON = "savepoison";
    private static final String SAVE_BACKGROUND = "savebackground";
    private static final String FIRST_RUN = "firstrun";

    private String mPlayerName;
    private int mPoison;
    private int mScore;
    private int mBackgroundPos;

    private boolean mFirstRun = true;

    public static final float SCORE_SHADOW_DX = 0;
    public static final float SCORE_SHADOW_DY = 0;
    public static final float SCORE_SHADOW_RADIUS = 15;

    public static final float POISON_SHADOW_DX = 0;
    public static final float POISON_SHADOW_DY = 0;
    public static final float POISON_SHADOW_RADIUS = 6;

    private int[] fontColors;
    private int[] fontShadowColors;

    /**
     * The three theme arrays are parallel: positions 0 to 4 each select one matching foreground
     * colour, background colour and image, so an entry added to one must be added to all.
     */
    private int[] mForegroundColors = {R.color.swamp_front, R.color.mountain_front,
        R.color.plain_front, R.color.island_front,
        R.color.forest_front};

    private int[] mBackgroundColors = {R.color.swamp_back, R.color.mountain_back,
        R.color.plain_back, R.color.island_back,
        R.color.forest_back};

    private int[] mBackgroundImages = {R.drawable.swamp, R.drawable.mountain,
        R.drawable.plain, R.drawable.island,
        R.drawable.forest};

    CircleButton mIncreasePoisonButton;
    CircleButton mDecreasePoisonButton;
    Button mIncreaseScoreButton;
    Button mDecreaseScoreButton;
    FontFitTextView mScoreTextView;
    FontFitTextView mPoisonTextView;
    ImageView mBackgroundImageView;
    ImageView mFirstRunImageView;

    private static final int SWIPE_MIN_DISTANCE = 10;
    private static final int SWIPE_MAX_OFF_PATH = 500;
    private static final int SWIPE_THRESHOLD_VELOCITY = 10;
    View.OnTouchListener mGestureListener;
    GestureDetector mGestureDetector;

    View mMainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_layout);
        mMainView = findViewById(R.id.main_layout);

        // Font and shadow colours are indexed by the same theme position as the arrays above, so
        // these resources need at least five entries.
        fontColors = getResources().getIntArray(R.array.font_colors);
        fontShadowColors = getResources().getIntArray(R.array.font_shadow_colors);

        SharedPreferences prefs =  getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        mFirstRun = prefs.getBoolean(FIRST_RUN, true);
        // Math.random() is in [0, 1), so times 5 and truncated it gives 0 to 4; for example 0.73
        // becomes 3.65 and then 3, the island entries. The stored background key is not read here,
        // so each launch draws a fresh theme.
        mBackgroundPos = (int) (Math.random() * 5);
        // Without saved values the score starts at 20 and poison at 0, the same values resetScores
        // writes.
        mScore = prefs.getInt(SAVE_SCORE , 20);
        mPoison = prefs.getInt(SAVE_POISON , 0);

        mMainView.setBackgroundResource(mBackgroundColors[mBackgroundPos]);

        mBackgroundImageView = (ImageView) findViewById(R.id.background_imageView);

        mIncreasePoisonButton = (CircleButton) findViewById(R.id.poison_up_button);
        mIncreasePoisonButton.setOnClickListener(this);

        mDecreasePoisonButton = (CircleButton) findViewById(R.id.poison_down_button);
        mDecreasePoisonButton.setOnClickListener(this);

        mIncreaseScoreButton = (Button) findViewById(R.id.score_up_button);
        mIncreaseScoreButton.setOnClickListener(this);

        mDecreaseScoreButton = (Button) findViewById(R.id.score_down_button);
        mDecreaseScoreButton.setOnClickListener(this);

        mScoreTextView = (FontFitTextView) findViewById(R.id.score_textView);
        mPoisonTextView = (FontFitTextView) findViewById(R.id.poison_textView);
        // initScores dereferences every view field above, so it has to run after all the
        // findViewById calls.
        initScores();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * commit() writes synchronously before super.onPause, so the counts are on disk once the
     * activity leaves the foreground; the theme index is written too, though onCreate here draws a
     * new one.
     */
    @Override
    public void onPause() {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt(SAVE_BACKGROUND, mBackgroundPos);
        editor.putInt(SAVE_SCORE, mScore);
        editor.putInt(SAVE_POISON, mPoison);
        editor.commit();

        super.onPause();
    }

    /**
     * Compares the clicked view's id with each button's id in turn; a view matching none of them
     * is ignored.
     */
    @Override
    public void onClick(View view) {
        int myId = view.getId();

        if (mIncreasePoisonButton.getId() == myId) {

            increasePoisonCount();

        } else if (mDecreasePoisonButton.getId() == myId) {

            decreasePoisonCount();

        } else if (mIncreaseScoreButton.getId() == myId) {

            increaseScore();

        } else if (mDecreaseScoreButton.getId() == myId) {

            decreaseScore();
        }
    }

    /**
     * Poison has a floor of 0 in decreasePoisonCount but no upper cap here; the label is refreshed
     * after the increment.
     */
    private void increasePoisonCount() {

        mPoison++;

        mPoisonTextView.setText(Integer.toString(mPoison));

        if (mPoison >= 10) {
        }

        mPoisonTextView.setText(Integer.toString(mPoison));
    }

    private void decreasePoisonCount() {
        if (mPoison > 0) {
            mPoison--;
            mPoisonTextView.setText(Integer.toString(mPoison));
        }
    }

    /**
     * Score is capped at 99: 98 becomes 99, but at 99 a click changes nothing, not even the label.
     */
    private void increaseScore() {
        if (mScore < 99) {
            mScore++;
            mScoreTextView.setText(Integer.toString(mScore));
        }
    }

    /**
     * Decrements first and then clamps, so a score of 0 goes to -1 and back to 0; the label is
     * rewritten in every case.
     */
    private void decreaseScore() {
        mScore--;
        if (mScore <= 0) {
            mScore = 0;
        }
        mScoreTextView.setText(Integer.toString(mScore));
    }

    /**
     * Commits a new theme index, score 20 and poison 0, but touches no view, so the screen keeps
     * showing the old values until initScores runs.
     */
    public void resetScores() {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        mBackgroundPos = (int) (Math.random() * 5);
        mScore = 20;
        mPoison = 0;

        editor = prefs.edit();
        editor.putInt(SAVE_BACKGROUND, mBackgroundPos);
        editor.putInt(SAVE_SCORE, mScore);
        editor.putInt(SAVE_POISON, mPoison);
        editor.commit();
    }

    /**
     * Repaints every themed view from mBackgroundPos and the current counts. Only theme index 2,
     * the plain entries, gets black arrow icons; indexes 0, 1, 3 and 4 get white ones.
     */
    public void initScores() {
        fontColors = getResources().getIntArray(R.array.font_colors);
        fontShadowColors = getResources().getIntArray(R.array.font_shadow_colors);

        mBackgroundImageView.setImageResource(mBackgroundImages[mBackgroundPos]);

        mIncreasePoisonButton.setColor(mForegroundColors[mBackgroundPos]);
        mDecreasePoisonButton.setColor(mForegroundColors[mBackgroundPos]);

        switch (mBackgroundPos) {
            case 2:
                mIncreasePoisonButton.setImageResource(R.drawable.ic_up_black);
                mDecreasePoisonButton.setImageResource(R.drawable.ic_down_black);

                break;
            default:
                mIncreasePoisonButton.setImageResource(R.drawable.ic_up_white);
                mDecreasePoisonButton.setImageResource(R.drawable.ic_down_white);
        }

        mScoreTextView.setText(Integer.toString(mScore));
        mScoreTextView.setTextColor(fontColors[mBackgroundPos]);
        // Score text gets a wider glow (radius 15) than poison text (radius 6), both centred with
        // zero offset.
        mScoreTextView.setShadowLayer(SCORE_SHADOW_RADIUS, SCORE_SHADOW_DX, SCORE_SHADOW_DY,
                fontShadowColors[mBackgroundPos]);

        mPoisonTextView.setText(Integer.toString(mPoison));
        mPoisonTextView.setTextColor(fontColors[mBackgroundPos]);
        mPoisonTextView.setShadowLayer(POISON_SHADOW_RADIUS, POISON_SHADOW_DX, POISON_SHADOW_DY,
                fontShadowColors[mBackgroundPos]);
    }
}

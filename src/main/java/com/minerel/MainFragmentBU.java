/*
 * Holds a fragment copy of the score and poison counter that shares MainActivity's preference file
 * and keys. The retained instance loads counts and theme once in onCreate, onCreateView builds and
 * colours the view tree from those fields, clicks adjust them, and onPause commits them.
 * setBackground can change the theme index from outside, but the change becomes visible only the
 * next time onCreateView runs.
 */
package com.minerel;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class MainFragmentBU extends Fragment implements View.OnClickListener {

    /**
     * Same file name and keys as MainActivity, so this fragment reads and writes the same stored
     * entries.
     */
    private static final String PREFS_NAME = "MainActivity";

    private static final String SAVE_SCORE = "savescore";
    private static final String SAVE_POISON = "savepoison";
    private static final String SAVE_BACKGROUND = "savebackground";

    private String mPlayerName;

    private int mPoison;
    private int mScore;
    private int mBackgroundPos;

    public static final float SCORE_SHADOW_DX = 0;
    public static final float SCORE_SHADOW_DY = 0;
    public static final float SCORE_SHADOW_RADIUS = 15;

    public static final float POISON_SHADOW_DX = 0;
    public static final float POISON_SHADOW_DY = 0;
    public static final float POISON_SHADOW_RADIUS = 6;

    private int[] fontColors;
    private int[] fontShadowColors;

    /**
     * Parallel arrays indexed by mBackgroundPos; each position from 0 to 4 picks one matching
     * foreground colour, background colour and image.
     */
    public int[] mForegroundColors = {R.color.swamp_front, R.color.mountain_front,
            R.color.plain_front, R.color.island_front,
            R.color.forest_front};

    public int[] mBackgroundColors = {R.color.swamp_back, R.color.mountain_back,
            R.color.plain_back, R.color.island_back,
            R.color.forest_back};

    public int[] mBackgroundImages = {R.drawable.swamp, R.drawable.mountain,
            R.drawable.plain, R.drawable.island,
            R.drawable.forest};

    CircleButton mIncreasePoisonButton;
    CircleButton mDecreasePoisonButton;
    Button mIncreaseScoreButton;
    Button mDecreaseScoreButton;
    FontFitTextView mScoreTextView;
    FontFitTextView mPoisonTextView;
    ImageView mBackgroundImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so that a configuration change keeps this instance and its fields; only the
        // view is rebuilt.
        setRetainInstance(true);

        fontColors = getActivity().getResources().getIntArray(R.array.font_colors);
        fontShadowColors = getActivity().getResources().getIntArray(R.array.font_shadow_colors);

        SharedPreferences prefs =  getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // If nothing is stored yet, a random index from 0 to 4 is used, e.g. 0.95 * 5 = 4.75
        // truncates to 4, the forest entries.
        mBackgroundPos = prefs.getInt(SAVE_BACKGROUND , (int) (Math.random() * 5));
        mScore = prefs.getInt(SAVE_SCORE , 20);
        mPoison = prefs.getInt(SAVE_POISON , 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.basic_score_card_layout_round, container, false);

        // Every themed call below indexes arrays with mBackgroundPos, so it has to be in 0 to 4 by
        // now, including any value set through setBackground.
        rootView.setBackgroundResource(mBackgroundColors[mBackgroundPos]);

        mBackgroundImageView =
                (ImageView) rootView.findViewById(R.id.background_imageView);

        mBackgroundImageView.setImageResource(mBackgroundImages[mBackgroundPos]);

        mIncreasePoisonButton =
                (CircleButton) rootView.findViewById(R.id.poison_up_button);

        mIncreasePoisonButton.setColor(mForegroundColors[mBackgroundPos]);

        mIncreasePoisonButton.setOnClickListener(this);

        mDecreasePoisonButton =
                (CircleButton) rootView.findViewById(R.id.poison_down_button);

        mDecreasePoisonButton.setColor(mForegroundColors[mBackgroundPos]);

        mDecreasePoisonButton.setOnClickListener(this);

        // Index 2 gets black arrows; every other index falls to the default and gets white ones.
        switch (mBackgroundPos) {
            case 2:
                mIncreasePoisonButton.setImageResource(R.drawable.ic_up_black);
                mDecreasePoisonButton.setImageResource(R.drawable.ic_down_black);

                break;
            default:
                mIncreasePoisonButton.setImageResource(R.drawable.ic_up_white);
                mDecreasePoisonButton.setImageResource(R.drawable.ic_down_white);
        }

        mIncreaseScoreButton =
                (Button) rootView.findViewById(R.id.score_up_button);

        mIncreaseScoreButton.setOnClickListener(this);

        mDecreaseScoreButton =
                (Button) rootView.findViewById(R.id.score_down_button);

        mDecreaseScoreButton.setOnClickListener(this);

        mScoreTextView = (FontFitTextView) rootView.findViewById(R.id.score_textView);

        // Labels are filled from the fields, so the counts survive view recreation.
        mScoreTextView.setText(Integer.toString(mScore));
        mScoreTextView.setTextColor(fontColors[mBackgroundPos]);
        mScoreTextView.setShadowLayer(SCORE_SHADOW_RADIUS, SCORE_SHADOW_DX, SCORE_SHADOW_DY,
                fontShadowColors[mBackgroundPos]);

        mPoisonTextView = (FontFitTextView) rootView.findViewById(R.id.poison_textView);

        mPoisonTextView.setText(Integer.toString(mPoison));
        mPoisonTextView.setTextColor(fontColors[mBackgroundPos]);
        mPoisonTextView.setShadowLayer(POISON_SHADOW_RADIUS, POISON_SHADOW_DX, POISON_SHADOW_DY,
                fontShadowColors[mBackgroundPos]);

        return rootView;
    }

    /**
     * Saves theme, score and poison with a synchronous commit before the superclass pause runs.
     */
    @Override
    public void onPause() {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt(SAVE_BACKGROUND, mBackgroundPos);
        editor.putInt(SAVE_SCORE, mScore);
        editor.putInt(SAVE_POISON, mPoison);
        editor.commit();

        super.onPause();
    }

    /**
     * Dispatches by id; a view that is none of the four buttons does nothing.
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
     * Poison is unbounded above; only decreasePoisonCount keeps it at 0 or more.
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
     * At 99 the call changes nothing, leaving count and label as they are.
     */
    private void increaseScore() {
        if (mScore < 99) {
            mScore++;
            mScoreTextView.setText(Integer.toString(mScore));
        }
    }

    /**
     * Clamps after decrementing, so 1 gives 0 and 0 gives -1 then 0; the label is set each time.
     */
    private void decreaseScore() {
        mScore--;
        if (mScore <= 0) {
            mScore = 0;
        }
        mScoreTextView.setText(Integer.toString(mScore));
    }

    /**
     * Stores the theme index without a range check or repaint; the new value shows once
     * onCreateView rebuilds the views, and the next onPause saves it.
     */
    public void setBackground(int pos) {

        mBackgroundPos = pos;

        if (mBackgroundImageView == null) {
        }
    }
}

/*
 * Inflates the reset layout; a click on its button writes score 20, poison 0 and a random theme
 * index to the shared preferences and then calls refresh on the host, which must be a
 * MainWearActivity or the cast throws ClassCastException.
 */
package com.minerel;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reset page of the watch pager. It stores the starting counts and a new theme under the keys that
 * MainFragment reads, then has the activity swap in a MainFragment that rereads them.
 */
public class RefreshFragment extends Fragment implements View.OnClickListener {

    private static final String PREFS_NAME = "MainActivity";

    private static final String SAVE_SCORE = "savescore";
    private static final String SAVE_POISON = "savepoison";
    private static final String SAVE_BACKGROUND = "savebackground";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.reset_layout, container, false);

        rootView.findViewById(R.id.reset_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor =
                getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Math.random is below 1, so this gives 0 to 4; e.g. 0.93 * 5 = 4.65 becomes 4.
        editor.putInt(SAVE_BACKGROUND, (int) (Math.random() * 5));
        editor.putInt(SAVE_SCORE, 20);
        editor.putInt(SAVE_POISON, 0);
        // commit stores the values before it returns, so they are in place when refresh runs.
        editor.commit();

        ((MainWearActivity) getActivity()).refresh();
    }
}

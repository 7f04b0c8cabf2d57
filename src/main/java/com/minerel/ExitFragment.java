/*
 * Inflates the exit layout, uses the fragment itself as the click listener of its exit button, and
 * finishes the hosting activity on a click.
 */
package com.minerel;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Exit page of the watch pager: its button closes the activity.
 */
public class ExitFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.exit_layout, container, false);

        // exit_button must be in exit_layout, or findViewById gives null and this call throws.
        rootView.findViewById(R.id.exit_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        getActivity().finish();
    }
}

/*
 * Inflates the onboarding layout and attaches one click listener to its got-it button once the
 * view exists.
 */
package com.emc.cloudiq.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.emc.cloudiq.R;

import app.onboarding.OnboardingLoginClickListener;

public class OnboardingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onboarding, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        Button buttonGotIt = rootView.findViewById(R.id.onboarding_got_it_button);
        // The listener is built with this fragment, so any action it takes runs with this fragment
        // as its context.
        OnboardingLoginClickListener loginClickListener = new OnboardingLoginClickListener(this);
        buttonGotIt.setOnClickListener(loginClickListener);
    }
}

/*
 * Picks the start-up path from stored credentials. It reads the CREDENTIALS string from the
 * injected SharedPreferences. If the string is non-empty, it shows the progress bar and asks the
 * LoginViewModel to load the credentials. Otherwise it clears the credentials and navigates to
 * navigation_login_clear.
 */
package com.emc.cloudiq.ui.splashscreen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.emc.cloudiq.R;

import dagger.android.support.DaggerFragment;

import androidx.navigation.Navigation;

import javax.inject.Inject;

import app.ui.login.LoginViewModel;

/*
* Wait for last saved credentials to valid if available
* */

public class SplashScreenFragment extends DaggerFragment {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        ProgressBar pbSplash = rootView.findViewById(R.id.splash_screen_progress);
        // Scoped to the activity, so every fragment of this activity that asks for LoginViewModel
        // with this factory gets this same instance.
        LoginViewModel viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(LoginViewModel.class);

        // A missing key reads as the empty default, so an absent value and an empty stored value
        // take the same branch.
        if (!preferences.getString("CREDENTIALS", "").isEmpty()) {
            pbSplash.setVisibility(View.VISIBLE);
            viewModel.loadCredentials();
        } else {
            // Credentials are cleared before navigating away, so the login screen finds no
            // leftover state in the shared view model.
            viewModel.clearCredentials();
            Navigation.findNavController(rootView).navigate(R.id.navigation_login_clear, null, null);
        }
    }
}

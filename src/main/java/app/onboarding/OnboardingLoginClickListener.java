/*
 * Handles a tap on the onboarding screen by asking the navigation controller that owns the held
 * fragment to move to the login destination, passing null for both the argument bundle and the
 * navigation options.
 */
package app.onboarding;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.emc.cloudiq.R;
import com.emc.cloudiq.ui.onboarding.OnboardingFragment;

/**
 * Listener on the onboarding screen that navigates to the login destination.
 */
public final class OnboardingLoginClickListener implements View.OnClickListener {
    public final OnboardingFragment onboardingFragment;
    
    public OnboardingLoginClickListener(OnboardingFragment onboardingFragment){
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(onboardingFragment).navigate(R.id.navigation_login_clear, null, null);
    }
}

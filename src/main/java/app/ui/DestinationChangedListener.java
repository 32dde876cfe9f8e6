/*
 * Restyles the activity's shared app bar, bottom bar and window whenever the navigation controller
 * reports a new destination. It reads the view references and the three destination id lists held
 * by MainNavigator. For each change it makes four separate choices: whether the bars are shown,
 * which toolbar style applies, whether the window is secure, and how the soft keyboard adjusts it.
 * Every choice sets both of its branches, so the result depends only on the new destination and
 * not on the one before it.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.emc.cloudiq.R;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {

    public final MainNavigator navigator;

    public DestinationChangedListener(MainNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination dest, Bundle args) {
        if (navigator.topLevelDestinations.contains(dest.getId())) {
            // Builds new ConstraintLayout params from the coordinator's current ones and zeroes
            // all margins, because both bars are hidden on these screens and no space is reserved
            // for them.
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(navigator.coordinatorLayout.getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            navigator.appBar.setVisibility(View.GONE);
            navigator.bottomNavigation.setVisibility(View.GONE);
            navigator.coordinatorLayout.setLayoutParams(params);
        } else {
            // Any destination outside the top-level list brings the bars and the bottom margin
            // back, so moving on from splash or login restores them.
            navigator.showBottomNavigation();
        }
        // Tab screens use the lighter blue bar with the logo and the custom title view and no up
        // arrow. Every other screen gets the dark bar, the built-in title and a back arrow. Tab
        // screens therefore run showBottomNavigation twice per change.
        if (navigator.tabDestinations.contains(dest.getId())) {
            navigator.showBottomNavigation();
            navigator.appBar.setExpanded(true);
            navigator.actionBar.setDisplayShowTitleEnabled(false);
            navigator.actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(navigator.activity, R.color.blue)));
            navigator.actionBar.setDisplayHomeAsUpEnabled(false);
            navigator.actionBar.setTitle("");
            navigator.logoView.setVisibility(View.VISIBLE);
            navigator.titleView.setVisibility(View.VISIBLE);
        } else {
            navigator.appBar.setExpanded(true);
            navigator.actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(navigator.activity, R.color.blue_dark)));
            navigator.actionBar.setDisplayHomeAsUpEnabled(true);
            navigator.logoView.setVisibility(View.GONE);
            navigator.titleView.setVisibility(View.GONE);
            navigator.actionBar.setDisplayShowTitleEnabled(true);
            navigator.actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        // Login and settings turn on FLAG_SECURE, which blocks screenshots of the window. Every
        // other destination clears it, so the flag never stays on after leaving them.
        if (navigator.secureDestinations.contains(dest.getId())) {
            navigator.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            navigator.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Only the feedback screen resizes the window for the soft keyboard; every other
        // destination pans it instead.
        if (R.id.feedback_destination == dest.getId()) {
            navigator.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            navigator.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}

/*
 * Owns navigation for the single activity. It finds the nav controller and the app bar, bottom bar
 * and coordinator views by id once, so it must be built after the activity's content view is set.
 * It then wires the bottom bar and action bar to the controller and registers
 * DestinationChangedListener, which reads this object's fields and id lists on every change.
 * Forward navigation always goes through navController, while up navigation goes through
 * currentNavController.
 */
package app.ui;

import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.List;

public class MainNavigator {

    public final SingleActivity activity;
    public final NavController navController;
    /**
     * Controller used for up navigation. It starts as navController and showRoot points it back
     * there; it is public and not final, so other code can repoint it.
     */
    public NavController currentNavController;

    public final ImageView logoView;
    public final TextView titleView;

    public final BottomNavigationView bottomNavigation;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;

    public final ActionBar actionBar;

    /**
     * Screens shown without app bar or bottom bar; DestinationChangedListener hides both and
     * clears the coordinator's margins for these ids.
     */
    public final List<Integer> topLevelDestinations = Arrays.asList(
        R.id.splash_screen_destination,
        R.id.login_destination,
        R.id.maintenance_mode_destination,
        R.id.onboarding_destination);

    /**
     * The bottom-bar tabs, styled with the logo and custom title and no up arrow.
     */
    public final List<Integer> tabDestinations = Arrays.asList(
        R.id.overview_destination,
        R.id.systems_destination,
        R.id.notifications_destination,
        R.id.settings_destination);

    /**
     * Screens whose window gets FLAG_SECURE.
     */
    public final List<Integer> secureDestinations = Arrays.asList(
        R.id.login_destination,
        R.id.settings_destination);

    public MainNavigator(SingleActivity activity) {
        this.activity = activity;
        // Navigation.findNavController throws IllegalStateException if this view has no
        // NavController set.
        this.navController = Navigation.findNavController(activity.findViewById(R.id.nav_host_fragment));
        currentNavController = navController;
        actionBar = activity.getSupportActionBar();
        logoView = activity.findViewById(R.id.appbar_logo);
        titleView = activity.findViewById(R.id.appbar_title);
        bottomNavigation = activity.findViewById(R.id.bottom_navigation);
        appBar = activity.findViewById(R.id.appBar);
        coordinatorLayout = activity.findViewById(R.id.coordinator);

        // getSupportActionBar() can return null when the activity has no action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false); //remove arrows
        }

        //////////////////////////////////////////
        // BottomNavigationView listeners
        //////////////////////////////////////////
        NavigationUI.setupWithNavController(bottomNavigation, navController);
        // Reselecting a tab is routed to a listener with an empty body, so the bottom bar does not
        // navigate to the tab again.
        bottomNavigation.setOnNavigationItemReselectedListener(new NavReselectListener(this));

        //////////////////////////////////////////
        // AppBar configuration
        //////////////////////////////////////////

        // Only the innermost start destination counts as top level for the app bar. For example, a
        // root graph starting at a nested graph whose start is splash adds only the splash id.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        // Lets the controller drive the action bar title and up arrow. DestinationChangedListener,
        // added below, then sets the style per destination.
        NavigationUI.setupActionBarWithNavController(activity, navController, appBarConfiguration);

        // addOnDestinationChangedListener calls the listener at once if the controller already has
        // a current destination, so the chrome is styled right away.
        navController.addOnDestinationChangedListener(new DestinationChangedListener(this));
    }

    public Integer currentDestination() {
        // Null while the controller has no current destination, otherwise that destination's id.
        return navController.getCurrentDestination()==null?null:navController.getCurrentDestination().getId();
    }

    public void navigate(int destination) {
        // Null options and extras mean the destination's or action's own defaults apply.
        navController.navigate(destination, null, null);
    }

    public void navigateToUri(Uri uri) {
        navController.navigate(uri);
    }

    /**
     * Navigates up; from a deep link into another task it restarts this task at the parent. Returns
     * false at the root start.
     */
    public boolean navigateUpOrRestart() {
        // Goes through currentNavController, so up follows whichever controller that field points
        // at.
        return currentNavController.navigateUp();
    }

    /** Back at a nested graph's empty root: up navigation goes to the app's own graph again. */
    public void showRoot() {
        currentNavController = navController;
    }

    public final void showBottomNavigation() {
        // The bottom bar's height becomes the coordinator's bottom margin, so content ends above
        // the bar.
        int actionBarSize = bottomNavigation.getHeight();
        // A bar that has not been laid out yet reports 0, so the theme's actionBarSize is used
        // instead. For example, 56dp at 3x density gives a 168 px margin.
        if (actionBarSize == 0) {
            // Calculate ActionBar height
            TypedValue tv = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            actionBarSize = activity.getResources().getDimensionPixelSize(tv.resourceId);
        }
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(coordinatorLayout.getLayoutParams());
        params.setMargins(0, 0, 0, actionBarSize);

        // Takes the bar's first child as its menu view and the menu item at index 2 as the item
        // that receives the notifications badge. If the layout differs, either cast throws
        // ClassCastException.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(2);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        // The badge is added once; later calls find it in place.
        if (itemView.findViewById(R.id.navigation_notifications_badge) == null) {
            // The menu view is passed only for layout params; attach is false and addView places
            // the badge inside the item.
            View badge = LayoutInflater.from(activity).inflate(R.layout.notification_badge,
                    bottomNavigationMenuView,
                    false
            );

            itemView.addView(badge);
        }

        appBar.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.VISIBLE);
        // The new margins apply only after both bars are made visible.
        coordinatorLayout.setLayoutParams(params);
    }

    public void openSystemDetails(String systemId, String systemType) {
        // Fills the {systemId} and {category} placeholders of the URI template, then navigates by
        // deep link. A null systemId or systemType makes String.replace throw
        // NullPointerException.
        String uri = activity.getString(R.string.uri_system_details)
                .replace("{systemId}", systemId)
                .replace("{category}", systemType);
        navigateToUri(Uri.parse(uri));
    }
}

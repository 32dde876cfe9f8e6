package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import h.s.l_2$a;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Sets up the single activity's navigation: bottom bar wiring, the app bar top-level set, and the
 * destination listener. Also offers navigation helpers.
 */
public class MainNavigator {

    public final SingleActivity activity;
    public final NavController navController;
    /**
     * Used by navigateUpOrRestart and starts out equal to navController.
     */
    public NavController currentNavController;

    public final ImageView logoView;
    public final TextView titleView;

    public final BottomNavigationView bottomNavigation;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinatorLayout;

    public final h.b.c.a actionBar;

    /**
     * Destinations shown with no app bar and no bottom navigation.
     */
    public final List<Integer> topLevelDestinations = Arrays.asList(
        R.id.splash_screen_destination,
        R.id.login_destination,
        R.id.maintenance_mode_destination,
        R.id.onboarding_destination);

    /**
     * Tab destinations that get the logo, title and blue bar.
     */
    public final List<Integer> settingsDestinations = Arrays.asList(
        R.id.overview_destination,
        R.id.systems_destination,
        R.id.notifications_destination,
        R.id.settings_destination);

    /**
     * Destinations whose window gets FLAG_SECURE.
     */
    public final List<Integer> fullScreenDestinations = Arrays.asList(
        R.id.login_destination,
        R.id.settings_destination);

    public MainNavigator(SingleActivity activity) {
        this.activity = activity;
        this.navController = h.h.b.f_2.r(activity.findViewById(R.id.nav_host_fragment));
        currentNavController = navController;
        actionBar = activity.r();
        logoView = activity.findViewById(R.id.appbar_logo);
        titleView = activity.findViewById(R.id.appbar_title);
        bottomNavigation = activity.findViewById(R.id.bottom_navigation);
        appBar = activity.findViewById(R.id.appBar);
        coordinatorLayout = activity.findViewById(R.id.coordinator);

        // activity.r() can return null when the activity has no action bar.
        if (actionBar != null) {
            actionBar.o(false); //remove arrows
        }

        //////////////////////////////////////////
        // BottomNavigationView listeners
        //////////////////////////////////////////
        bottomNavigation.setOnNavigationItemSelectedListener(new h.s.w.d(navController));
        // Passed as a weak reference so this listener alone does not keep the bottom bar
        // reachable.
        WeakReference<BottomNavigationView> weakReference = new WeakReference<>(bottomNavigation);
        navController.a(new h.s.w.e(weakReference, navController));
        bottomNavigation.setOnNavigationItemReselectedListener(new NavReselectListener(this));

        //////////////////////////////////////////
        // AppBar configuration
        //////////////////////////////////////////

        h.s.j_2 currentTopLevelDestination = navController.f();
        // Holds one id, the innermost start destination, so only that screen counts as top level
        // for the app bar.
        HashSet<Integer> destinationSet = new HashSet<>();
        // descend through nested graphs to the start destination
        while (currentTopLevelDestination instanceof h.s.l_2) {
            h.s.l_2 graph = (h.s.l_2) currentTopLevelDestination;
            currentTopLevelDestination = graph.p(graph.n);
        }
        // For example, a root graph starting at a nested graph whose start is splash adds only the
        // splash id.
        destinationSet.add(currentTopLevelDestination.g);
        h.s.w.c appBarConfiguration = new h.s.w.c(destinationSet, null, null, null);
        navController.a(new h.s.w.b(activity, appBarConfiguration));

        navController.a(new DestinationChangedListener(this));
    }

    public Integer getCurrentDestinationId() {
        // Returns null when the controller has no current destination.
        return navController.d()==null?null:navController.d().g;
    }

    public void navigateTo(int destination) {
        navController.h(destination, null, null);
    }

    /**
     * Matches the URI against the graph's deep links. Throws IllegalArgumentException when nothing
     * matches.
     */
    public void navigateToUri(Uri uri) {
        NavController controller = navController;
        h.s.i_2 request = new h.s.i_2(uri, null, null);
        h.s.j_2.a result = controller.d.l(request);
        if (result != null) {
            Bundle arg = result.f;
            controller.i(result.e, arg, null, null);
        } else {
            throw new IllegalArgumentException("Navigation destination that matches request " + request + " cannot be found in the navigation graph " + controller.d);
        }
    }

    /**
     * When e() is not 1, this defers to j(). Otherwise it climbs parent graphs and restarts the
     * task at the first parent it is not the start of. Returns false at the root start.
     */
    public boolean navigateUpOrRestart() {
        NavController controller = currentNavController;
        if (controller.e() == 1) {
            h.s.j_2 currentNode = controller.d();
            int destId = currentNode.g;
            // destId moves up to each parent's id, so every step compares a graph's start with the
            // child just climbed out of.
            for (h.s.l_2 parent = currentNode.f; parent != null; parent = parent.f) {
                // not at a graph's start destination: restart the task with a deep link to the parent
                if (parent.n != destId) {
                    Bundle b = new Bundle();
                    Activity activity = controller.b_3;
                    // Arguments from the launching deep link are carried over only when the
                    // launching intent has data.
                    if (activity != null && activity.getIntent() != null
                            && controller.b_3.getIntent().getData() != null) {
                        b.putParcelable(
                                "android-support-nav:controller:deepLinkIntent",
                                controller.b_3.getIntent());
                        h.s.j_2.a currentDestination = controller.d.l(
                                new h.s.i_2(controller.b_3.getIntent()));
                        if (currentDestination != null) {
                            b.putAll(currentDestination.f);
                        }
                    }

                    Context toolbarContext = controller.a_4;
                    Intent intent = null;
                    // An Activity context relaunches its own class. Otherwise the package launch
                    // intent is used, or an empty intent if there is none.
                    if (toolbarContext instanceof Activity) {
                        intent = new Intent(toolbarContext, toolbarContext.getClass());
                    } else {
                        PackageManager pm = toolbarContext.getPackageManager();
                        intent = pm.getLaunchIntentForPackage(toolbarContext.getPackageName());
                        if (intent == null) {
                            intent = new Intent();
                        }
                    }
                    // Clearing the task means the rebuilt stack replaces everything now open.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    h.s.l_2 graph = controller.f();
                    int startId = parent.g;
                    if (graph != null) {
                        // Breadth-first search of the whole graph for the parent's id. A missing
                        // id throws.
                        ArrayDeque<h.s.j_2> nodesToFindDest = new ArrayDeque<>();
                        nodesToFindDest.add(graph);
                        h.s.j_2 destNode = null;
                        while (!nodesToFindDest.isEmpty() && destNode == null) {
                            h.s.j_2 node = nodesToFindDest.poll();
                            if (node.g == startId) {
                                destNode = node;
                            } else if (node instanceof h.s.l_2) {
                                for (Iterator<h.s.j_2> it = new l_2$a((h.s.l_2) node); it.hasNext(); ) {
                                    nodesToFindDest.add(it.next());
                                }
                            }
                        }
                        if (destNode == null) {
                            throw new IllegalArgumentException("Navigation destination "
                                    + h.s.j_2.k(controller.a_4, startId)
                                    + " cannot be found in the navigation graph " + graph);
                        }
                        intent.putExtra(
                                "android-support-nav:controller:deepLinkIds",
                                destNode.h());
                    }
                    intent.putExtra("android-support-nav:controller:deepLinkExtras", b);
                    // The ids are missing only when the graph is null, since a search that fails
                    // has already thrown.
                    if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                        } else {
                            throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                        }
                    }
                    h.h.b.r supportTaskStackBuilder = new h.h.b.r(toolbarContext);
                    supportTaskStackBuilder.f(new Intent(intent));

                    // Every intent in the rebuilt stack carries the deep link intent under the
                    // same key.
                    for (int index = 0; index < supportTaskStackBuilder.e.size(); index++) {
                        supportTaskStackBuilder.e.get(index).putExtra(
                                "android-support-nav:controller:deepLinkIntent", intent);
                    }

                    supportTaskStackBuilder.i();
                    if (controller.b_3 != null) {
                        // The current activity finishes because the new task replaces it.
                        controller.b_3.finish();
                    }

                    return true;
                }
                destId = parent.g;
            }
            return false;
        } else {
            return controller.j();
        }
    }

    public final void showBottomNavigation() {
        // Height is 0 before the first layout pass, so the theme's actionBarSize is used instead.
        int actionBarSize = bottomNavigation.getHeight();
        if (actionBarSize == 0) {
            // Calculate ActionBar height
            TypedValue tv = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            actionBarSize = activity.getResources().getDimensionPixelSize(tv.resourceId);
        }
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.a(coordinatorLayout.getLayoutParams());
        // The bottom margin equals the bar height so content does not sit under the bar.
        params.setMargins(0, 0, 0, actionBarSize);

        i.d.a.c.h.e bottomNavigationMenuView = (i.d.a.c.h.e) bottomNavigation.getChildAt(0);
        // Index 2 is the third menu item, which gets the notification badge.
        View v = bottomNavigationMenuView.getChildAt(2);
        i.d.a.c.h.b itemView = (i.d.a.c.h.b) v;

        View badge = LayoutInflater.from(activity).inflate(R.layout.notification_badge,
                bottomNavigationMenuView,
                false
        );

        itemView.addView(badge);

        appBar.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.VISIBLE);
        coordinatorLayout.setLayoutParams(params);
    }

    public void openSystemDetails(String systemId, String systemType) {
        // Fills the {systemId} and {category} placeholders. navigateToUri throws if no destination
        // matches the result.
        String uri = activity.getString(R.string.uri_system_details)
                .replace("{systemId}", systemId)
                .replace("{category}", systemType);
        navigateToUri(Uri.parse(uri));
    }
}

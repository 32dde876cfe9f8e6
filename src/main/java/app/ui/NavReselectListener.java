package app.ui;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation reselect listener tied to one MainNavigator.
 */
public final class NavReselectListener implements BottomNavigationView.a {

    public final MainNavigator navigator;

    public NavReselectListener(MainNavigator navigator) {
        this.navigator = navigator;
    }
}

package app.ui;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation reselect listener tied to one MainNavigator.
 */
public final class NavReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {

    public final MainNavigator navigator;

    public NavReselectListener(MainNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Reselecting the current tab keeps its screen as it is; without this listener the bottom bar
     * would navigate to the tab again.
     */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}

/*
 * Drives navigation and session side effects from each user state emitted to the activity.
 * Depending on the ordinal, it leaves entry screens for the overview and opens a pending system,
 * or logs out. It may instead fetch an app store URL that feeds an UpgradeRequiredObserver, route
 * to onboarding or maintenance, or show the generic error dialog. Routing decisions read the
 * navigator's current destination, and several calls reach the view models' repositories
 * asynchronously.
 */
package app.observers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.emc.cloudiq.R;
import com.emc.cloudiq.SingleActivity;
import com.emc.cloudiq.models.common.AuthenticationState;
import com.emc.cloudiq.models.common.UserState;

import app.ui.login.LoginViewModel;
import app.systems.SessionViewModel;
import app.repository.AppStoreUrlCallback;
import app.repository.AuthRepository;
import app.repository.ClearAuthCallback;
import app.repository.UserRepository;
import app.ui.ErrorDialogHelper;

import java.util.Objects;

public final class UserStateObserver implements Observer {
    public final SingleActivity activity;

    public UserStateObserver(SingleActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onChanged(Object _object) {
        SingleActivity activity = this.activity;
        // A null state throws at ordinal() below.
        UserState state = (UserState) _object;
        Objects.requireNonNull(activity);
        // Branches on the position of the state in UserState
        switch (state.ordinal()) {
            case 0:
                // Leaves the login, splash, maintenance-mode or tenant-switcher screen for the
                // overview graph; any other screen is kept.
                if (activity.navigator.currentDestination() == R.id.login_destination || activity.navigator.currentDestination() == R.id.splash_screen_destination || activity.navigator.currentDestination() == R.id.maintenance_mode_destination || activity.navigator.currentDestination() == R.id.tenant_switcher_destination) {
                    activity.navigator.navigate(R.id.overview_graph);
                }
                SessionViewModel session = activity.userViewModel;
                String str = session.pendingSystemId;
                boolean hasTenantId = false;
                // Both pending ids must be non-null and non-empty; e.g. a system id with a null
                // tenant id opens nothing and keeps both values.
                boolean hasSystemId = (str == null || str.isEmpty()) ? false : true;
                String pendingTenantId = session.pendingTenantId;
                if (pendingTenantId != null && !pendingTenantId.isEmpty()) {
                    hasTenantId = true;
                }
                if (hasSystemId && hasTenantId) {
                    activity.navigator.openSystemDetails(activity.userViewModel.pendingSystemId, "HEALTH");
                    SessionViewModel sessionViewModel = activity.userViewModel;
                    // Cleared after opening so a later emission of this state does not open the
                    // same system again.
                    sessionViewModel.pendingTenantId = null;
                    sessionViewModel.pendingSystemId = null;
                }
                // The notification refresher starts and notification registration runs every time this state
                // arrives.
                activity.notificationRefresher.start();
                activity.registerForNotifications();
                return;
            case 1:
                // An unauthenticated session goes straight to login without calling the logout
                // endpoint.
                if (activity.authViewModel.authenticationState.getValue() == AuthenticationState.UNAUTHENTICATED) {
                    activity.navigator.navigate(R.id.navigation_login_clear);
                    return;
                }
                LoginViewModel loginViewModel = activity.authViewModel;
                Objects.requireNonNull(loginViewModel);
                AuthRepository authRepository = loginViewModel.repository;
                // Otherwise the server logout is enqueued asynchronously, and ClearAuthCallback
                // gets the repository to handle the response.
                authRepository.api.logout().enqueue(new ClearAuthCallback(authRepository));
                return;
            case 3:
                UserRepository repository = activity.userViewModel.repository;
                Objects.requireNonNull(repository);
                // A fresh LiveData per emission; AppStoreUrlCallback gets it with the repository,
                // and the URL it carries feeds the upgrade dialog.
                MutableLiveData mutableLiveData = new MutableLiveData<>();
                repository.api.getAppStoreUrl().enqueue(new AppStoreUrlCallback(repository, mutableLiveData));
                // Observed with the activity as lifecycle owner, so the upgrade observer is bound
                // to the activity's lifecycle.
                mutableLiveData.observe(activity, new UpgradeRequiredObserver(activity));
                return;
            case 4:
                // From login the onboarding action is used; from anywhere else the
                // navigation_onboarding_clear route is used.
                if (activity.navigator.currentDestination() == R.id.login_destination) {
                    activity.navigator.navigate(R.id.action_login_to_onboarding);
                } else {
                    activity.navigator.navigate(R.id.navigation_onboarding_clear);
                }
                return;
            case 5:
                // Navigates only if not already on the maintenance screen, so repeated emissions
                // do not navigate again.
                if (activity.navigator.currentDestination() != R.id.maintenance_mode_destination) {
                    activity.navigator.navigate(R.id.action_maintenance_mode);
                    return;
                }
                return;
            case 6:
                // Ordinal 6 defers to the shared generic error dialog.
                ErrorDialogHelper.showErrorDialog(activity);
                return;
            default:
                // Ordinal 2 and any ordinal above 6 need no action here.
                return;
        }
    }
}

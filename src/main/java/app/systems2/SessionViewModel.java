package app.systems2;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.emc.cloudiq.models.common.InternalTenant;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.common.UserInfo;
import com.emc.cloudiq.models.common.UserPreference;
import com.emc.cloudiq.models.common.UserState;
import com.emc.cloudiq.models.common.Version;

import h.o.i0;
import h.o.w;

import app.repository.PersistPreferenceCallback;
import app.repository.TenantIdCallback;
import app.repository.UserRepository;
import app.network.TidInterceptor;
import app.ui.SingleEventLiveData;

import java.util.List;

/**
 * Holds the session's user, tenant and version responses and turns them into a single UserState.
 * The three response fields start null, so resetState must run before evaluateState.
 */
public class SessionViewModel extends i0 {

    public final UserRepository repository;
    public final TidInterceptor tokenStore;
    public final SharedPreferences prefs;

    public final w<UserState> userState = new w<>();
    public NetworkResponse<UserInfo> userInfo;
    public NetworkResponse<String> tenantName;
    public NetworkResponse<Version> version;

    public final SingleEventLiveData<InternalTenant> selectedTenant = new SingleEventLiveData<>();
    public boolean initialized = false;

    public String currentTenant;
    public String tenantId;
    public String userId;
    public List<UserInfo.Tenant> tenants;

    public String username;
    public String password;


    public SessionViewModel(UserRepository repository, TidInterceptor tokenStore, SharedPreferences prefs) {
        this.repository = repository;
        this.tokenStore = tokenStore;
        this.prefs = prefs;

        // userState is fed by three repository results. The observer class names do not match the
        // result each is paired with, so check the class, not the name, before reordering.
        userState.l(repository.userInfoResult, new NetworkResponseObserver(this));
        userState.l(repository.tenantIdResult, new UserInfoObserver(this));
        userState.l(repository.versionResult, new TenantsResponseObserver(this));

        // selectedTenant has two inputs: userState mapped to a tenant, and simulatorAckResult
        // mapped through BooleanToInternalTenantMapper.
        LiveData<InternalTenant> userStateSelection = h.h.b.f_2.F(userState, new UserStateToInternalTenantMapper(this));
        LiveData<InternalTenant> tenantSimulationSelection = h.h.b.f_2.F(repository.simulatorAckResult, BooleanToInternalTenantMapper.INSTANCE);

        selectedTenant.l(userStateSelection, new InternalTenantObserver(this));
        // The simulator tenant is passed straight to selectedTenant::i without going through
        // InternalTenantObserver.
        selectedTenant.l(tenantSimulationSelection, selectedTenant::i);
    }

    /**
     * Fresh response objects replace any earlier ones before loading starts, so nothing from a
     * previous session is reused.
     */
    public void resetState() {
        userInfo = new NetworkResponse<>();
        tenantName = new NetworkResponse<>();
        version = new NetworkResponse<>();

        UserRepository.firstLaunch = true;
        repository.loadUserInfo();
    }

    public void logout() {
        // This clears every stored preference, MAINTENANCE_MODE included, not just the session
        // keys.
        prefs.edit().clear().apply();
        tokenStore.tid = "";
        userState.i(UserState.LOGGED_OUT);
    }

    /**
     * Checks run in priority order and the first match wins. A required update outranks a network
     * error, so an outdated app never reports ERROR while version data is present.
     */
    public final void evaluateState() {
        if (prefs.getBoolean("MAINTENANCE_MODE", false)) {
            userState.i(UserState.MAINTENANCE_MODE);
            return;
        }

        if (userInfo.status == NetworkStatus.LOADING || version.status == NetworkStatus.LOADING) {
            userState.i(UserState.UPDATING);
            return;
        }

        // Versions are compared part by part from the left, and the first difference decides. With
        // current 2.7.8, a minimum of 2.8.0 gives 8 > 7, so an update is required; a minimum of
        // 2.6.9 gives 6 < 7, so the check stops with no update.
        if (version.data != null) {
            String currentVersion = "2.7.8";
            String minimumVersion = version.data.getAndroidAPI();

            String[] splitCurrentVersion = currentVersion.split("\\.");
            String[] splitMinimumVersion = minimumVersion.split("\\.");

            boolean appNeedsUpdate = false;
            for (int i = 0; i < splitCurrentVersion.length; i++) {
                final int current = Integer.parseInt(splitCurrentVersion[i]);
                final int minimum = Integer.parseInt(splitMinimumVersion[i]);
                if (minimum > current) {
                    appNeedsUpdate = true;
                    break;
                } else if (minimum < current) {
                    break;
                }
            }

            if (appNeedsUpdate) {
                userState.i(UserState.UPDATE_REQUIRED);
                return;
            }
        }

        if (userInfo.status == NetworkStatus.ERROR || version.status == NetworkStatus.ERROR) {
            userState.i(UserState.ERROR);
            return;
        }

        if (userInfo.status == NetworkStatus.SUCCESS && userInfo.data != null) {

            // if onboarding state is not accepted then set state to NOT_ONBOARDED.
            if (userInfo.data.getOnboardingState() != null && !userInfo.data.getOnboardingState().equalsIgnoreCase("ACCEPTED")) {
                userState.i(UserState.NOT_ONBOARDED);
                return;
            }

            // request the stored current tenant preference
            NetworkResponse<String> response = new NetworkResponse<>();
            // The same response instance is published here and then handed to TenantIdCallback.
            repository.tenantIdResult.i(response);
            repository.api.getUserPreference("CURRENT.TENANT").t(new TenantIdCallback(repository, response));
        }

    }

    public void savePreference(String key, Object value) {
        UserPreference.Value preferenceValue = new UserPreference.Value(value);
        UserPreference preference = new UserPreference(key, preferenceValue);
        // The key and raw value also go to the callback, alongside the wrapped preference sent to
        // the api.
        repository.api.setUserPreference(preference).t(new PersistPreferenceCallback(repository, key, value));
    }
}

/*
 * Tracks the signed-in user's session as LiveData. The constructor makes userState listen to three
 * repository results (user info, stored tenant id, minimum version), and makes selectedTenant
 * listen to tenants mapped from userState and from the simulator acknowledgement. resetState gives
 * the three response fields fresh values and starts the user load. evaluateState then reads those
 * fields to pick the next UserState and, once onboarding is accepted, requests the stored tenant.
 * The other methods push preference, tenant and terms-of-use requests through the same repository,
 * or clear the session.
 */
package app.systems;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.emc.cloudiq.BuildConfig;

import com.emc.cloudiq.models.common.InternalTenant;
import com.emc.cloudiq.models.common.NetworkResponse;
import com.emc.cloudiq.models.common.NetworkStatus;
import com.emc.cloudiq.models.common.TermsOfUse;
import com.emc.cloudiq.models.common.UserInfo;
import com.emc.cloudiq.models.common.UserPreference;
import com.emc.cloudiq.models.common.UserState;
import com.emc.cloudiq.models.common.Version;

import app.repository.PersistPreferenceCallback;
import app.repository.PersistTenantIdCallback;
import app.repository.TenantIdCallback;
import app.repository.TermsOfUseCallback;
import app.repository.UserRepository;
import app.network.TidInterceptor;
import app.ui.SingleEventLiveData;

import java.util.List;

public class SessionViewModel extends ViewModel {

    public final UserRepository repository;
    public final TidInterceptor tokenStore;
    public final SharedPreferences prefs;

    public final MediatorLiveData<UserState> userState = new MediatorLiveData<>();
    public NetworkResponse<UserInfo> userInfo;
    public NetworkResponse<String> tenantId;
    public NetworkResponse<Version> version;

    public final SingleEventLiveData<InternalTenant> selectedTenant = new SingleEventLiveData<>();
    public boolean multiTenant = false;

    public String currentTenant;
    public String username;
    public String currentTenantId;
    public List<UserInfo.Tenant> tenants;

    public String pendingTenantId;
    public String pendingSystemId;


    public SessionViewModel(UserRepository repository, TidInterceptor tokenStore, SharedPreferences prefs) {
        this.repository = repository;
        this.tokenStore = tokenStore;
        this.prefs = prefs;

        // userState is fed by three repository results: the user info, the stored current tenant
        // id and the minimum app version.
        userState.addSource(repository.userInfoResult, new UserInfoResultObserver(this));
        userState.addSource(repository.tenantIdResult, new TenantIdResultObserver(this));
        userState.addSource(repository.versionResult, new VersionResultObserver(this));

        // Each userState value is mapped to a tenant and handed to InternalTenantObserver, while
        // simulator acknowledgements are mapped by the shared BooleanToInternalTenantMapper
        // instance.
        LiveData<InternalTenant> userStateSelection = Transformations.map(userState, new UserStateToInternalTenantMapper(this));
        LiveData<InternalTenant> tenantSimulationSelection = Transformations.map(repository.simulatorAckResult, BooleanToInternalTenantMapper.INSTANCE);

        selectedTenant.addSource(userStateSelection, new InternalTenantObserver(this));
        // The simulator tenant is passed straight to selectedTenant::postValue without going through
        // InternalTenantObserver.
        selectedTenant.addSource(tenantSimulationSelection, selectedTenant::postValue);
    }

    /**
     * The three responses are replaced with empty ones so evaluateState reads fresh statuses. The
     * static firstLaunch flag, shared by every UserRepository, is set before the user info load is
     * started.
     */
    public void resetState() {
        userInfo = new NetworkResponse<>();
        tenantId = new NetworkResponse<>();
        version = new NetworkResponse<>();

        UserRepository.firstLaunch = true;
        repository.loadUserInfo();
    }

    public void logout() {
        // Clearing every preference also drops the MAINTENANCE_MODE flag, and the token store's
        // tid becomes an empty string before LOGGED_OUT is posted.
        prefs.edit().clear().apply();
        tokenStore.setTid("");
        userState.postValue(UserState.LOGGED_OUT);
    }

    /**
     * userInfo and version are dereferenced here, so resetState must have run first. Checks run in
     * a fixed order and the first match posts its state and returns: maintenance flag, loading,
     * version, errors, onboarding. Because of this order, a required update wins over an error
     * whenever version data is present.
     */
    public final void evaluateState() {
        if (prefs.getBoolean("MAINTENANCE_MODE", false)) {
            userState.postValue(UserState.MAINTENANCE_MODE);
            return;
        }

        // A request still loading on either side gives UPDATING, even if the other request has
        // already failed.
        if (userInfo.status == NetworkStatus.LOADING || version.status == NetworkStatus.LOADING) {
            userState.postValue(UserState.UPDATING);
            return;
        }

        if (version.data != null) {
            String currentVersion = BuildConfig.VERSION_NAME;
            String minimumVersion = version.data.getAndroidAPI();

            // Both versions are split on dots and compared part by part as integers from the left,
            // and the first unequal part decides. For 2.3.1 against a minimum of 2.4, part 0 ties
            // and part 1 has 4 > 3, so an update is required. For 2.10 against 2.9, 9 < 10 stops
            // the loop with no update. Parts past the shorter version are ignored, so 2.3 passes a
            // minimum of 2.3.1. A part that is not a number makes parseInt throw
            // NumberFormatException.
            String[] splitCurrentVersion = currentVersion.split("\\.");
            String[] splitMinimumVersion = minimumVersion.split("\\.");

            boolean appNeedsUpdate = false;
            for (int i = 0; i < splitCurrentVersion.length && i < splitMinimumVersion.length; i++) {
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
                userState.postValue(UserState.UPDATE_REQUIRED);
                return;
            }
        }

        // Reached only when no update is needed or no version data has arrived.
        if (userInfo.status == NetworkStatus.ERROR || version.status == NetworkStatus.ERROR) {
            userState.postValue(UserState.ERROR);
            return;
        }

        // If the status is SUCCESS but data is null, or the status is anything else, nothing is
        // posted and userState keeps its last value.
        if (userInfo.status == NetworkStatus.SUCCESS && userInfo.data != null) {

            // if onboarding state is not accepted (null included) then set state to NOT_ONBOARDED.
            if (!"ACCEPTED".equalsIgnoreCase(userInfo.data.getOnboardingState())) {
                userState.postValue(UserState.NOT_ONBOARDED);
                return;
            }

            // request the stored current tenant preference
            NetworkResponse<String> response = new NetworkResponse<>();
            // The same empty response object that observers receive is handed to TenantIdCallback
            // for the server's answer.
            repository.tenantIdResult.postValue(response);
            repository.api.getUserPreference("CURRENT.TENANT").enqueue(new TenantIdCallback(repository, response));
        }

    }

    /**
     * Wraps a single key/value pair in a UserPreference and sends it. PersistPreferenceCallback is
     * given the repository, the key and the value.
     */
    public void savePreference(String key, Object value) {
        UserPreference.Value preferenceValue = new UserPreference.Value(value);
        UserPreference preference = new UserPreference(key, preferenceValue);
        repository.api.updateUserPreferences(preference).enqueue(new PersistPreferenceCallback(repository, key, value));
    }

    /**
     * Loads the terms of use; the returned LiveData receives them once the server answers.
     */
    public LiveData<TermsOfUse> getTermsOfUseCopyright() {
        MutableLiveData<TermsOfUse> termsOfUse = new MutableLiveData<>();
        repository.api.getTermsOfUse().enqueue(new TermsOfUseCallback(repository, termsOfUse));
        return termsOfUse;
    }

    /**
     * Stores the chosen tenant as the CURRENT.TENANT preference. tenantIdResult then carries the id,
     * and TenantIdResultObserver selects that tenant and reports LOGGED_IN again.
     */
    public void updateTenant(String tenantId) {
        NetworkResponse<String> response = new NetworkResponse<>();
        // Unlike the postValue in evaluateState, setValue must be called on the main thread, and
        // it dispatches to active observers at once.
        repository.tenantIdResult.setValue(response);
        UserPreference preference = new UserPreference("CURRENT.TENANT", new UserPreference.Value(tenantId));
        repository.api.updateUserPreferences(preference).enqueue(new PersistTenantIdCallback(repository, response, tenantId));
    }
}

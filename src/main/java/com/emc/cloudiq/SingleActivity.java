/*
 * Hosts the app's single screen and ties its lifecycle to injected services and three view models.
 * onCreate builds the navigator, view models and notification refresher, registers a network
 * callback and observers, and on a fresh start reads a deep-link tenant and system and starts the
 * security provider install. onPause and onResume together decide when to log out, comparing how
 * long the activity was away and whether the device lock changed. Between onStart and onStop a
 * local broadcast receiver raises the unread badge count. On each logged-in resume,
 * registerForNotifications either refreshes directly, fetches a push token first, or subscribes
 * the device.
 */
package com.emc.cloudiq;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.observers.ActivityCancelListener;
import app.observers.ActivityDismissListener;
import app.observers.AuthenticationStateObserver;
import app.observers.DeviceSubscriptionObserver;
import app.observers.FirebaseTokenObserver;
import app.observers.InternalTenantObserver;
import app.observers.MaintenanceModeObserver;
import app.observers.NetworkErrorObserver;
import app.observers.NotificationBadgeObserver;
import app.observers.RefreshObserver;
import app.observers.UserStateObserver;
import app.ui.login.LoginViewModel;
import app.notifications.ui.NotificationsViewModel;
import app.systems.SessionViewModel;
import app.repository.DeviceSubscriptionCallback;
import app.repository.NotificationRepository;
import app.push.InstanceIdCallback;
import app.network.NetworkMonitor;
import app.ui.KeyguardHelper;
import app.ui.MainNavigator;
import app.ui.PeriodicNotificationRefresher;
import app.ui.SingleEventLiveData;

import com.emc.cloudiq.models.common.NetworkError;
import com.emc.cloudiq.models.common.UserState;
import com.emc.cloudiq.models.notification.DeviceSubscription;
import com.emc.cloudiq.service.CloudIQFirebaseMessagingService;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import timber.log.Timber;

public class SingleActivity extends AppCompatActivity
    implements HasAndroidInjector, ProviderInstaller.ProviderInstallListener {

  /**
   * Returned by androidInjector, so components that ask this activity for an injector get this
   * one.
   */
  @Inject
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
  /**
   * Created in onCreate; onBackPressed, onRestoreInstanceState and onSupportNavigateUp all read
   * it, so none of them may run before onCreate.
   */
  public MainNavigator navigator;
  @Inject
  public ViewModelProvider.Factory viewModelFactory;
  @Inject
  public CloudIQFirebaseMessagingService messagingService;
  @Inject
  public NetworkMonitor networkMonitor;
  /**
   * Holds pausedAt, securedOnPause and timedOut, which onPause writes and onResume reads and then
   * clears.
   */
  public KeyguardHelper sessionTracker;
  /**
   * Set by onActivityResult and cleared by onPostResume after at most one retry.
   */
  public boolean retryProviderInstall;
  public LoginViewModel authViewModel;
  public SessionViewModel userViewModel;
  public NotificationsViewModel notificationViewModel;
  public PeriodicNotificationRefresher notificationRefresher;
  /**
   * Registered only between onStart and onStop, so broadcasts sent while the activity is stopped
   * are not counted.
   */
  public final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {

      if (!"INTENT_NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        return;
      }

      // Only a broadcast for the tenant now selected is counted.
      String activeTenant = userViewModel.currentTenantId;

      // This check must come first, because the comparison below calls equals on activeTenant.
      if (activeTenant == null) {
        return;
      }

      // A missing tenantId extra compares unequal, so that broadcast is not counted.
      if (activeTenant.equals(intent.getStringExtra("tenantId"))) {
        MutableLiveData<Integer> unreadCount = notificationViewModel.unreadCount;
        // A null value counts as zero, so the first matching broadcast sets the badge to 1.
        int count = unreadCount.getValue() != null ? unreadCount.getValue() : 0;
        unreadCount.setValue(count + 1);
      }
    }
  };

  /**
   *
   * @return the android injector as an object
   */
  @Override
  public AndroidInjector<Object> androidInjector() {
    return dispatchingAndroidInjector;
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 only sets retryProviderInstall. The call it triggers waits until onPostResume.
    if (requestCode == 1) {
      retryProviderInstall = true;
    }
  }

  @Override
  public void onBackPressed() {
    // Leaving a top-level destination closes the activity.
    if (navigator.topLevelDestinations.contains(navigator.currentDestination())) {
      // Finishing here skips the back stack; from any other destination the default back behaviour
      // runs.
      navigator.activity.finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the injected fields are set before anything restored
    // during super.onCreate asks for them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_single);
    final Toolbar toolBar = findViewById(R.id.toolBar);
    setSupportActionBar(toolBar);
    navigator = new MainNavigator(this);

    // Each view model comes from this activity's store through the injected factory, so each is
    // kept across configuration changes.
    authViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory)
        .get(LoginViewModel.class);
    userViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory)
        .get(SessionViewModel.class);
    notificationViewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory)
        .get(NotificationsViewModel.class);
    // The refresher needs both view models, so it is built only after they exist.
    notificationRefresher = new PeriodicNotificationRefresher(notificationViewModel, userViewModel);
    // callbackRegistered keeps the same monitor from registering its network callback a second
    // time when onCreate runs again.
    networkMonitor.connectivityManager =
        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    ConnectivityManager connectivityManager = networkMonitor.connectivityManager;
    if (connectivityManager != null && !networkMonitor.callbackRegistered) {
      connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
          networkMonitor.networkCallback);
      networkMonitor.callbackRegistered = true;
    }
    // Each value is reset only after its observer is attached, so the observers start from success
    // and false rather than a state left on the injected monitor.
    networkMonitor.unauthorizedResponse.observe(this, new RefreshObserver(this));
    networkMonitor.maintenanceMode.observe(this, new MaintenanceModeObserver(this));
    networkMonitor.networkError.observe(this, new NetworkErrorObserver(this));
    networkMonitor.networkError.setValue(NetworkError.SUCCESS);
    networkMonitor.unauthorizedResponse.setValue(Boolean.FALSE);
    networkMonitor.maintenanceMode.setValue(Boolean.FALSE);
    sessionTracker = new KeyguardHelper(this);

    // A null bundle means a first creation; a recreation skips the deep link, the credential
    // clearing and the provider install.
    if (savedInstanceState == null) {
      // Fresh start, perform any initial setup
      final String activeTenant = getIntent().getStringExtra("tenantId");
      final String activeSystem = getIntent().getStringExtra("systemId");

      // Both ids must be non-empty: a tenantId with an empty systemId leaves both pending ids
      // unset.
      if (activeTenant != null && !activeTenant.isEmpty() && activeSystem != null && !activeSystem
          .isEmpty()) {
        userViewModel.pendingTenantId = activeTenant;
        userViewModel.pendingSystemId = activeSystem;
      }

      // Removing the extras keeps a later read of the same intent from applying the deep link
      // again.
      getIntent().removeExtra("tenantId");
      getIntent().removeExtra("systemId");

      // Stored credentials are cleared when the device has no secure lock.
      if (!sessionTracker.isDeviceSecure()) {
        authViewModel.clearCredentials();
      }
      // The result arrives later in onProviderInstalled or onProviderInstallFailed.
      ProviderInstaller.installIfNeededAsync(this, this);
    }

    // These observers are attached on every creation, including recreations.
    authViewModel.authenticationState.observe(this, new AuthenticationStateObserver(this));
    userViewModel.userState.observe(this, new UserStateObserver(this));
    userViewModel.selectedTenant.observeEvent(this, new InternalTenantObserver(this));
    notificationViewModel.unreadCount.observe(this, new NotificationBadgeObserver(this));
  }

  @Override
  public void onPause() {
    super.onPause();
    if (notificationRefresher != null) {
      // Removing the posted runnable stops refreshes while the activity is not in the foreground.
      notificationRefresher.handler.removeCallbacks(notificationRefresher.refreshRunnable);
    }
    if (!sessionTracker.isDeviceSecure()) {
      // The pause time is kept only without a secure lock; onResume compares it with twenty
      // minutes.
      sessionTracker.pausedAt = System.currentTimeMillis();
    }
    // Recorded so onResume can tell that a lock was removed while the activity was away.
    sessionTracker.securedOnPause = sessionTracker.isDeviceSecure();
  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    if (retryProviderInstall) {
      ProviderInstaller.installIfNeededAsync(this, this);
    }
    // Cleared in both cases, so one result triggers at most one retry.
    retryProviderInstall = false;
  }

  @Override
  public void onRestoreInstanceState(final Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // With no authentication state after a restore, navigation restarts at the splash screen.
    if (authViewModel.authenticationState.getValue() == null) {
      navigator.navigate(R.id.splash_screen_destination);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The session times out after twenty minutes in the background.
    if (sessionTracker.pausedAt != null
        && System.currentTimeMillis() - sessionTracker.pausedAt > 1200000L) {
      // For example, a resume 1,200,001 ms after the pause sets timedOut, while exactly 1,200,000
      // ms does not.
      sessionTracker.timedOut = true;
    }
    // A lock removed while away also counts as a timeout.
    if (sessionTracker.securedOnPause && !sessionTracker.isDeviceSecure()) {
      sessionTracker.timedOut = true;
    }

    if (!sessionTracker.isDeviceSecure() && sessionTracker.timedOut) {
      // Logout needs both an unsecured device and a timeout; a device that is secure now never
      // logs out here.
      userViewModel.logout();
    }
    // The flags are used once, so the next resume decides afresh.
    sessionTracker.timedOut = false;
    sessionTracker.pausedAt = null;
    // Refresh and registration run only for a logged-in user.
    if (userViewModel.userState.getValue() == UserState.LOGGED_IN) {
      // The periodic refresh that onPause stopped starts again.
      notificationRefresher.start();
      registerForNotifications();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(notificationReceiver, new IntentFilter("INTENT_NOTIFICATION_RECEIVED"));
  }

  @Override
  public void onStop() {
    super.onStop();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
  }

  @Override
  public boolean onSupportNavigateUp() {
    // The navigator decides whether to go up or restart.
    return navigator.navigateUpOrRestart();
  }

  /**
   * Subscribe this device to CloudIQ's mobile notification service.
   */
  public final void subscribeDevice() {
    CloudIQFirebaseMessagingService service = messagingService;
    // Called before the repository and token are read from the service.
    service.initDependencies();
    NotificationRepository repository = service.subscriptionRepository;
    String deviceToken = service.getDeviceToken();
    SingleEventLiveData result = new SingleEventLiveData<>();
    // An empty token sends no request; the result is set to null so the observer still gets a
    // value.
    if (!deviceToken.isEmpty()) {
      DeviceSubscription subscription = new DeviceSubscription(deviceToken);
      repository.api.createDeviceSubscription(subscription)
          .enqueue(new DeviceSubscriptionCallback(repository, result));
    } else {
      result.setValue(null);
    }
    // The observer is bound to this activity's lifecycle.
    result.observeEvent(this, new DeviceSubscriptionObserver(this));
  }

  /**
   * Log that updating the security provider failed and close the activity.
   */
  public final void onSecurityProviderFailed() {
    Timber.e("Unable to update security provider.");
    finish();
  }

  @Override
  public void onProviderInstalled() {
  }

  /**
   * A recoverable failure shows Play services' own dialog, whose result comes back with request
   * code 1 and retries the install in onPostResume; cancelling it gives up. Any other failure
   * shows the error and gives up once it is closed.
   */
  @Override
  public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    if (availability.isUserResolvableError(errorCode)) {
      // Request code 1 matches the check in onActivityResult, so a resolved error retries the
      // install.
      availability.showErrorDialogFragment(this, errorCode, 1, new ActivityCancelListener(this));
    } else {
      // An error that cannot be resolved by the user gets a plain dialog; closing it calls
      // ActivityDismissListener.
      Dialog dialog = availability.getErrorDialog(this, errorCode, 1);
      dialog.setOnDismissListener(new ActivityDismissListener(this));
      dialog.show();
    }
  }

  /**
   * Register this device for notifications.
   */
  public final void registerForNotifications() {
    if (!messagingService.isNotificationEnabled(this)) {
      // Notifications are turned off.
      notificationRefresher.refreshRunnable.run();
    } else if (messagingService.getDeviceToken().isEmpty()) {
      // Get a device token.
      CloudIQFirebaseMessagingService service = messagingService;
      SingleEventLiveData token = new SingleEventLiveData<>();
      // The token is fetched asynchronously; InstanceIdCallback runs on the main thread and passes
      // the result to FirebaseTokenObserver.
      Task<InstanceIdResult> instanceId = FirebaseInstanceId.getInstance().getInstanceId();
      InstanceIdCallback callback = new InstanceIdCallback(service, token);
      instanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
      token.observeEvent(this, new FirebaseTokenObserver(this));
    } else {
      // Send the device token to the Cloud IQ notification service.
      subscribeDevice();
    }
  }
}

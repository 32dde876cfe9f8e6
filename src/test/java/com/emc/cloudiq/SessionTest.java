/*
 * Robolectric tests of login and session handling, driven through the UI against the shared mock
 * server. They cover credentials and refused accounts, remember-me (tied to whether the shadowed
 * KeyguardManager reports a secured device), automatic re-login from stored credentials, expired
 * sessions, onboarding, maintenance, error dialogs and the minimum app version. Tests change
 * server state such as maintenance, the minimum version, failing paths and user fields, and the
 * after-each hook or a finally block sets it back. logins counts login requests before and after a
 * step, so a test can see whether the app logged in again by itself.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in, stay logged in, be logged out, and the error screens. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTest {
  /**
   * Runs after every test, failed ones included, so a maintenance flag or minimum version set by
   * one test does not reach the next.
   */
  @After
  public void resetServer() {
    server.setMaintenance(false);
    server.setMinAppVersion(null);
  }

  /**
   * Sets what KeyguardManager.isDeviceSecure reports through the Robolectric shadow. Tests flip it
   * to stand for adding or removing the screen lock.
   */
  static void secureDevice(boolean secure) {
    KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
    shadowOf(km).setIsDeviceSecure(secure);
  }

  /**
   * Counts recorded requests whose path contains amisauth.json. Callers compare two counts to see
   * whether a new login was sent.
   */
  static long logins() {
    return server.requests().stream().filter(r -> r.getPath().contains("amisauth.json")).count();
  }

  /**
   * Maps a null destination to 0, which equals none of the R.id constants compared here, so the
   * int comparisons never unbox a null.
   */
  static int destination(SingleActivity activity) {
    Integer id = activity.navigator.currentDestination();
    return id == null ? 0 : id;
  }

  /** Launches on a secured device and logs in with remember-me ticked. */
  static SingleActivity loginRemembered(String user, String password) {
    // The device is secured before launch so that the login screen offers the checkbox, as
    // asserted next.
    secureDevice(true);
    SingleActivity activity = AppDriver.launch();
    CheckBox remember = activity.findViewById(R.id.login_remember_me_checkbox);
    assertTrue(remember.isShown());
    remember.performClick();
    AppDriver.login(activity, user, password);
    // Returns only once the overview is reached, so callers start logged in with remember-me
    // ticked.
    assertEquals(R.id.overview_destination, destination(activity));
    return activity;
  }

  @Test
  public void goodLoginOpensTheOverviewWithTheBottomBar() {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "bob@example.com", "bob-pass");
    assertEquals(R.id.overview_destination, destination(activity));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    assertTrue(AppDriver.texts(activity).contains("Overview"));
  }

  @Test
  public void wrongPasswordShowsItsMessageOnTheLoginScreen() {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "bob@example.com", "not-bobs");
    assertEquals(R.id.login_destination, destination(activity));
    List<String> texts = AppDriver.texts(activity);
    assertTrue(texts.toString(), texts.contains(activity.getString(R.string.login_error_invalid_credentials_title)));
  }

  @Test
  public void refusedLoginsShowTheirOwnMessage() {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "lou@example.com", "lou-pass");
    assertTrue(AppDriver.texts(activity).contains(activity.getString(R.string.login_error_account_locked_message)));
    AppDriver.login(activity, "eve@example.com", "eve-pass");
    assertTrue(AppDriver.texts(activity).contains(activity.getString(R.string.login_error_account_expired_message)));
  }

  @Test
  public void emptyFieldKeepsTheLoginButtonDisabled() {
    SingleActivity activity = AppDriver.launch();
    View button = activity.findViewById(R.id.login_button);
    ((TextView) activity.findViewById(R.id.login_username_field)).setText("bob@example.com");
    AppDriver.settle();
    // The button stays disabled until both fields have text, and turns off again once either field
    // is emptied.
    assertFalse(button.isEnabled());
    ((TextView) activity.findViewById(R.id.login_password_field)).setText("bob-pass");
    AppDriver.settle();
    assertTrue(button.isEnabled());
    ((TextView) activity.findViewById(R.id.login_username_field)).setText("");
    AppDriver.settle();
    assertFalse(button.isEnabled());
  }

  @Test
  public void rememberMeShowsOnlyOnASecuredDevice() {
    secureDevice(false);
    SingleActivity activity = AppDriver.launch();
    assertFalse(activity.findViewById(R.id.login_remember_me_checkbox).isShown());
  }

  @Test
  public void rememberMeLogsInAgainOnTheNextStart() {
    loginRemembered("bob@example.com", "bob-pass");
    AppDriver.close();
    // Counted after closing, so the relaunch must add exactly one login, made without any typing.
    long before = logins();
    SingleActivity second = AppDriver.launch();
    assertTrue(AppDriver.waitFor(() -> destination(second) == R.id.overview_destination, 10000));
    assertEquals(before + 1, logins());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void aRememberedPasswordWithAColonLogsInAgain() {
    ((List<Object>) server.data().get("users")).add(new java.util.HashMap<>(java.util.Map.of("username", "cole@example.com",
        "password", "co:le-pass", "tenants", List.of("T-ACME"), "primaryTenantId", "T-ACME", "onboardingState", "ACCEPTED")));
    // The stored password contains a colon, and the relaunch must still reach the overview with
    // it.
    loginRemembered("cole@example.com", "co:le-pass");
    AppDriver.close();
    SingleActivity second = AppDriver.launch();
    assertTrue(AppDriver.waitFor(() -> destination(second) == R.id.overview_destination, 10000));
  }

  @Test
  public void rememberMeIsUntickedWhenTheScreenLockGoesBeforeLogin() {
    secureDevice(true);
    SingleActivity activity = AppDriver.launch();
    CheckBox remember = activity.findViewById(R.id.login_remember_me_checkbox);
    remember.performClick();
    // The lock goes away while the app is in the background, before anyone has logged in.
    AppDriver.background();
    secureDevice(false);
    AppDriver.foreground();
    assertFalse(remember.isChecked());
  }

  @Test
  public void aStoredLoginTheServerRefusesEndsOnTheLoginScreen() {
    loginRemembered("bob@example.com", "bob-pass");
    AppDriver.close();
    // The account is locked only after the credentials are stored, so the automatic login on
    // relaunch is refused.
    setUser("bob@example.com", "accountState", "ACCOUNT_LOCKED");
    try {
      SingleActivity second = AppDriver.launch();
      assertTrue(AppDriver.waitFor(() -> destination(second) == R.id.login_destination, 10000));
      assertTrue(second.findViewById(R.id.login_button).isShown());
    } finally {
      setUser("bob@example.com", "accountState", "ACTIVE");
    }
  }

  @SuppressWarnings("unchecked")
  static void setUser(String user, String key, String value) {
    for (Object u : (List<Object>) server.data().get("users")) {
      java.util.Map<String, Object> m = (java.util.Map<String, Object>) u;
      if (user.equals(m.get("username"))) m.put(key, value);
    }
  }

  @Test
  public void expiredSessionWithStoredCredentialsLogsInAgain() {
    SingleActivity activity = loginRemembered("bob@example.com", "bob-pass");
    // After expiry, the next call, triggered by the tab tap, meets an expired session.
    server.expireSessions();
    long before = logins();
    AppDriver.tapTab(activity, R.id.systems_graph);
    // A new login request shows that the app logged in again by itself, and no dialog may be left
    // open.
    assertTrue(AppDriver.waitFor(() -> logins() > before, 10000));
    AppDriver.settle();
    assertEquals(R.id.systems_destination, destination(activity));
    assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().isEmpty());
  }

  @Test
  public void expiredSessionWithoutStoredCredentialsShowsItsDialogThenLogin() {
    // The device is unsecured, so remember-me is not available and the app has no stored login to
    // retry with.
    secureDevice(false);
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "bob@example.com", "bob-pass");
    server.expireSessions();
    AppDriver.tapTab(activity, R.id.systems_graph);
    String title = activity.getString(R.string.error_session_expired_title);
    assertTrue(AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(title), 10000));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    assertTrue(AppDriver.waitFor(() -> destination(activity) == R.id.login_destination, 10000));
  }

  @Test
  public void notOnboardedUserSeesOnboardingAndItsButtonLeadsToLogin() {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "nora@example.com", "nora-pass");
    assertEquals(R.id.onboarding_destination, destination(activity));
    activity.findViewById(R.id.onboarding_got_it_button).performClick();
    assertTrue(AppDriver.waitFor(() -> destination(activity) == R.id.login_destination, 5000));
  }

  @Test
  public void maintenanceShowsItsScreenAndLeavesWhenTheServerAnswers() {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "bob@example.com", "bob-pass");
    server.setMaintenance(true);
    AppDriver.tapTab(activity, R.id.systems_graph);
    assertTrue(AppDriver.waitFor(() -> destination(activity) == R.id.maintenance_mode_destination, 10000));
    AppDriver.settle();
    assertTrue(AppDriver.texts(activity).contains(activity.getString(R.string.maintenance_mode_message)));
    // Maintenance shows its own screen with no error dialog on top.
    assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().isEmpty());
    server.setMaintenance(false);
    // With maintenance off, going to the background and back must return the app to the overview.
    AppDriver.background();
    AppDriver.foreground();
    assertTrue(AppDriver.waitFor(() -> destination(activity) == R.id.overview_destination, 10000));
  }

  @Test
  public void failingCallsShowOneUnexpectedErrorDialogAtATime() {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "bob@example.com", "bob-pass");
    int before = ShadowDialog.getShownDialogs().size();
    // /mobile/ prefixes the API paths used in these tests, so each tab switch below fails with
    // 500.
    server.failPath("/mobile/", 500);
    try {
      AppDriver.tapTab(activity, R.id.systems_graph);
      String title = activity.getString(R.string.error_unexpected_title);
      assertTrue(AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(title), 10000));
      AppDriver.tapTab(activity, R.id.overview_destination);
      // The overview's failing calls add no dialog while the first one is still open.
      assertEquals(1, ShadowDialog.getShownDialogs().size() - before);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      AppDriver.settle();
      AppDriver.tapTab(activity, R.id.systems_graph);
      assertTrue(AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(title), 10000));
      // Once the first dialog is dismissed, the next failure shows a new one, making two in all.
      assertEquals(2, ShadowDialog.getShownDialogs().size() - before);
    } finally {
      server.failPath("/mobile/", 0);
    }
  }

  @Test
  public void minimumVersionAboveTheAppsShowsTheUpgradeDialogWithTheStoreLink() {
    // 99.0.0 is above the app's version, so the login attempt is met by the upgrade dialog.
    server.setMinAppVersion("99.0.0");
    SingleActivity activity = AppDriver.launch();
    ((TextView) activity.findViewById(R.id.login_username_field)).setText("bob@example.com");
    ((TextView) activity.findViewById(R.id.login_password_field)).setText("bob-pass");
    activity.findViewById(R.id.login_button).performClick();
    assertTrue(AppDriver.waitFor(() -> AppDriver.dialogTexts().contains(activity.getString(R.string.all_upgrade_title)), 10000));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppDriver.settle();
    // Pressing the upgrade button starts an activity whose data string is the store URL from the
    // server's data.
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertNotNull(store);
    assertEquals(server.data().get("appStoreUrl"), store.getDataString());
  }

  @Test
  public void minimumVersionWithFewerPartsThatTheAppMeetsLetsItIn() {
    // Drops the last dot-separated part: for a version name of 1.4.2 the minimum becomes 1.4,
    // which the app must count as met.
    server.setMinAppVersion(BuildConfig.VERSION_NAME.replaceAll("\\.[^.]*$", ""));
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "bob@example.com", "bob-pass");
    assertEquals(R.id.overview_destination, destination(activity));
    assertFalse(AppDriver.dialogTexts().contains(activity.getString(R.string.all_upgrade_title)));
  }

  @Test
  public void removingTheScreenLockInTheBackgroundLogsOutOnce() {
    SingleActivity activity = loginRemembered("bob@example.com", "bob-pass");
    AppDriver.background();
    secureDevice(false);
    AppDriver.foreground();
    // Losing the screen lock while in the background logs the user out to the login screen.
    assertTrue(AppDriver.waitFor(() -> destination(activity) == R.id.login_destination, 10000));
    AppDriver.login(activity, "bob@example.com", "bob-pass");
    AppDriver.background();
    AppDriver.foreground();
    // A second trip to the background and back keeps the new session, so the logout happened only
    // once.
    assertEquals(R.id.overview_destination, destination(activity));
  }
}

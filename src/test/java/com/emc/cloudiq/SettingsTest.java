/*
 * Robolectric tests for the settings tab. Each test drives the launched app through AppDriver,
 * then checks both the screen and what the inherited server recorded. The areas covered are the
 * version line, tenant switching and search, the terms-of-use link, sending feedback and its
 * failure, logout with push suspension, and the simulator-only dialog. The static helpers are
 * package-visible so other tests can reuse them; SystemsTest calls menuItem. The tap helper
 * settles the app and logout waits for the login screen, so callers can assert right after them.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {
  /**
   * Launches, logs in with the given credentials and taps the settings tab. The assertion fails
   * the calling test early if navigation did not land on settings, so a later failure points at
   * settings rather than at login.
   */
  static SingleActivity openSettings(String user, String password) {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, user, password);
    AppDriver.tapTab(activity, R.id.settings_destination);
    assertEquals(R.id.settings_destination, (int) activity.navigator.currentDestination());
    return activity;
  }

  /**
   * Clicks the view and then settles, so any navigation or dialog the click starts has happened
   * before the caller looks.
   */
  static void tap(SingleActivity activity, int id) {
    activity.findViewById(id).performClick();
    AppDriver.settle();
  }

  /**
   * Reads the item from the toolbar's current menu; Menu.findItem gives null when the item is not
   * in that menu, so callers that need a freshly prepared menu invalidate it first.
   */
  static MenuItem menuItem(SingleActivity activity, int id) {
    Menu menu = ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu();
    return menu.findItem(id);
  }

  /**
   * Taps logout and confirms the latest AlertDialog with its positive button. It then waits up to
   * 10 seconds for the login destination without asserting, so callers check the destination
   * themselves.
   */
  static void logout(SingleActivity activity) {
    tap(activity, R.id.settings_logout);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.login_destination, 10000);
  }

  @Test
  public void settingsShowsTheAppsVersion() {
    SingleActivity activity = openSettings("bob@example.com", "bob-pass");
    // The expected line is built from BuildConfig.VERSION_NAME, so it follows whatever version the
    // build sets.
    assertTrue(AppDriver.texts(activity).contains("Version " + BuildConfig.VERSION_NAME));
  }

  @Test
  public void switchingTenantStoresItAtTheServerAndShowsItsOverview() {
    SingleActivity activity = openSettings("alice@example.com", "alice-pass");
    tap(activity, R.id.settings_switch_tenant);
    assertEquals(R.id.tenant_switcher_destination, (int) activity.navigator.currentDestination());
    ((android.view.View) AppDriver.viewWithText(activity.findViewById(R.id.tenant_rv), "Globex Labs").getParent()).performClick();
    assertTrue(AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.overview_destination, 10000));
    AppDriver.settle();
    // The switch must persist at the server: Alice's CURRENT.TENANT preference holds the id
    // T-GLOBEX, while the overview shows the display name.
    assertEquals("T-GLOBEX", server.preferences("alice@example.com").get("CURRENT.TENANT"));
    assertEquals("Globex Labs", ((TextView) activity.findViewById(R.id.overview_multi_tenant_name)).getText().toString());
  }

  @Test
  public void tenantSearchNarrowsTheListByName() {
    SingleActivity activity = openSettings("alice@example.com", "alice-pass");
    tap(activity, R.id.settings_switch_tenant);
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.tenant_rv);
    // The unfiltered switcher lists three tenants; the query "glo" below must leave exactly one.
    assertEquals(3, list.getAdapter().getItemCount());
    // The menu is rebuilt and settled so the toolbar holds the tenant search item before its
    // action view is read.
    activity.invalidateOptionsMenu();
    AppDriver.settle();
    androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) menuItem(activity, R.id.tenant_search).getActionView();
    // false means no submit: the list has to narrow on the typed text alone.
    search.setQuery("glo", false);
    AppDriver.settle();
    assertEquals(1, list.getAdapter().getItemCount());
    assertTrue(AppDriver.texts(list).contains("Globex Labs"));
  }

  @Test
  public void termsOfUseOpenTheServersLink() {
    SingleActivity activity = openSettings("bob@example.com", "bob-pass");
    tap(activity, R.id.settings_terms_of_use);
    android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    // The started intent's data must equal the termsOfUseUrl that the server supplied.
    assertEquals(server.data().get("termsOfUseUrl"), opened.getDataString());
  }

  @Test
  public void feedbackTheServerRefusesIsNotReportedAsSent() {
    SingleActivity activity = openSettings("bob@example.com", "bob-pass");
    tap(activity, R.id.settings_feedback);
    ((TextView) activity.findViewById(R.id.feedback_edit_text)).setText("Hello");
    AppDriver.settle();
    // The failure is set after the text is entered, so only the send request meets the 500.
    server.failPath("/mobile/unity/online-feedback", 500);
    try {
      ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.feedback_send, 0);
      String failed = activity.getString(R.string.feedback_failed_to_send);
      // A refused send must show the failed toast and keep the user on the feedback screen.
      assertTrue(AppDriver.waitFor(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
      assertEquals(R.id.feedback_destination, (int) activity.navigator.currentDestination());
    } finally {
      // Runs even when an assertion fails, so the 500 on this path does not carry into later
      // tests; status 0 is how this test lifts it.
      server.failPath("/mobile/unity/online-feedback", 0);
    }
  }

  @Test
  public void feedbackIsSentToTheServerAndBlankTextKeepsSendDisabled() {
    SingleActivity activity = openSettings("bob@example.com", "bob-pass");
    tap(activity, R.id.settings_feedback);
    assertEquals(R.id.feedback_destination, (int) activity.navigator.currentDestination());
    TextView text = activity.findViewById(R.id.feedback_edit_text);
    // Whitespace-only text counts as blank, so Send must stay disabled.
    text.setText("   ");
    AppDriver.settle();
    assertFalse(menuItem(activity, R.id.feedback_send).isEnabled());
    text.setText("The charts are great.");
    AppDriver.settle();
    // "The charts are great." is 21 characters, so the counter reads 2048 minus 21 = 2027. The
    // assertion message prints all screen texts on failure.
    assertTrue(AppDriver.texts(activity).toString(), AppDriver.texts(activity).contains("2027 of 2048 characters left"));
    MenuItem send = menuItem(activity, R.id.feedback_send);
    assertTrue(send.isEnabled());
    ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.feedback_send, 0);
    // Sending is asynchronous, so the test waits until the server records a feedback entry before
    // reading its fields.
    assertTrue(AppDriver.waitFor(() -> !server.feedback().isEmpty(), 10000));
    Map<String, Object> sent = server.feedback().get(0);
    assertEquals("The charts are great.", sent.get("feedback"));
    assertEquals("bob@example.com", sent.get("username"));
    // After a successful send the app leaves the feedback screen; the test only requires it to be
    // somewhere else.
    assertTrue(AppDriver.waitFor(() -> activity.navigator.currentDestination() != R.id.feedback_destination, 5000));
  }

  @Test
  public void logoutReturnsToLoginAndSuspendsThePushSubscription() {
    SingleActivity activity = openSettings("bob@example.com", "bob-pass");
    // The device token keys the server's subscription record, which must be active before logout
    // and suspended after it.
    String token = activity.messagingService.getDeviceToken();
    assertFalse(token.isEmpty());
    assertEquals(Boolean.FALSE, server.subscription(token).get("suspended"));
    logout(activity);
    assertEquals(R.id.login_destination, (int) activity.navigator.currentDestination());
    assertEquals(Boolean.TRUE, server.subscription(token).get("suspended"));
  }

  @Test
  public void simulatorOnlyTenantShowsItsDialogUntilDismissedForGood() {
    // Logs in directly rather than through openSettings, because the dialog is expected as soon as
    // login settles.
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "sam@example.com", "sam-pass");
    AppDriver.settle();
    List<String> texts = AppDriver.dialogTexts();
    assertTrue(texts.toString(), texts.contains(activity.getString(R.string.dialog_internal_user_simulator_only_message)));
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Checking the box before OK makes the dismissal permanent: the server must then hold
    // SimulatorMessageShown as true.
    dialog.findViewById(R.id.dialog_checkbox).performClick();
    dialog.findViewById(R.id.dialog_ok_button).performClick();
    assertTrue(AppDriver.waitFor(() -> Boolean.TRUE.equals(server.preferences("sam@example.com").get("SimulatorMessageShown")), 10000));
    assertFalse(dialog.isShowing());
    AppDriver.tapTab(activity, R.id.settings_destination);
    // After logout and a fresh login, the app lands on overview with no dialog, so the flag stored
    // at the server outlives the session.
    logout(activity);
    AppDriver.login(activity, "sam@example.com", "sam-pass");
    AppDriver.settle();
    assertEquals(R.id.overview_destination, (int) activity.navigator.currentDestination());
    assertTrue(AppDriver.dialogTexts().isEmpty());
  }
}

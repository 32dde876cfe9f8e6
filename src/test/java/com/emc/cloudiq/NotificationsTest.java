/*
 * Drives the notifications tab, the unread badge on the bottom bar, push handling and the device's
 * push subscription, logging in per test as one of two users with different tenants. Shown titles
 * are read from laid-out rows and compared with the titles the server holds for the tenant, minus
 * those the user acknowledged. Swipe and Clear all are checked at the server first and then on
 * screen. The badge tests advance the main looper by five minutes to trigger the periodic refresh,
 * and the push tests hand a RemoteMessage straight to the messaging service.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.notifications.ui.SwipeToDismissCallback;
import com.emc.cloudiq.service.CloudIQFirebaseMessagingService;
import com.emc.cloudiq.ui.notifications.NotificationsFragment;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.host.ShadowFirebaseInstanceId;

/** The notifications tab, the unread badge on the bottom bar, push messages and the device subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NotificationsTest extends AppTest {
  SingleActivity activity;



  private void logIn(String user, String password) {
    activity = AppDriver.launch();
    AppDriver.login(activity, user, password);
  }

  /** Taps the notifications tab of the bottom bar and waits for the list. */
  private void openNotificationsTab() {
    // The bottom bar item has the destination's id, so clicking it switches to that tab.
    activity.findViewById(R.id.notifications_destination).performClick();
    assertTrue(AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.notifications_destination, 10000));
    AppDriver.settle();
    // The list counts as loaded once the swipe holder has stopped refreshing.
    assertTrue(AppDriver.waitFor(
        () -> !((SwipeRefreshLayout) activity.findViewById(R.id.notifications_swipe_holder)).isRefreshing(), 10000));
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.notifications_rv);
  }

  private List<String> shownTitles() {
    List<String> out = new ArrayList<>();
    // Only laid-out rows are read, so this returns the titles on screen rather than every item in
    // the adapter.
    for (int i = 0; i < list().getChildCount(); i++) {
      TextView title = list().getChildAt(i).findViewById(R.id.notification_title);
      if (title != null && title.isShown()) out.add(title.getText().toString());
    }
    return out;
  }

  /** The titles the server holds for the user's tenant, newest first, minus the acknowledged ones. */
  @SuppressWarnings("unchecked")
  private List<String> serverTitles(String tenant, String user) {
    List<Map<String, Object>> all = new ArrayList<>();
    for (Object n : (List<Object>) server.data().get("notifications")) {
      Map<String, Object> m = (Map<String, Object>) n;
      // Other tenants' notifications and those this user acknowledged are left out, which is what
      // the list should hold. Titles keep the server's order.
      if (tenant.equals(m.get("tenantId")) && !server.acknowledgedNotifications(user).contains(m.get("id"))) all.add(m);
    }
    List<String> out = new ArrayList<>();
    for (Map<String, Object> m : all) out.add((String) m.get("title"));
    return out;
  }

  private String badge() {
    View badge = activity.findViewById(R.id.navigation_notifications_badge);
    // null stands for a badge that is absent or hidden; the tests read this as no unread count.
    if (badge == null || !badge.isShown()) return null;
    return ((TextView) badge.findViewById(R.id.navigation_notifications_badge_count)).getText().toString();
  }

  private void push(String tenantId) {
    // Each push builds and creates a service of its own and calls onMessageReceived directly, with
    // the tenant and a system id as data.
    CloudIQFirebaseMessagingService service = Robolectric.buildService(CloudIQFirebaseMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("tenantId", tenantId).addData("systemId", "SYS-A01").build());
    // Idling the main looper lets the push's work on the badge finish before the caller reads it.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theListShowsTheServersNotifications() {
    logIn("alice@example.com", "alice-pass");
    openNotificationsTab();
    List<String> expected = serverTitles("T-ACME", "alice@example.com");
    assertFalse(expected.isEmpty());
    assertEquals(expected.size(), shownTitles().size());
    assertTrue(shownTitles().containsAll(expected));
    assertEquals(expected.size() + " notifications", ((TextView) activity.findViewById(R.id.notifications_count)).getText().toString());
  }

  @Test
  public void aSwipeRemovesTheNotificationAtTheServer() {
    logIn("alice@example.com", "alice-pass");
    openNotificationsTab();
    int before = shownTitles().size();
    RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(0);
    String title = ((TextView) row.itemView.findViewById(R.id.notification_title)).getText().toString();
    // The fragment on screen is the nav host's primary navigation fragment; the swipe callback is
    // built around it.
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
        .getChildFragmentManager().getPrimaryNavigationFragment();
    SwipeToDismissCallback callback = new SwipeToDismissCallback((NotificationsFragment) fragment);
    // A notification row must allow exactly a left swipe.
    assertEquals(ItemTouchHelper.LEFT, callback.getSwipeDirs(list(), row));
    callback.onSwiped(row, ItemTouchHelper.LEFT);
    // The server is checked first, because the screen only changes after the server has answered.
    assertTrue(AppDriver.waitFor(() -> !serverTitles("T-ACME", "alice@example.com").contains(title), 10000));
    AppDriver.settle();

    assertTrue(AppDriver.waitFor(() -> !shownTitles().contains(title), 10000));
    // Exactly one row goes away: the one that was swiped.
    assertEquals(before - 1, shownTitles().size());
  }

  @Test
  public void clearAllEmptiesTheListAtTheServer() {
    // Two extra notifications make sure the second user's tenant has at least two to clear.
    server.addNotification("T-INITECH", "SYS-I01", "Capacity warning on initech-file-01", "The system is 80% full.");
    server.addNotification("T-INITECH", "SYS-I02", "Health score of initech-block-01 dropped", "The health score fell to 70.");
    logIn("bob@example.com", "bob-pass");
    openNotificationsTab();
    assertEquals(serverTitles("T-INITECH", "bob@example.com").size(), shownTitles().size());
    assertTrue(shownTitles().size() >= 2);

    Dialog dialog = clearAll();

    // No wait is needed here, because clearAll already waited for the acknowledgeAll request and
    // settled.
    assertTrue(serverTitles("T-INITECH", "bob@example.com").isEmpty());
    assertTrue(AppDriver.waitFor(() -> shownTitles().isEmpty(), 10000));
    assertNotNull(AppDriver.viewWithText(list(), activity.getString(R.string.notifications_empty)));
    // The confirmation dialog must have closed after confirming.
    assertFalse(dialog.isShowing());
  }

  /** Taps Clear all and confirms in the dialog that it opens; returns the dialog. */
  private Dialog clearAll() {
    activity.findViewById(R.id.notifications_delete_all).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    // The acknowledgeAll requests made before confirming are counted, so the wait below ends only
    // on this confirmation's request.
    long before = server.requests().stream().filter(r -> r.getPath().contains("/notification/acknowledgeAll")).count();
    dialog.findViewById(R.id.confirmation_dialog_confirm).performClick();
    assertTrue(AppDriver.waitFor(() -> server.requests().stream()
        .filter(r -> r.getPath().contains("/notification/acknowledgeAll")).count() > before, 10000));
    AppDriver.settle();
    return dialog;
  }

  @Test
  public void aClearAllThatTheServerRefusesKeepsTheList() {
    server.addNotification("T-INITECH", "SYS-I01", "initech-file-01 is 90% full", "The system is 90% full.");
    logIn("bob@example.com", "bob-pass");
    openNotificationsTab();
    // The failure is set after the list has loaded, so only the Clear all request gets the 500.
    server.failPath("/mobile/api/notification/acknowledgeAll", 500);
    try {
      List<String> before = shownTitles();
      assertFalse(before.isEmpty());
      clearAll();
      // After the refused request, both the screen and the server still hold every notification.
      assertEquals(before, shownTitles());
      assertEquals(before.size(), serverTitles("T-INITECH", "bob@example.com").size());
    } finally {
      server.failPath("/mobile/api/notification/acknowledgeAll", 0);
    }
  }

  @Test
  public void theBadgeCountsTheUnreadOnesAndAPushForTheTenantRaisesIt() {
    logIn("alice@example.com", "alice-pass");
    // opening the tab clears the count: the badge hides
    openNotificationsTab();
    assertEquals(null, badge());
    activity.findViewById(R.id.overview_destination).performClick();
    AppDriver.settle();
    // Moving to the overview tab must not bring the badge back.
    assertEquals(null, badge());

    // two new ones at the server show on the badge at the next periodic refresh (5 minutes)
    server.addNotification("T-ACME", "SYS-A01", "Drive 3 failed on east-block-01", "Drive 3 failed.");
    server.addNotification("T-ACME", "SYS-A02", "east-file-01 is 85% full", "The system is 85% full.");
    // idleFor moves the main looper's clock five minutes ahead, which fires the periodic refresh
    // without real waiting. The two new notifications then raise the badge to "2".
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
    assertTrue(AppDriver.waitFor(() -> "2".equals(badge()), 10000));

    // A push for the user's own tenant adds one at once, taking the count from 2 to 3.
    push("T-ACME");
    assertEquals("3", badge());
    // a push for another tenant of the user leaves the count
    push("T-GLOBEX");
    assertEquals("3", badge());
  }

  @Test
  public void theBadgeKeepsRefreshingAfterTheAppComesBackToTheFront() {
    logIn("alice@example.com", "alice-pass");
    openNotificationsTab();
    activity.findViewById(R.id.overview_destination).performClick();
    AppDriver.settle();
    // Pause and resume go through the instrumentation, the way a trip to the background would. The
    // periodic refresh must keep running afterwards.
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    AppDriver.settle();

    server.addNotification("T-ACME", "SYS-A04", "Health score of backup-01 fell to 50", "The health score fell to 50.");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
    // The tab was opened before pausing, so only the one notification added after resuming is
    // counted.
    assertTrue(AppDriver.waitFor(() -> "1".equals(badge()), 10000));
  }

  @Test
  public void loginWithNotificationsOnSubscribesTheDevice() {
    logIn("alice@example.com", "alice-pass");
    // (a subscription that an earlier logout suspended is resumed)
    AppDriver.waitFor(() -> server.subscription(ShadowFirebaseInstanceId.TOKEN) != null
        && Boolean.FALSE.equals(server.subscription(ShadowFirebaseInstanceId.TOKEN).get("suspended")), 10000);
    // The wait's result is not asserted; the checks below fail if the subscription never appears
    // or stays suspended.
    Map<String, Object> subscription = server.subscription(ShadowFirebaseInstanceId.TOKEN);
    assertNotNull(subscription);
    assertEquals("alice@example.com", subscription.get("uid"));
    assertEquals("T-ACME", subscription.get("tenantId"));
    assertEquals(true, subscription.get("enabled"));
    assertEquals(false, subscription.get("suspended"));
  }

  @Test
  public void loggingOutSuspendsTheSubscription() {
    logIn("alice@example.com", "alice-pass");
    // The subscription must exist before logout so that the suspended flag checked below has a
    // record to change.
    assertTrue(AppDriver.waitFor(() -> server.subscription(ShadowFirebaseInstanceId.TOKEN) != null, 10000));
    activity.findViewById(R.id.settings_destination).performClick();
    AppDriver.settle();
    activity.findViewById(R.id.settings_logout).performClick();
    AppDriver.settle();
    ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

    // After confirming the logout, the app returns to login and the server keeps the subscription
    // record but marks it suspended.
    assertTrue(AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.login_destination, 10000));
    assertEquals(true, server.subscription(ShadowFirebaseInstanceId.TOKEN).get("suspended"));
  }
}

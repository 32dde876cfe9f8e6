/*
 * Drives the alerts flow through the UI after logging in. It covers opening the list from a
 * severity on the overview, the filter panel with its time window and checkboxes, paging past the
 * first page, and the details screen. Each test checks both what is shown and the filter and page
 * query parameters the server received. The helpers wait on the recorded list requests and the
 * refresh spinner, so every tap yields an answered, drawn list before assertions run. Failure
 * tests make a path answer 500 and reset it in finally, because the whole class shares one server.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The alert list, reached from the overview's alert card, its filters and paging, and alert details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AlertsTest extends AppTest {
  SingleActivity activity;



  @Before
  public void logIn() {
    activity = AppDriver.launch();
    AppDriver.login(activity, "alice@example.com", "alice-pass");
  }

  /** Taps a severity of the overview's alert card and waits for the list to finish loading. */
  private void openAlertsBySeverity(int severityViewId) {
    // The severity view exists and gets a click listener only once the overview is ready; waiting
    // for both means the tap has a handler.
    assertTrue(AppDriver.waitFor(() -> activity.findViewById(severityViewId) != null
        && activity.findViewById(severityViewId).hasOnClickListeners(), 10000));
    tapAndWaitForList(severityViewId);
  }

  /** Taps the view and waits until the list that the tap asks for has been answered and shown. */
  private void tapAndWaitForList(int viewId) {
    // The list calls are counted before the tap, and the wait requires more of them afterwards.
    // This ties the wait to the load this tap starts rather than an earlier one. The spinner check
    // then waits until that answer is shown.
    int before = alertListCalls().size();
    activity.findViewById(viewId).performClick();
    assertTrue(AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.alert_list_destination
        && alertListCalls().size() > before
        && !((SwipeRefreshLayout) activity.findViewById(R.id.alerts_refresh_layout)).isRefreshing(), 20000));
    AppDriver.settle();
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.alerts_rv);
  }

  /** The messages of the alert rows on screen. */
  private List<String> shownMessages() {
    List<String> out = new ArrayList<>();
    RecyclerView rv = list();
    // A hidden list yields no messages, so an empty result can mean either no rows or a list that
    // is not on screen.
    if (!rv.isShown()) return out;
    for (int i = 0; i < rv.getChildCount(); i++) {
      TextView message = rv.getChildAt(i).findViewById(R.id.alert_list_message);
      // Rows without a message view, or with a hidden or empty one, are skipped so that other row
      // kinds don't count.
      if (message != null && message.isShown() && message.length() > 0) out.add(message.getText().toString());
    }
    return out;
  }

  private List<HttpUrl> alertListCalls() {
    List<HttpUrl> out = new ArrayList<>();
    for (RecordedRequest r : server.requests()) {
      // Only the exact list path counts. Detail requests, which add a further segment after
      // /alert/list/, are left out.
      if (r.getRequestUrl().encodedPath().equals("/mobile/api/alert/list")) out.add(r.getRequestUrl());
    }
    return out;
  }

  private void tapFilter(int listId, String name) {
    RecyclerView rv = activity.findViewById(listId);
    for (int i = 0; i < rv.getChildCount(); i++) {
      TextView box = rv.getChildAt(i).findViewById(R.id.filter_item_checkbox);
      // Only rows that are currently laid out are searched; a filter scrolled off screen ends in
      // the AssertionError below.
      if (name.contentEquals(box.getText())) {
        box.performClick();
        return;
      }
    }
    throw new AssertionError("no filter " + name);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void listShowsTheDefaultWindowAndPagesPastTheFirstPage() {
    // 165 alerts of Acme fall in the last 24 hours; five more, older than those, make 170: the
    // first page holds 150 and the last 20 come in a page of their own
    for (int n = 101; n <= 105; n++) {
      ((List<Object>) server.data().get("alerts")).add(new java.util.HashMap<>(java.util.Map.of("id", "A-X" + n,
          "systemId", "SYS-B1", "severity", "INFO", "message", "Drive " + n + " finished a proactive copy.",
          "description", "A copy.", "ageMinutes", 1000 + n)));
    }
    // Opening from the warning severity sets a severity filter. Clearing all filters then reloads
    // with no severity and the default 24-hour window.
    openAlertsBySeverity(R.id.overview_alerts_warning);
    int before = alertListCalls().size();
    tapAndWaitForList(R.id.alerts_clear_all_filters_btn);

    // one load of the first page, not two
    List<HttpUrl> calls = alertListCalls().subList(before, alertListCalls().size());
    // Only calls made since the clear are looked at; the first of them must be page 1, and page 1
    // must be asked for exactly once.
    HttpUrl first = calls.get(0);
    assertEquals("1", first.queryParameter("page"));
    assertEquals(1, calls.stream().filter(u -> "1".equals(u.queryParameter("page"))).count());
    String filter = first.queryParameter("filter");
    assertFalse(filter, filter.contains("severity"));
    // Both bounds are cut out of the filter text with a regex. Their difference must be 24 × 3600
    // × 1000 = 86,400,000 ms.
    long le = Long.parseLong(filter.replaceAll(".*timestamp le (\\d+).*", "$1"));
    long ge = Long.parseLong(filter.replaceAll(".*timestamp ge (\\d+).*", "$1"));
    assertEquals(24 * 3600 * 1000L, le - ge);
    assertEquals("170 alerts", ((TextView) activity.findViewById(R.id.alerts_alert_count_tv)).getText().toString());
    // The count covers all 170 alerts in the window, while the first row must be the first alert
    // the server returns.
    assertEquals("Drive 1 finished a proactive copy.", shownMessages().get(0));

    // scrolling to the end asks for the next page and shows the oldest alert of the window
    list().scrollToPosition(list().getAdapter().getItemCount() - 1);
    AppDriver.waitFor(() -> shownMessages().contains("Drive 105 finished a proactive copy."), 10000);
    // The scroll is repeated because the first one can land before the next page's rows are added;
    // the second reaches the new end.
    list().scrollToPosition(list().getAdapter().getItemCount() - 1);
    assertTrue(AppDriver.waitFor(() -> shownMessages().contains("Drive 105 finished a proactive copy."), 10000));
    // the rest comes from the page after the first 150
    HttpUrl next = alertListCalls().get(alertListCalls().size() - 1);
    // (page − 1) × perPage is the number of rows before that page. For example, page 2 with
    // perPage 150 gives 150, right after the first page.
    assertEquals(150, (Integer.parseInt(next.queryParameter("page")) - 1) * Integer.parseInt(next.queryParameter("perPage")));
    // Once the end is reached, the text naming the window must appear inside the list.
    assertTrue(AppDriver.waitFor(() -> AppDriver.viewWithText(list(), "Showing alerts of the last 24 hours") != null, 5000));
  }

  @Test
  public void theTimeWindowAndItsFooterChangeOnlyWithDone() {
    openAlertsBySeverity(R.id.overview_alerts_critical);
    activity.findViewById(R.id.alerts_filter).performClick();
    ((android.widget.RadioGroup) activity.findViewById(R.id.alerts_filter_hours_rg)).findViewById(4).performClick();
    AppDriver.settle();
    // Before Done the footer still names 24 hours, so choosing a window alone changes neither the
    // query nor the footer.
    assertNotNull(AppDriver.viewWithText(list(), "Showing alerts of the last 24 hours"));

    tapAndWaitForList(R.id.alerts_filter_done_btn);
    String filter = alertListCalls().get(alertListCalls().size() - 1).queryParameter("filter");
    long le = Long.parseLong(filter.replaceAll(".*timestamp le (\\d+).*", "$1"));
    long ge = Long.parseLong(filter.replaceAll(".*timestamp ge (\\d+).*", "$1"));
    // The bounds are 4 × 3600 × 1000 = 14,400,000 ms apart, and only one critical alert falls
    // inside that window.
    assertEquals(4 * 3600 * 1000L, le - ge);
    assertEquals(List.of("Drive 12 in enclosure 1 failed."), shownMessages());
    assertNotNull(AppDriver.viewWithText(list(), "Showing alerts of the last 4 hours"));
  }

  @Test
  public void severityFromTheOverviewSendsItsFilterAndShowsOnlyThose() {
    openAlertsBySeverity(R.id.overview_alerts_critical);

    String filter = alertListCalls().get(alertListCalls().size() - 1).queryParameter("filter");
    // The severity clause must come last in the filter, joined with AND to the time bounds.
    assertTrue(filter, filter.endsWith(" AND severity IN ('CRITICAL')"));
    assertEquals(List.of("Drive 12 in enclosure 1 failed.", "Backup of 14 clients failed."), shownMessages());
    assertEquals("2 alerts", ((TextView) activity.findViewById(R.id.alerts_alert_count_tv)).getText().toString());
    List<String> texts = AppDriver.texts(list());
    // No other severity label may appear anywhere in the list's texts.
    assertFalse(texts.toString(), texts.contains("Warning") || texts.contains("Error") || texts.contains("Info"));
  }

  @Test
  public void aRowOpensItsDetailsWithTheServersFields() {
    openAlertsBySeverity(R.id.overview_alerts_critical);
    list().getChildAt(0).performClick();
    // The details screen counts as loaded once its progress view exists and is no longer shown.
    assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.alert_details_progress) != null
        && !activity.findViewById(R.id.alert_details_progress).isShown(), 10000));

    List<String> texts = AppDriver.texts(activity.findViewById(R.id.alert_details_parent));
    assertTrue(texts.toString(), texts.containsAll(List.of("Drive 12 in enclosure 1 failed.",
        "The drive stopped answering and was taken out of the pool; data is rebuilding on the spare.",
        "System:", "east-block-01", "Product type:", "Block storage", "Acknowledged:", "No",
        "Alert ID:", "A-1001")));
    // The action bar title must carry the system's name, the same one shown under "System:".
    assertEquals("east-block-01", activity.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void aFailedDetailsLoadStopsTheProgress() {
    openAlertsBySeverity(R.id.overview_alerts_critical);
    // The failure is set only after the list has loaded, so it meets the details request that the
    // row tap starts. The progress must still stop.
    server.failPath("/mobile/api/alert/list/", 500);
    try {
      list().getChildAt(0).performClick();
      assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.alert_details_progress) != null
          && !activity.findViewById(R.id.alert_details_progress).isShown(), 10000));
    } finally {
      // Passing 0 in finally restores normal answers for the tests that follow in this class.
      server.failPath("/mobile/api/alert/list/", 0);
    }
  }

  @Test
  public void aFilterThatMatchesNothingShowsTheEmptyMessage() {
    openAlertsBySeverity(R.id.overview_alerts_critical);
    assertNotNull(activity.findViewById(R.id.alerts_filter));
    activity.findViewById(R.id.alerts_filter).performClick();
    // Acknowledged "Yes" together with the critical severity matches no alert at the server.
    tapFilter(R.id.alerts_filter_acknowledged_rv, "Yes");
    tapAndWaitForList(R.id.alerts_filter_done_btn);

    String filter = alertListCalls().get(alertListCalls().size() - 1).queryParameter("filter");
    // Both the severity and the acknowledged clause must be sent in the one filter.
    assertTrue(filter, filter.contains("severity IN ('CRITICAL')") && filter.contains("isAcknowledged IN ('true')"));
    assertTrue(activity.findViewById(R.id.alerts_empty_tv).isShown());
    assertEquals(activity.getString(R.string.alerts_no_alerts_found),
        ((TextView) activity.findViewById(R.id.alerts_empty_tv)).getText().toString());
    assertTrue(shownMessages().isEmpty());
  }

  @Test
  public void aFailedLoadStopsTheSpinner() {
    // The failure is set before opening, so the very first list load gets a 500.
    server.failPath("/mobile/api/alert/list", 500);
    try {
      openAlertsBySeverity(R.id.overview_alerts_warning);
      assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.alerts_refresh_layout)).isRefreshing());
      // After a failed load neither rows nor the empty message may show, so a failure is not
      // presented as an empty result.
      assertTrue(shownMessages().isEmpty());
      assertFalse(activity.findViewById(R.id.alerts_empty_tv).isShown());
    } finally {
      server.failPath("/mobile/api/alert/list", 0);
    }
  }
}

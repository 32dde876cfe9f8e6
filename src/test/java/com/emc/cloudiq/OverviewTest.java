/*
 * Robolectric tests that log in as one of several seeded users against the shared mock server,
 * read the texts of the overview's five cards and tap into their drill-downs. They check the
 * screens shown, where navigation goes and which request paths the server recorded. The class
 * setup grows the server's data once, before any test, with extra systems and two users. Each test
 * starts through loginAs, which launches the app and logs in. The helpers wrap the driver:
 * refreshing and shown read view state, tapText and openRow tap and settle, waitForDestination
 * waits for the navigator, and paths filters recorded requests.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The overview dashboard, its five cards and the drill-downs, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OverviewTest extends AppTest {
  /**
   * Runs once, before any test of the class, and changes the server's shared data in place, so
   * every test here sees these systems and users. The counts asserted below include them: for
   * example, 27 full systems are the 26 added here plus one from the existing data.
   */
  @BeforeClass
  public static void addSystems() {
    // 26 more systems for Acme, each full, connected and impacted, so that the connectivity,
    // capacity and performance lists run past their first page (25 rows).
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> systems = (List<Map<String, Object>>) server.data().get("systems");
    // Each added system is 10 of 10 TiB used and carries one impact, so it counts among both the
    // full systems and the performance impacts. With k running from 1 to 26, the ids run from
    // SYS-X1 to SYS-X26.
    for (int k = 1; k <= 26; k++) {
      Map<String, Object> s = new HashMap<>();
      s.put("id", "SYS-X" + k);
      s.put("tenantId", "T-ACME");
      // %02d pads k to two digits, giving crowd-01 up to crowd-26.
      s.put("name", String.format("crowd-%02d", k));
      s.put("type", "BLOCK");
      s.put("model", "B-100");
      s.put("serial", "CRW" + k);
      s.put("site", "Reno");
      s.put("connectivity", "CONNECTED");
      s.put("lastContactMinutes", 3.0);
      s.put("remoteSupport", true);
      s.put("issues", new ArrayList<>());
      // Map.of returns an immutable map, so the HashMap copy makes these nested entries mutable
      // like the rest of the data.
      s.put("capacity", new HashMap<>(Map.of("totalTiB", 10.0, "usedTiB", 10.0, "dailyGrowthTiB", 0.1)));
      Map<String, Object> impact = new HashMap<>(Map.of("hoursAgo", 1.0, "hours", 1.0, "factor", 3.0));
      s.put("performance", new HashMap<>(Map.of("latencyUs", 500.0, "iops", 1000.0, "bandwidthMBps", 50.0,
          "cpuPercent", 20.0, "impacts", new ArrayList<>(List.of(impact)))));
      systems.add(s);
    }
    // a user of Globex alone, whose capacity and performance cards list their few entries one by one
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> users = (List<Map<String, Object>>) server.data().get("users");
    users.add(new HashMap<>(Map.of("username", "gina@example.com", "password", "gina-pass",
        "tenants", List.of("T-GLOBEX"), "primaryTenantId", "T-GLOBEX", "onboardingState", "ACCEPTED")));
    // a user of Acme (one never-connected system) and Globex (none), who switches between them
    users.add(new HashMap<>(Map.of("username", "hank@example.com", "password", "hank-pass",
        "tenants", List.of("T-ACME", "T-GLOBEX"), "primaryTenantId", "T-ACME", "onboardingState", "ACCEPTED")));
  }


  /**
   * Launches the app, logs in and waits up to 10000 for the overview's pull-to-refresh spinner to
   * stop, which marks the end of the first card load. It then settles so the cards are drawn
   * before the caller reads them.
   */
  private SingleActivity loginAs(String user, String password) {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, user, password);
    AppDriver.waitFor(() -> !refreshing(activity), 10000);
    AppDriver.settle();
    return activity;
  }

  /**
   * Returns false when the overview layout is not in the view tree, so a wait for !refreshing ends
   * at once on any other screen.
   */
  private static boolean refreshing(SingleActivity activity) {
    View v = activity.findViewById(R.id.overview_refresh_layout);
    return v != null && ((SwipeRefreshLayout) v).isRefreshing();
  }

  private static List<String> texts(SingleActivity activity, int id) {
    return AppDriver.texts(activity.findViewById(id));
  }

  /**
   * Only VISIBLE counts: INVISIBLE and GONE both read as hidden. The view must exist, or the null
   * from findViewById throws.
   */
  private static boolean shown(SingleActivity activity, int id) {
    return activity.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /** Taps the shown view with this text, or its nearest ancestor that listens for taps. */
  private static void tapText(View root, String text) {
    View v = AppDriver.viewWithText(root, text);
    assertNotNull("no view shows " + text, v);
    while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
    v.performClick();
    AppDriver.settle();
  }

  /**
   * The names are compared rather than the ids, so a failure reads as two destination names. This
   * assertion is what reports a wrong destination after the wait.
   */
  private static void waitForDestination(SingleActivity activity, int id) {
    AppDriver.waitFor(() -> Integer.valueOf(id).equals(activity.navigator.currentDestination()), 5000);
    assertEquals(activity.getResources().getResourceEntryName(id),
        activity.getResources().getResourceEntryName(activity.navigator.currentDestination()));
  }

  private static List<String> paths(String prefix) {
    List<String> out = new ArrayList<>();
    // Matches on the full path including the query string, so a prefix can pin query parameters
    // such as status and page.
    for (RecordedRequest r : server.requests()) if (r.getPath().startsWith(prefix)) out.add(r.getPath());
    return out;
  }

  /** Scrolls back to the row, taps it and returns the texts that the row showed. */
  private static List<String> openRow(RecyclerView rv, int position) {
    // Scrolling first makes the RecyclerView bind a holder for this position. Without it,
    // findViewHolderForAdapterPosition can return null for a row that scrollToEnd moved off
    // screen.
    rv.scrollToPosition(position);
    AppDriver.settle();
    View row = rv.findViewHolderForAdapterPosition(position).itemView;
    // The texts are read before the click, because the click navigates away and the row may be
    // rebound.
    List<String> shown = AppDriver.texts(row);
    row.performClick();
    AppDriver.settle();
    return shown;
  }

  @Test
  public void dashboardShowsTheFiveCardsFromTheServer() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    assertEquals("Acme Storage Ops", ((TextView) activity.findViewById(R.id.overview_multi_tenant_name)).getText().toString());
    // The health counts 2+7+46+1 add up to the 56 systems on the connectivity card, 26 of which
    // were added in addSystems.
    assertEquals(List.of("System health", "2", "Poor", "7", "Fair", "46", "Good", "1", "Unknown"),
        texts(activity, R.id.overview_health_widget));
    // The severity counts 2+1+61 make the 64 in the alerts title.
    assertEquals(List.of("Alerts (64)", "!", "2", "Critical", "!", "1", "Error", "!", "61", "Warning"),
        texts(activity, R.id.overview_alerts_widget));
    // Only the first seven texts are fixed, because the card shows more after the category counts.
    // The 27 full systems are the 26 added plus 1 from the existing data.
    assertEquals(List.of("Capacity prediction (31 objects)", "Systems", "!", "27", "Full", "1", "Full within a week"),
        texts(activity, R.id.overview_capacity_widget).subList(0, 7));
    // The 32 impacted systems are the 26 added plus 6 others.
    assertEquals(List.of("Performance impacts (32 systems)", "32", "Systems with performance impacts"),
        texts(activity, R.id.overview_performance_widget));
    // The counts 1+1+1+53 make 56, and the 53 connected include the 26 added.
    assertEquals(List.of("Connectivity (56 systems)", "!", "1", "Lost connection", "1", "Install base issues",
        "1", "Not set up", "53", "Connected"), texts(activity, R.id.overview_connectivity_widget));
    // Every section has entries for this tenant, so none of its cards is replaced by a wrap-up.
    for (int wrapUp : new int[] {R.id.overview_alerts_wrap_up, R.id.overview_capacity_wrap_up,
        R.id.overview_performance_wrap_up, R.id.overview_connectivity_wrap_up}) {
      assertFalse(shown(activity, wrapUp));
    }
  }

  @Test
  public void tenantNameOpensTheTenantSwitcher() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    assertTrue(shown(activity, R.id.overview_multi_tenant_status));
    // Here the tap goes to the tenant name view itself, not to the status view.
    activity.findViewById(R.id.overview_multi_tenant_name).performClick();
    waitForDestination(activity, R.id.tenant_switcher_destination);
  }

  @Test
  public void switchingToATenantWithoutUnknownSystemsHidesTheUnknownCount() {
    SingleActivity activity = loginAs("hank@example.com", "hank-pass");
    // Hank starts in Acme, whose one system has never connected, so the health card lists Unknown.
    assertTrue(texts(activity, R.id.overview_health_widget).contains("Unknown"));
    AppDriver.tapTab(activity, R.id.settings_destination);
    SettingsTest.tap(activity, R.id.settings_switch_tenant);
    tapText(activity.findViewById(R.id.tenant_rv), "Globex Labs");
    // After the switch, waiting for the overview and then for its spinner lets Globex's data
    // replace Acme's before the texts are read.
    waitForDestination(activity, R.id.overview_destination);
    AppDriver.waitFor(() -> !refreshing(activity), 10000);
    AppDriver.settle();
    assertEquals("Globex Labs", ((TextView) activity.findViewById(R.id.overview_multi_tenant_name)).getText().toString());
    // Globex's list ends at Good, with no Unknown pair at all.
    assertEquals(List.of("System health", "1", "Poor", "1", "Fair", "1", "Good"), texts(activity, R.id.overview_health_widget));
  }

  @Test
  public void cardsOfAFewEntriesOpenTheirSystem() {
    SingleActivity activity = loginAs("gina@example.com", "gina-pass");
    List<String> capacity = texts(activity, R.id.overview_capacity_widget);
    // With a single entry, the card names the system instead of showing category counts.
    assertEquals(List.of("Capacity prediction (1 objects)", "globex-block-01"), capacity.subList(0, 2));
    assertTrue(capacity.contains("60% used of 150 TiB"));
    assertEquals(List.of("Performance impacts (1 systems)", "globex-block-01"),
        texts(activity, R.id.overview_performance_widget).subList(0, 2));
    // Tapping the name inside the pager opens the details screen, where BK5000201 is then awaited.
    tapText(activity.findViewById(R.id.overview_capacity_pager), "globex-block-01");
    waitForDestination(activity, R.id.system_details_destination);
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("BK5000201"), 5000));
    // Going back returns to the overview, so the second tap starts from the cards again.
    activity.onBackPressed();
    waitForDestination(activity, R.id.overview_destination);
    tapText(activity.findViewById(R.id.overview_performance_pager), "globex-block-01");
    waitForDestination(activity, R.id.system_details_destination);
    // The performance entry opens the details of the same system, this time showing the Select an
    // impact prompt.
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("Select an impact"), 5000));
  }

  @Test
  public void noIssueTenantShowsWrapUpsAndAFailedSectionShowsTheError() {
    SingleActivity activity = loginAs("bob@example.com", "bob-pass");
    assertFalse(shown(activity, R.id.overview_multi_tenant_status)); // one tenant: no switcher
    // All of this tenant's counted systems are Good: 0, 0 and 2.
    assertEquals(List.of("System health", "0", "Poor", "0", "Fair", "2", "Good"), texts(activity, R.id.overview_health_widget));
    // A section with nothing to report hides its card and shows this wrap-up line instead.
    assertEquals(List.of("\u2713", "No alerts in the last 24 hours"), texts(activity, R.id.overview_alerts_wrap_up));
    assertEquals(List.of("\u2713", "No capacity issues predicted"), texts(activity, R.id.overview_capacity_wrap_up));
    assertEquals(List.of("\u2713", "No performance impacts"), texts(activity, R.id.overview_performance_wrap_up));
    assertEquals(List.of("\u2713", "All systems are connected"), texts(activity, R.id.overview_connectivity_wrap_up));
    for (int widget : new int[] {R.id.overview_alerts_widget, R.id.overview_capacity_widget,
        R.id.overview_performance_widget, R.id.overview_connectivity_widget}) {
      assertFalse(shown(activity, widget));
    }
    // Only the alert summary answers 500, so the other four sections still load on the refresh
    // below.
    server.failPath("/mobile/api/alert/summary", 500);
    try {
      AppDriver.pullToRefresh(activity.findViewById(R.id.overview_refresh_layout));
      assertTrue(AppDriver.waitFor(() -> !refreshing(activity), 10000));
      AppDriver.settle();
      // the failed section shows neither its card nor its wrap-up; the others keep theirs
      assertFalse(shown(activity, R.id.overview_alerts_wrap_up));
      assertFalse(shown(activity, R.id.overview_alerts_widget));
      assertTrue(shown(activity, R.id.overview_connectivity_wrap_up));
      assertTrue(AppDriver.dialogTexts().contains("An unexpected error occurred. Please try again later."));
    } finally {
      // The finally block passes 0 for the same path, so the shared server is reset even when an
      // assertion throws.
      server.failPath("/mobile/api/alert/summary", 0);
    }
  }

  @Test
  public void aNetworkFailureOfTheHealthScoreEndsInItsErrorState() {
    SingleActivity activity = loginAs("bob@example.com", "bob-pass");
    // Unlike the 500 case above, the health card stays shown after this failure, next to the same
    // error dialog.
    server.failPath("/mobile/overview/api/healthScoreSummary", -1);
    try {
      AppDriver.pullToRefresh(activity.findViewById(R.id.overview_refresh_layout));
      assertTrue(AppDriver.waitFor(() -> !refreshing(activity), 10000));
      AppDriver.settle();
      assertTrue(AppDriver.dialogTexts().contains("An unexpected error occurred. Please try again later."));
      assertTrue(shown(activity, R.id.overview_health_widget));
    } finally {
      server.failPath("/mobile/overview/api/healthScoreSummary", 0);
    }
  }

  @Test
  public void aLoadCancelledInTheBackgroundEndsTheSpinnerWhenItRunsAgain() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    // A delay of 4000 keeps the health request pending while the app goes to the background.
    server.delayPath("/mobile/overview/api/healthScoreSummary", 4000);
    try {
      AppDriver.pullToRefresh(activity.findViewById(R.id.overview_refresh_layout));
      AppDriver.background();
      // long enough in the background for the pending load to be cancelled
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    } finally {
      // The delay is cleared before returning to the foreground, so the load started there answers
      // at once.
      server.delayPath("/mobile/overview/api/healthScoreSummary", 0);
    }
    AppDriver.foreground();
    // The spinner left on by the cancelled load must stop once the load runs again.
    assertTrue(AppDriver.waitFor(() -> !refreshing(activity), 10000));
  }

  @Test
  public void healthCountOpensTheSystemsListFilteredByHealth() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.health_score_count_poor).performClick();
    waitForDestination(activity, R.id.systems_destination);
    // The Poor count of 2 on the dashboard opens the systems list showing those 2 of the 56.
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("2 of 56 storage systems"), 5000));
    List<String> texts = AppDriver.texts(activity);
    assertTrue(texts.contains("backup-01") && texts.contains("east-block-01"));
    // The list request must carry the percent-encoded health filter naming POOR.
    assertTrue(paths("/mobile/api/storage/health/cards").stream()
        .anyMatch(p -> p.contains("filter=%28healthState%20in%20%28%27POOR%27%29%29")));
  }

  @Test
  public void alertSeverityOpensTheAlertListFilteredBySeverity() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_alerts_critical).performClick();
    waitForDestination(activity, R.id.alert_list_destination);
    // The critical count of 2 on the dashboard leads to a list of 2 alerts. The pool warning must
    // not appear in it.
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("2 alerts"), 5000));
    List<String> texts = AppDriver.texts(activity);
    assertTrue(texts.contains("Drive 12 in enclosure 1 failed.") && texts.contains("Backup of 14 clients failed."));
    assertFalse(texts.contains("Pool pool-a is above 95% full."));
    assertTrue(paths("/mobile/api/alert/list").stream().anyMatch(p -> p.contains("severity%20IN%20%28%27CRITICAL%27%29")));
  }

  @Test
  public void connectivityListPagesAndOpensASystem() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_connectivity_connected).performClick();
    waitForDestination(activity, R.id.connectivity_drill_down_destination);
    RecyclerView rv = activity.findViewById(R.id.connectivity_rv);
    // The 53 connected rows, at 25 a page, take three requests of 25, 25 and 3 rows, which is the
    // 3 asserted below.
    assertEquals(53, AppDriver.scrollToEnd(rv, 53));
    assertEquals("53 systems connected", ((TextView) activity.findViewById(R.id.connectivity_status)).getText().toString());
    assertEquals(3, paths("/mobile/api/overview/connectivity/list?status=CONNECTED&page=").size());
    // The second text of row 0 is expected to reappear on the details screen that the row opens.
    List<String> row = openRow(rv, 0);
    assertTrue(row.contains("Connected \u2713"));
    waitForDestination(activity, R.id.system_details_destination);
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains(row.get(1)), 5000));
  }

  @Test
  public void connectivityRowsOfSystemsNotSetUpOpenNothing() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_connectivity_not_set_up).performClick();
    waitForDestination(activity, R.id.connectivity_drill_down_destination);
    RecyclerView rv = activity.findViewById(R.id.connectivity_rv);
    assertEquals(1, AppDriver.scrollToEnd(rv, 1));
    assertTrue(openRow(rv, 0).contains("new-block-02"));
    // Tapping the row of a system never set up leaves the app on the drill-down.
    assertEquals(Integer.valueOf(R.id.connectivity_drill_down_destination), activity.navigator.currentDestination());
  }

  @Test
  public void capacityListPagesAndOpensASystem() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    tapText(activity.findViewById(R.id.overview_capacity_pager), "Full");
    waitForDestination(activity, R.id.capacity_prediction_drill_down_destination);
    RecyclerView rv = activity.findViewById(R.id.capacity_rv);
    // The 27 full rows take two pages, of 25 and 2 rows.
    assertEquals(27, AppDriver.scrollToEnd(rv, 27));
    assertEquals("Systems: full", ((TextView) activity.findViewById(R.id.capacity_category)).getText().toString());
    assertEquals(2, paths("/mobile/api/capacityprediction/list/v2?objectType=SYSTEM&category=FULL&page=").size());
    List<String> row = openRow(rv, 0);
    // The row shows 64 TiB, not the 10 TiB of the added systems, so row 0 is the full system from
    // the existing data. HC0400103 is then awaited on its details screen.
    assertTrue(row.contains("100% used of 64 TiB"));
    waitForDestination(activity, R.id.system_details_destination);
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("HC0400103"), 5000));
  }

  @Test
  public void aFailedCapacityRefreshStopsTheSpinner() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    tapText(activity.findViewById(R.id.overview_capacity_pager), "Full within a week");
    waitForDestination(activity, R.id.capacity_prediction_drill_down_destination);
    SwipeRefreshLayout refresh = activity.findViewById(R.id.capacity_refresh_layout);
    // Waits for the drill-down's own first load to end, so that the pull below starts a separate
    // refresh.
    assertTrue(AppDriver.waitFor(() -> !refresh.isRefreshing(), 5000));
    // The failed path is a prefix of the list/v2 requests the drill-down makes.
    server.failPath("/mobile/api/capacityprediction/list", 500);
    try {
      AppDriver.pullToRefresh(refresh);
      AppDriver.settle();
      // The spinner must stop even though this refresh failed.
      assertTrue(AppDriver.waitFor(() -> !refresh.isRefreshing(), 5000));
    } finally {
      server.failPath("/mobile/api/capacityprediction/list", 0);
    }
  }

  @Test
  public void performanceListPagesAndOpensASystem() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_performance_summary).performClick();
    waitForDestination(activity, R.id.performance_impacts_drill_down_destination);
    RecyclerView rv = activity.findViewById(R.id.perf_impacts_rv);
    // The 32 rows take two pages, of 25 and 7 rows.
    assertEquals(32, AppDriver.scrollToEnd(rv, 32));
    assertEquals("Performance impacts on 32 systems", ((TextView) activity.findViewById(R.id.perf_impact_count)).getText().toString());
    List<String> pages = paths("/mobile/api/system/card/performance/v2?filter=id%20in%20");
    assertEquals(2, pages.size());
    // The second page's id filter includes SYS-X26, the last added system, and asks for page=2.
    assertTrue(pages.get(1).contains("%27SYS-X26%27") && pages.get(1).contains("&page=2&"));
    List<String> row = openRow(rv, 0);
    waitForDestination(activity, R.id.system_details_destination);
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains(row.get(1)), 5000));
    assertTrue(AppDriver.texts(activity).contains("Performance"));
  }

  @Test
  public void pullToRefreshReloadsEverySection() {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    // Counting the requests before the pull lets the checks below look only at the pull's own
    // requests.
    int before = server.requests().size();
    AppDriver.pullToRefresh(activity.findViewById(R.id.overview_refresh_layout));
    assertTrue(AppDriver.waitFor(() -> !refreshing(activity), 10000));
    AppDriver.settle();
    List<String> reloaded = new ArrayList<>();
    List<RecordedRequest> all = server.requests();
    // Strips everything from the first ?, so /mobile/api/alert/summary?x=1 becomes
    // /mobile/api/alert/summary and compares exactly.
    for (RecordedRequest r : all.subList(before, all.size())) reloaded.add(r.getPath().replaceAll("\\?.*", ""));
    for (String path : List.of("/mobile/overview/api/healthScoreSummary", "/mobile/api/overview/connectivity/summary",
        "/mobile/api/overview/perfImpact/summary/v2", "/mobile/api/capacityprediction/summary/v2", "/mobile/api/alert/summary")) {
      // Each of the five summaries is fetched exactly once by the refresh: none is skipped and
      // none is doubled.
      assertEquals(path, 1, reloaded.stream().filter(path::equals).count());
    }
    assertEquals("Alerts (64)", texts(activity, R.id.overview_alerts_widget).get(0));
  }
}

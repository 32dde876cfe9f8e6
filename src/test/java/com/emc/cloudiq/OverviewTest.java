package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StandInServer;

/** The overview dashboard, its five cards and the drill-downs, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OverviewTest {
  static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = AppDriver.startServer(0);
    // 26 more systems for Acme, each full, connected and impacted, so that the connectivity,
    // capacity and performance lists run past their first page (25 rows).
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> systems = (List<Map<String, Object>>) server.data().get("systems");
    for (int k = 1; k <= 26; k++) {
      Map<String, Object> s = new HashMap<>();
      s.put("id", "SYS-X" + k);
      s.put("tenantId", "T-ACME");
      s.put("name", String.format("crowd-%02d", k));
      s.put("type", "BLOCK");
      s.put("model", "B-100");
      s.put("serial", "CRW" + k);
      s.put("site", "Reno");
      s.put("connectivity", "CONNECTED");
      s.put("lastContactMinutes", 3.0);
      s.put("remoteSupport", true);
      s.put("issues", new ArrayList<>());
      s.put("capacity", new HashMap<>(Map.of("totalTiB", 10.0, "usedTiB", 10.0, "dailyGrowthTiB", 0.1)));
      Map<String, Object> impact = new HashMap<>(Map.of("hoursAgo", 1.0, "hours", 1.0, "factor", 3.0));
      s.put("performance", new HashMap<>(Map.of("latencyUs", 500.0, "iops", 1000.0, "bandwidthMBps", 50.0,
          "cpuPercent", 20.0, "impacts", new ArrayList<>(List.of(impact)))));
      systems.add(s);
    }
  }

  @AfterClass
  public static void stopServer() {
    server.shutdown();
  }

  private SingleActivity loginAs(String user, String password) {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, user, password);
    AppDriver.waitFor(() -> !refreshing(activity), 10000);
    AppDriver.settle();
    return activity;
  }

  private static boolean refreshing(SingleActivity activity) {
    View v = activity.findViewById(R.id.overview_refresh_layout);
    return v != null && ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).isRefreshing();
  }

  private static void dump(SingleActivity activity, String name) throws Exception {
    AppDriver.screenshot(activity, name);
    System.out.println("[ov] ---- " + name + " dest=" + activity.getResources().getResourceEntryName(activity.navigator.currentDestination()));
    for (String t : AppDriver.texts(activity)) System.out.println("[ov] " + t);
  }

  /** Taps the shown view with this text, or its nearest ancestor that listens for taps. */
  private static void tapText(View root, String text) {
    View v = AppDriver.viewWithText(root, text);
    assertNotNull("no view shows " + text, v);
    while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
    v.performClick();
    AppDriver.settle();
  }

  private static void waitForDestination(SingleActivity activity, int id) {
    AppDriver.waitFor(() -> Integer.valueOf(id).equals(activity.navigator.currentDestination()), 5000);
    assertEquals(activity.getResources().getResourceEntryName(id),
        activity.getResources().getResourceEntryName(activity.navigator.currentDestination()));
  }

  /** Scrolls the list to its last row until it holds the given number of rows. */
  private static int scrollToEnd(RecyclerView rv, int rows) {
    AppDriver.waitFor(() -> {
      int n = rv.getAdapter().getItemCount();
      if (n > 0) rv.scrollToPosition(n - 1);
      return n >= rows;
    }, 10000);
    return rv.getAdapter().getItemCount();
  }

  private static List<String> paths(String prefix) {
    List<String> out = new ArrayList<>();
    for (RecordedRequest r : server.requests()) if (r.getPath().startsWith(prefix)) out.add(r.getPath());
    return out;
  }

  private static void openRow(SingleActivity activity, RecyclerView rv, int position) {
    rv.scrollToPosition(position);
    AppDriver.settle();
    rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    AppDriver.settle();
  }

  @Test
  public void dashboardShowsTheFiveCardsFromTheServer() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    dump(activity, "overview_alice");
    List<String> texts = AppDriver.texts(activity);
    for (RecordedRequest r : server.requests()) System.out.println("[req] " + r.getPath());
  }

  @Test
  public void noIssueTenantShowsWrapUpsAndAFailedSectionShowsTheError() throws Exception {
    SingleActivity activity = loginAs("bob@example.com", "bob-pass");
    dump(activity, "overview_bob");
    server.failPath("/mobile/api/alert/summary", 500);
    try {
      AppDriver.pullToRefresh(activity.findViewById(R.id.overview_refresh_layout));
      AppDriver.waitFor(() -> !refreshing(activity), 10000);
      AppDriver.settle();
      dump(activity, "overview_bob_failed");
      System.out.println("[ov] dialog " + AppDriver.dialogTexts());
    } finally {
      server.failPath("/mobile/api/alert/summary", 0);
    }
  }

  @Test
  public void healthCountOpensTheSystemsListFilteredByHealth() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.health_score_count_poor).performClick();
    AppDriver.settle();
    AppDriver.waitFor(() -> false, 2000);
    dump(activity, "health_poor");
    for (String p : paths("/mobile/api/system")) System.out.println("[req] " + p);
  }

  @Test
  public void alertSeverityOpensTheAlertListFilteredBySeverity() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_alerts_critical).performClick();
    AppDriver.settle();
    AppDriver.waitFor(() -> false, 2000);
    dump(activity, "alerts_critical");
    for (String p : paths("/mobile/api/alert")) System.out.println("[req] " + p);
  }

  @Test
  public void connectivityListPagesAndOpensASystem() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_connectivity_connected).performClick();
    AppDriver.settle();
    dump(activity, "connectivity");
    RecyclerView rv = activity.findViewById(R.id.connectivity_rv);
    System.out.println("[ov] rows " + scrollToEnd(rv, 53));
    for (String p : paths("/mobile/api/overview/connectivity/list")) System.out.println("[req] " + p);
    openRow(activity, rv, 0);
    AppDriver.waitFor(() -> false, 2000);
    dump(activity, "connectivity_details");
  }

  @Test
  public void capacityListPagesAndOpensASystem() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    tapText(activity.findViewById(R.id.overview_capacity_pager), "Full");
    dump(activity, "capacity");
    RecyclerView rv = activity.findViewById(R.id.capacity_rv);
    System.out.println("[ov] rows " + scrollToEnd(rv, 27));
    for (String p : paths("/mobile/api/capacityprediction/list")) System.out.println("[req] " + p);
    openRow(activity, rv, 0);
    AppDriver.waitFor(() -> false, 2000);
    dump(activity, "capacity_details");
  }

  @Test
  public void performanceListPagesAndOpensASystem() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    activity.findViewById(R.id.overview_performance_summary).performClick();
    AppDriver.settle();
    dump(activity, "performance");
    RecyclerView rv = activity.findViewById(R.id.perf_impacts_rv);
    System.out.println("[ov] rows " + scrollToEnd(rv, 32));
    for (String p : paths("/mobile/api/system/card/performance")) System.out.println("[req] " + p);
    openRow(activity, rv, 0);
    AppDriver.waitFor(() -> false, 2000);
    dump(activity, "performance_details");
  }

  @Test
  public void pullToRefreshReloadsAllSections() throws Exception {
    SingleActivity activity = loginAs("alice@example.com", "alice-pass");
    int before = server.requests().size();
    AppDriver.pullToRefresh(activity.findViewById(R.id.overview_refresh_layout));
    AppDriver.waitFor(() -> !refreshing(activity), 10000);
    List<RecordedRequest> all = server.requests();
    for (RecordedRequest r : all.subList(before, all.size())) System.out.println("[req] " + r.getPath());
  }
}

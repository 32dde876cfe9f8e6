/*
 * Robolectric tests, drawn with native graphics on a fixed phone-sized screen, for the systems tab
 * and a system's details. Before each test, Alice logs in and the systems list is opened with its
 * first page loaded; the activity and list fields hold that state for the tests and the private
 * helpers. The helpers switch the list's view by picker position, apply filter options and open a
 * system's card, each settling afterwards. Screenshots are written along the way through
 * AppDriver.screenshot.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.emc.cloudiq.ui.common.components.performance.SystemPerformanceLineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Systems list (views, paging, filter) and system details (health, capacity, performance). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SystemsTest extends AppTest {
  /**
   * Set by openSystems before each test. JUnit creates a new instance for every test, so nothing
   * carries over between tests.
   */
  SingleActivity activity;
  RecyclerView list;



  /** Alice (tenant with 30 systems) logs in and opens the systems tab. */
  @Before
  public void openSystems() {
    activity = AppDriver.launch();
    AppDriver.login(activity, "alice@example.com", "alice-pass");
    AppDriver.tapTab(activity, R.id.systems_graph);
    list = activity.findViewById(R.id.systems_list_recycler_view);
    // Waits until the adapter exists and holds at least one item, so tests start with the first
    // page shown. waitFor gives false after 10 seconds, and the assertion then fails.
    assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
    AppDriver.settle();
  }

  @Test
  public void listShowsEachViewAndPages() throws Exception {
    List<String> health = AppDriver.texts(activity);
    // The summary counts all 30 systems even though only the first page is loaded.
    assertTrue(health.contains("30 storage systems"));
    // sorted by health score, lowest first: backup-01 (60) and east-block-01 (70)
    assertEquals("backup-01", health.get(health.indexOf("60") + 1));
    assertTrue(health.containsAll(List.of("east-block-01", "2 issues", "Data protection")));
    AppDriver.screenshot(activity, "systems-health");
    // The first page holds 25 rows. scrollToEnd must reach 30, so paging has to fetch the
    // remaining 5.
    assertEquals(25, list.getAdapter().getItemCount());
    assertEquals(30, AppDriver.scrollToEnd(list, 30));
    // Scrolls back to the top so the view switches below start from the first rows.
    list.scrollToPosition(0);
    AppDriver.settle();

    pickListView(1);
    List<String> capacity = AppDriver.texts(list);
    // Used and free add up: 310 + 190 = 500 TiB, 310 / 500 = 62% and 190 / 500 = 38%.
    assertTrue(capacity.containsAll(List.of("310 TiB", "Used (62%)", "190 TiB", "Free (38%)", "410 TiB")));
    AppDriver.screenshot(activity, "systems-capacity");

    pickListView(2);
    List<String> performance = AppDriver.texts(list);
    assertTrue(performance.containsAll(List.of("Latency", "IOPS", "Impacts (24h)")));
    // backup-01's latency averages its usual 2.5 ms over the last 24 hours, give or take the noise
    assertTrue(performance.get(performance.indexOf("Latency") - 1).matches("2\\.[45]\\d? ms"));
    assertTrue(activity.findViewById(R.id.system_performance_card_frame) != null);
    AppDriver.screenshot(activity, "systems-performance");
    // every system gets its card, the never-connected new-block-02 (no performance data) included
    assertEquals(30, AppDriver.scrollToEnd(list, 30));
    AppDriver.settle();
    assertTrue(AppDriver.texts(list).contains("new-block-02"));
  }

  @Test
  public void filterNarrowsTheList() {
    openFilterAndCheck("Block storage", "File storage");
    // 28 of the 30 systems are block or file: the count is the server's filtered total, not the
    // first page of 25
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("28 of 30 storage systems"), 10000));
    // The badge counts the two checked options.
    assertEquals("(2)", ((TextView) activity.findViewById(R.id.filter_badge)).getText().toString());
    // The filter must reach the server: some health/cards request path must name both BLOCK and
    // FILE.
    assertTrue(server.requests().stream().anyMatch(r -> r.getPath().contains("health/cards")
        && r.getPath().contains("BLOCK") && r.getPath().contains("FILE")));
    List<String> shown = AppDriver.texts(list);
    assertTrue(shown.contains("east-block-01"));
    // backup-01, which heads the unfiltered list, must be absent from the filtered rows.
    assertTrue(!shown.contains("backup-01"));
  }

  @Test
  public void filterMatchingNothingShowsTheEmptyMessage() {
    openFilterAndCheck("Poor", "Hyperconverged");
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity)
        .contains("No storage systems match the selected filters."), 10000));
    // With nothing matching, the list view itself is GONE and only the message remains.
    assertEquals(View.GONE, list.getVisibility());
  }

  @Test
  public void healthDetailsShowTheSystemsIssues() throws Exception {
    openCard("east-block-01");
    // The details screen heads its issue list with the count, matching the "2 issues" shown on the
    // list card.
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("Issues (2)"), 10000));
    assertTrue(AppDriver.texts(activity).containsAll(List.of("east-block-01",
        "Drive 12 in enclosure 1 has failed.", "Pool pool-a is 96% full.")));
    // the share action stays on when the menu is prepared again without new data
    activity.invalidateOptionsMenu();
    AppDriver.settle();
    assertTrue(SettingsTest.menuItem(activity, R.id.action_share_all_issues).isVisible());
    AppDriver.screenshot(activity, "details-health");
  }

  @Test
  public void capacityDetailsShowTheSystemsCapacity() throws Exception {
    pickListView(1);
    // The tab's title is captured after picking the capacity view. The back step below checks that
    // it is restored after the details screen set its own title.
    String tabTitle = activity.navigator.titleView.getText().toString();
    openCard("east-block-01");
    assertTrue(AppDriver.waitFor(() -> AppDriver.texts(activity).contains("200 TiB"), 10000));
    assertTrue(AppDriver.texts(activity).containsAll(List.of("178 TiB", "14 TiB", "8 TiB", "410 TiB",
        "BK5000101", "pool-a: 96% used of 120 TiB")));
    AppDriver.screenshot(activity, "details-capacity");
    assertEquals("System details", activity.navigator.actionBar.getTitle().toString());
    // Back must return to the systems list with the captured title.
    activity.onBackPressed();
    assertTrue(AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.systems_destination, 10000));
    assertEquals(tabTitle, activity.navigator.titleView.getText().toString());
  }

  @Test
  public void performanceChartLeadsToImpactDetails() throws Exception {
    pickListView(2);
    openCard("east-block-01");
    // The chart frame only appears once performance details have loaded, so its presence marks the
    // end of loading.
    assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.system_performance_chart_frame) != null, 10000));
    AppDriver.settle();
    List<String> shown = AppDriver.texts(activity);
    assertTrue(shown.containsAll(List.of("Latency", "IOPS", "Bandwidth", "CPU utilization")));
    AppDriver.screenshot(activity, "details-performance");
    NestedScrollView scroll = activity.findViewById(R.id.system_details_scroll_container);
    // Scrolling to the child's full height reaches the end, because NestedScrollView clamps to its
    // scroll range. Scrolling back to 0 restores the chart's on-screen position before the tap.
    scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
    AppDriver.settle();
    AppDriver.screenshot(activity, "details-performance-end");
    scroll.scrollTo(0, 0);
    AppDriver.settle();

    // tap the latency chart in the middle of its most recent impact band
    ViewGroup frame = activity.findViewById(R.id.system_performance_chart_frame);
    // The frame's first child is the chart itself.
    SystemPerformanceLineChart chart = (SystemPerformanceLineChart) frame.getChildAt(0);
    List<? extends IDataSet<? extends Entry>> sets = chart.getData().getDataSets();
    // the last two sets are the two impacts of this system; the later one is 6 hours ago
    IDataSet<? extends Entry> impact = sets.get(sets.size() - 1).getXMax() > sets.get(sets.size() - 2).getXMax()
        ? sets.get(sets.size() - 1) : sets.get(sets.size() - 2);
    // The centre of the impact in value space: x is the midpoint of its span (100..140 gives 120),
    // y is half the left axis maximum. The transformer then turns both into pixels in place.
    float[] point = {(impact.getXMin() + impact.getXMax()) / 2, chart.getAxisLeft().getAxisMaximum() / 2};
    chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(point);
    // The touch goes to the chart at those pixels, as a finger tap would.
    tap(chart, point[0], point[1]);
    // endsWith allows the dialog text to carry a prefix before the impact's description.
    assertTrue(AppDriver.waitFor(() -> AppDriver.dialogTexts().stream()
        .anyMatch(t -> t.endsWith("Workload on volume db-logs tripled its write rate.")), 10000));
    assertTrue(AppDriver.dialogTexts().containsAll(List.of("east-block-01", "Latency during the impact")));
    AppDriver.settle();
    AppDriver.dialogScreenshot("details-performance-impact");
  }

  /** Opens the list's view picker and picks the row at the given position. */
  private void pickListView(int position) {
    // The picker list only exists after the choice is clicked and settled, so
    // findViewHolderForAdapterPosition can find the laid-out row.
    activity.findViewById(R.id.view_picker_choice).performClick();
    AppDriver.settle();
    RecyclerView picker = activity.findViewById(R.id.view_picker_list);
    picker.findViewHolderForAdapterPosition(position).itemView.performClick();
    // Waits for the list to refill in the new view before the caller reads it.
    assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0, 10000));
    AppDriver.settle();
  }

  /** Opens the filter panel from the action bar, checks the named options and applies them. */
  private void openFilterAndCheck(String... options) {
    ((View) activity.findViewById(R.id.filter_icon).getParent()).performClick();
    AppDriver.settle();
    for (String option : options) {
      // Each option is found by its label inside the filter panel, so the names given must match
      // the panel's text exactly.
      AppDriver.viewWithText(activity.findViewById(R.id.systems_filter_panel), option).performClick();
    }
    activity.findViewById(R.id.systems_filter_apply).performClick();
    AppDriver.settle();
  }

  /** Taps the list's card that shows the given system name. */
  private void openCard(String name) {
    View card = AppDriver.viewWithText(list, name);
    while (card.getParent() != list) card = (View) card.getParent();
    card.performClick();
    // The refresh control marks the details screen as shown.
    assertTrue(AppDriver.waitFor(() -> activity.findViewById(R.id.system_details_refresh) != null, 10000));
    AppDriver.settle();
  }

  /**
   * Synthesizes a tap: DOWN, then UP 50 ms later at the same point, both starting at now. The
   * events go straight to the view rather than through the window's hit testing.
   */
  private static void tap(View view, float x, float y) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }
}

package com.emc.cloudiq;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SystemsTest {
  static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = AppDriver.startServer(0);
  }

  @AfterClass
  public static void stopServer() {
    server.shutdown();
  }

  @Test
  public void explore() throws Exception {
    SingleActivity activity = AppDriver.launch();
    AppDriver.login(activity, "alice@example.com", "alice-pass");
    android.view.View tab = activity.findViewById(R.id.bottom_navigation).findViewById(R.id.systems_graph);
    System.out.println("[sys] tab " + tab);
    tab.performClick();
    AppDriver.settle();
    AppDriver.settle();
    AppDriver.screenshot(activity, "sys-health");
    for (String t : AppDriver.texts(activity)) System.out.println("[sys] " + t);
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.systems_list_recycler_view);
    System.out.println("[sys] items " + list.getAdapter().getItemCount());
    list.scrollToPosition(24);
    AppDriver.settle();
    System.out.println("[sys] items after scroll " + list.getAdapter().getItemCount());
    list.scrollToPosition(0);
    AppDriver.settle();
    for (int k = 1; k <= 2; k++) {
      activity.findViewById(R.id.view_picker_choice).performClick();
      AppDriver.settle();
      androidx.recyclerview.widget.RecyclerView picker = activity.findViewById(R.id.view_picker_list);
      picker.findViewHolderForAdapterPosition(k).itemView.performClick();
      AppDriver.settle();
      AppDriver.settle();
      AppDriver.screenshot(activity, "sys-view" + k);
      for (String t : AppDriver.texts(list)) System.out.println("[sys" + k + "] " + t);
    }
    // details
    activity.findViewById(R.id.view_picker_choice).performClick();
    AppDriver.settle();
    ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.view_picker_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
    AppDriver.settle();
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    AppDriver.settle();
    AppDriver.settle();
    AppDriver.screenshot(activity, "det-health");
    for (String t : AppDriver.texts(activity)) System.out.println("[det0] " + t);
    for (int k = 1; k <= 2; k++) {
      android.view.View choice = activity.findViewById(R.id.system_details_view_picker).findViewById(R.id.view_picker_choice);
      choice.performClick();
      AppDriver.settle();
      androidx.recyclerview.widget.RecyclerView picker = activity.findViewById(R.id.system_details_view_picker).findViewById(R.id.view_picker_list);
      picker.findViewHolderForAdapterPosition(k).itemView.performClick();
      AppDriver.settle();
      AppDriver.settle();
      AppDriver.screenshot(activity, "det-view" + k);
      for (String t : AppDriver.texts(activity)) System.out.println("[det" + k + "] " + t);
    }
  }
}

/*
 * Launches the app as a phone would and checks that, with no login, it lands on the login
 * destination. The login button must be shown and the bottom navigation must be GONE, not merely
 * invisible.
 */
package com.emc.cloudiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts from the launcher intent, as a phone starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
  @Test
  public void freshInstallStartsOnTheLoginScreenWithoutBottomBar() {
    SingleActivity activity = AppDriver.launch();
    // The wait's result is not asserted; the next line does the check, so a timeout shows up as a
    // destination mismatch.
    AppDriver.waitFor(() -> activity.navigator.currentDestination() == R.id.login_destination, 5000);
    assertEquals(R.id.login_destination, (int) activity.navigator.currentDestination());
    assertTrue(activity.findViewById(R.id.login_button).isShown());
    assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
  }
}

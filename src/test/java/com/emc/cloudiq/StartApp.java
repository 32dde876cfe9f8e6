package com.emc.cloudiq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stand-in server on loopback, then the app from its launcher
 * intent under Robolectric, as a phone starts it. Waits for the screen to settle, writes
 * target/screens/start.png and prints the texts on screen. With -Dstart.user and -Dstart.password
 * it logs in through the login form first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends AppTest {
  @Test
  public void start() throws Exception {
    SingleActivity activity = AppDriver.launch();
    AppDriver.settle();
    // -Dstart.user=... -Dstart.password=... log in through the form, as a user does
    if (System.getProperty("start.user") != null) {
      AppDriver.login(activity, System.getProperty("start.user"), System.getProperty("start.password"));
    }
    System.out.println("[start] server " + server.url());
    System.out.println("[start] screen " + AppDriver.screenshot(activity, "start").getAbsolutePath());
    for (String text : AppDriver.texts(activity)) System.out.println("[start] text: " + text);
  }
}

package com.emc.cloudiq;

import app.ui.ErrorDialogHelper;
import com.emc.cloudiq.ui.systemsList.SystemsListFragment;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import stubs.server.StandInServer;

/** A class of tests that drive the app against a stand-in server of its own. */
public abstract class AppTest {
  protected static StandInServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = AppDriver.startServer(Integer.getInteger("server.port", 0));
  }

  @AfterClass
  public static void stopServer() {
    server.shutdown();
  }

  /** Each test is a fresh app process: no error dialog is up yet and no systems filter is remembered. */
  @Before
  public void freshProcess() {
    ErrorDialogHelper.isErrorShown = false;
    SystemsListFragment.activeFilters.clear();
  }
}

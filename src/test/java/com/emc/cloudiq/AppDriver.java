package com.emc.cloudiq;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.google.firebase.provider.FirebaseInitProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.host.AndroidKeyStoreProvider;
import stubs.server.StandInServer;

/** Drives the app under Robolectric as a user would: launch, wait, read the screen, tap. */
public final class AppDriver {
  private AppDriver() {}

  /** Starts the stand-in backend on loopback and points the app's server setting at it. */
  public static StandInServer startServer(int port) throws IOException {
    StandInServer server = new StandInServer();
    server.start(port);
    System.setProperty("app.server", server.url());
    // The host is Android's runtime: Retrofit then delivers callbacks on the main thread, as on a phone.
    System.setProperty("java.vm.name", "Dalvik");
    AndroidKeyStoreProvider.install();
    return server;
  }

  /** Starts the app from the launcher intent, as a phone does. */
  public static SingleActivity launch() {
    // A phone starts the manifest's FirebaseInitProvider with the app; Robolectric starts no providers.
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.emc.cloudiq.firebaseinitprovider");
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    controller = Robolectric.buildActivity(SingleActivity.class, intent).setup();
    SingleActivity activity = controller.get();
    settle();
    return activity;
  }

  /** The controller of the activity that launch() started last. */
  public static org.robolectric.android.controller.ActivityController<SingleActivity> controller;

  /** Sends the app to the background, as the home button does. */
  public static void background() {
    controller.pause().stop();
    settle();
  }

  /** Brings the app back to the front. */
  public static void foreground() {
    controller.restart().start().resume().postResume();
    settle();
  }

  /** Closes the app, as the back button on a top-level screen does, and lets the activity go. */
  public static void close() {
    controller.get().finish();
    controller.pause().stop().destroy();
    settle();
  }

  /** Types the credentials into the login form and taps Log in; waits for the next screen. */
  public static void login(SingleActivity activity, String username, String password) {
    ((TextView) activity.findViewById(R.id.login_username_field)).setText(username);
    ((TextView) activity.findViewById(R.id.login_password_field)).setText(password);
    settle();
    activity.findViewById(R.id.login_button).performClick();
    waitFor(() -> activity.navigator.currentDestination() != R.id.login_destination, 10000);
    settle();
  }

  /** Runs the main looper until the condition holds or the time is up; returns the condition. */
  public static boolean waitFor(BooleanSupplier condition, long millis) {
    long end = System.currentTimeMillis() + millis;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return true;
      if (System.currentTimeMillis() > end) return false;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
  }

  /** Scrolls the list to its last row until it holds the given number of rows. */
  public static int scrollToEnd(RecyclerView rv, int rows) {
    waitFor(() -> {
      int n = rv.getAdapter().getItemCount();
      if (n > 0) rv.scrollToPosition(n - 1);
      return n >= rows;
    }, 10000);
    return rv.getAdapter().getItemCount();
  }

  /** Lets calls in flight answer and the screen redraw. */
  public static void settle() {
    waitFor(() -> false, 1500);
  }

  /** The texts that are shown on screen, in view order. */
  public static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    if (!v.isShown()) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.add(((TextView) v).getText().toString());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  public static List<String> texts(SingleActivity activity) {
    return texts(activity.getWindow().getDecorView());
  }

  /** The shown view whose text equals the given one, or null. */
  public static View viewWithText(View root, String text) {
    if (!root.isShown()) return null;
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = viewWithText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The texts of the dialog shown last, or an empty list when none is showing. */
  public static List<String> dialogTexts() {
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
  }

  /** Taps the bottom bar's tab for the given menu item id. */
  public static void tapTab(SingleActivity activity, int itemId) {
    activity.findViewById(R.id.bottom_navigation).findViewById(itemId).performClick();
    settle();
  }

  /** Pulls the given SwipeRefreshLayout down as a finger does: it starts spinning and calls its listener. */
  public static void pullToRefresh(View layout) {
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) layout;
    swipe.setRefreshing(true);
    try {
      java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
      listener.setAccessible(true);
      ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Writes a PNG of the dialog shown last (its own window) under target/screens. */
  public static File dialogScreenshot(String name) throws IOException {
    return png(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
  }

  /** Writes a PNG of the window under target/screens and returns it. */
  public static File screenshot(SingleActivity activity, String name) throws IOException {
    return png(activity.getWindow().getDecorView(), name);
  }

  private static File png(View root, String name) throws IOException {
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File("target/screens/" + name + ".png");
    out.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return out;
  }
}

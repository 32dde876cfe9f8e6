/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
 * reachable here serves. It has only the members the app calls: a non-fatal report is written to
 * the device log instead of being sent to the crash-reporting service.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void recordException(Throwable throwable) {
    Log.w("FirebaseCrashlytics", "non-fatal", throwable);
  }
}

package app.log;

import timber.log.Timber;

/**
 * The app's log calls, handed to Timber.
 */
public final class Logger {
    public static void logVerbose(String message) {
        Timber.v(message);
    }

    public static void logWarning(Throwable t, String message) {
        Timber.w(t, message);
    }
}

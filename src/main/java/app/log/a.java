package app.log;

import timber.log.Timber;

/**
 * Error-level log call with a format string, handed to Timber.
 */
public final class a {
    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }
}

package app.observers;

public final class AppConstants {
    // Service host with the scheme and slashes stripped
    public static final String cloudIqHost = "https://portal.example".replace("https:", "").replace("/", "").toLowerCase();
}

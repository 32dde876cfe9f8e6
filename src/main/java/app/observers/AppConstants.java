package app.observers;

import okhttp3.HttpUrl;

public final class AppConstants {
    // The one server the app talks to (scheme, host, optional port, no trailing slash): the API
    // base URL, the login URL and the host rules of the interceptors all derive from it.
    public static String server = "https://service.example";
    // Service host with the scheme, port and slashes stripped
    public static String cloudIqHost = HttpUrl.get(server).host();

    // Points the app at another server; call it before the injection graph is built.
    public static void setServer(String url) {
        server = url;
        cloudIqHost = HttpUrl.get(url).host();
    }
}

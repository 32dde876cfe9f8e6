/*
 * Stand-in backend for the start command and the tests. The app's real backend cannot be had
 * here, so this small server takes its place on loopback (127.0.0.1 only, on a port the caller
 * chooses): okhttp's MockWebServer carries the HTTP, and this class answers each call itself from
 * in-memory data loaded from one file, stubs/server/stubs/server/data.json (see Catalog). It speaks
 * the XML login exchange, keeps sessions in the "ngssosession" cookie (which the app sets itself
 * from the login token), hands out the XSRF-TOKEN cookie and checks the X-XSRF-TOKEN header on
 * POSTs, resolves the tenant from the "tid" parameter, and answers every call of app/api/MobileApi.kt.
 * Small switches reach the states the app must meet: maintenance (503), expired sessions (401),
 * a minimum app version and injected failures.
 */
package stubs.server;

import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import static stubs.server.Catalog.bool;
import static stubs.server.Catalog.list;
import static stubs.server.Catalog.map;
import static stubs.server.Catalog.num;
import static stubs.server.Catalog.obj;
import static stubs.server.Catalog.str;

public final class StandInServer {
    /** The cookie that carries the session token; the app stores it itself after a SUCCESS login. */
    public static final String SESSION_COOKIE = "ngssosession";
    private static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private final Map<String, Object> data;
    private final Catalog catalog;
    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();

    /** token -> {username, xsrf token} */
    private final Map<String, String[]> sessions = new HashMap<>();
    private final Map<String, Integer> failedLogins = new HashMap<>();
    /** NEXT_CODE_REQUIRED challenge (sent as the auth status) -> username */
    private final Map<String, String> challenges = new HashMap<>();
    private final Map<String, Map<String, Object>> preferences = new HashMap<>();
    private final Map<String, Set<String>> acknowledged = new HashMap<>();
    private final Map<String, Map<String, Object>> subscriptions = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    private boolean maintenance;
    private String minAppVersion;
    private final Map<String, Integer> failures = new LinkedHashMap<>();
    private final Map<String, Long> delays = new LinkedHashMap<>();

    /** Loads the default data file: -Dstandin.data, else stubs/server/stubs/server/data.json under -Dbasedir (Maven sets it) or the working directory. */
    public StandInServer() throws IOException {
        this(defaultDataFile());
    }

    public StandInServer(Path dataFile) throws IOException {
        data = Catalog.load(dataFile);
        catalog = new Catalog(data, System.currentTimeMillis());
        for (Map<String, Object> u : list(data, "users")) {
            Map<String, Object> seeded = map(u, "preferences");
            if (seeded != null) preferences.put(key(str(u, "username")), new LinkedHashMap<>(seeded));
        }
    }

    public static Path defaultDataFile() {
        String file = System.getProperty("standin.data");
        return file != null ? Path.of(file) : Path.of(System.getProperty("basedir", "."), "stubs", "server", "stubs", "server", "data.json");
    }

    // ------------------------------------------------------------------ life cycle

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public void start(int port) throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void start() throws IOException {
        start(0);
    }

    /** The base URL without a trailing slash, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts on the port in args[0] (default 8080; 0 = any) with the data file in args[1] (optional) and runs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer s = args.length > 1 ? new StandInServer(Path.of(args[1])) : new StandInServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::shutdown));
        System.out.println("Stand-in backend listening at " + s.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ switches

    /** While on, every call answers 503. */
    public synchronized void setMaintenance(boolean on) { maintenance = on; }

    /** Ends every session: the next API calls answer 401 (302 to /login without the NO-REDIRECT header). */
    public synchronized void expireSessions() { sessions.clear(); }

    /** The version /api/version answers (the minimum app version); null goes back to the data's minAndroidVersion. */
    public synchronized void setMinAppVersion(String version) { minAppVersion = version; }

    /** Calls whose path starts with the prefix answer with this status (0 removes the rule; a negative one drops the connection). */
    public synchronized void failPath(String pathPrefix, int status) {
        if (status == 0) failures.remove(pathPrefix); else failures.put(pathPrefix, status);
    }

    /** Calls whose path starts with the prefix answer only after this many milliseconds (0 removes the rule). */
    public synchronized void delayPath(String pathPrefix, long millis) {
        if (millis == 0) delays.remove(pathPrefix); else delays.put(pathPrefix, millis);
    }

    // ------------------------------------------------------------------ accessors for the tests

    /** The live data (as loaded from the file); changes show in the next answers. */
    public Map<String, Object> data() { return data; }

    public synchronized Set<String> acknowledgedNotifications(String username) {
        return new LinkedHashSet<>(acknowledged.getOrDefault(key(username), Set.of()));
    }

    public synchronized Map<String, Object> preferences(String username) {
        return new LinkedHashMap<>(preferences.getOrDefault(key(username), Map.of()));
    }

    /** The subscription stored for a device token ({deviceToken, uid, enabled, suspended}), or null. */
    public synchronized Map<String, Object> subscription(String deviceToken) {
        Map<String, Object> s = subscriptions.get(deviceToken);
        return s == null ? null : new LinkedHashMap<>(s);
    }

    /** Feedback received: {username, tenantId, currentURL, canContact, feedback, receivedAt}. */
    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<RecordedRequest> requests() { return new ArrayList<>(requests); }

    public synchronized RecordedRequest lastRequest() { return requests.isEmpty() ? null : requests.get(requests.size() - 1); }

    /** Adds a notification for a tenant, as a new event at the server would; returns its id. */
    public synchronized String addNotification(String tenantId, String systemId, String title, String message) {
        String id = "N-" + Long.toString(System.nanoTime(), 36);
        @SuppressWarnings("unchecked")
        List<Object> all = (List<Object>) data.computeIfAbsent("notifications", k -> new ArrayList<>());
        all.add(obj("id", id, "tenantId", tenantId, "systemId", systemId, "title", title,
                "message", message, "timestamp", System.currentTimeMillis()));
        return id;
    }

    // ------------------------------------------------------------------ dispatch

    private static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private synchronized MockResponse handle(RecordedRequest r) {
        requests.add(r);
        try {
            MockResponse response = route(r);
            delays.forEach((prefix, millis) -> {
                if (r.getRequestUrl().encodedPath().startsWith(prefix)) response.setHeadersDelay(millis, TimeUnit.MILLISECONDS);
            });
            return response;
        } catch (Exception e) {
            return error(e);
        }
    }

    private MockResponse route(RecordedRequest r) throws IOException {
        HttpUrl url = r.getRequestUrl();
        String path = url.encodedPath(), method = r.getMethod();
        boolean get = method.equals("GET"), post = method.equals("POST");
        if (maintenance) return json(503, obj("message", "The service is down for maintenance."));
        for (Map.Entry<String, Integer> f : failures.entrySet()) {
            if (path.startsWith(f.getKey())) {
                if (f.getValue() < 0) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                return json(f.getValue(), obj("message", "Failure injected for " + f.getKey()));
            }
        }

        // calls that need no session
        if (post && path.endsWith("/amisauth.json")) return login(body(r));
        String type = r.getHeader("Content-Type");
        Map<String, String> form = post && type != null && type.contains("x-www-form-urlencoded") ? form(body(r)) : Map.of();
        if (form.containsKey("uid") && form.containsKey("portal")) return requestLogin(form);
        if (get && path.equals("/logout")) {
            sessions.remove(cookie(r, SESSION_COOKIE));
            return json(200, obj("loggedOut", true));
        }
        if (get && path.equals("/login")) return new MockResponse().setBody("<html><body>Sign in</body></html>").setHeader("Content-Type", "text/html");
        if (get && path.equals("/api/version")) return json(200, obj("androidAPI", minAppVersion != null ? minAppVersion : str(data, "minAndroidVersion")));
        if (get && path.equals("/mobile/api/appStoreUrl")) return json(200, obj("android", str(data, "appStoreUrl")));
        if (get && path.equals("/mobile/api/termsOfUse")) return json(200, obj("link", str(data, "termsOfUseUrl")));

        String[] session = sessions.get(cookie(r, SESSION_COOKIE));
        if (session == null) {
            return "true".equalsIgnoreCase(r.getHeader("NO-REDIRECT")) ? json(401, obj("message", "No valid session"))
                    : new MockResponse().setResponseCode(302).setHeader("Location", "/login");
        }
        MockResponse response;
        if (post && !session[1].equals(r.getHeader("X-XSRF-TOKEN"))) {
            response = json(403, obj("message", "Missing or wrong X-XSRF-TOKEN header"));
        } else {
            try {
                response = api(r, url, path, get, post, session[0]);
            } catch (Exception e) {
                response = error(e);
            }
        }
        // like a CSRF filter: hand out the token cookie whenever the client lacks it
        if (!session[1].equals(cookie(r, "XSRF-TOKEN"))) response.addHeader("Set-Cookie", "XSRF-TOKEN=" + session[1] + "; Path=/");
        return response;
    }

    private MockResponse api(RecordedRequest r, HttpUrl url, String path, boolean get, boolean post, String username) throws IOException {
        Map<String, Object> user = Catalog.found(catalog.user(username), "user " + username);
        Map<String, Object> prefs = preferences.computeIfAbsent(key(username), k -> new LinkedHashMap<>());
        String[] p;

        if (get && path.equals("/api/userInfo")) return json(200, userInfo(user));
        if (get && (p = match(path, "/mobile/unity/api/user/preferences/([^/]+)")) != null) {
            if (!prefs.containsKey(p[0])) return json(404, obj("message", "No preference " + p[0]));
            return json(200, obj("key", p[0], "value", obj("persistedValue", prefs.get(p[0]))));
        }
        if (post && path.equals("/mobile/unity/api/user/preferences")) {
            Map<String, Object> body = jsonBody(r);
            String key = str(body, "key");
            Map<String, Object> value = map(body, "value");
            if (key == null || key.isBlank() || value == null) throw new IllegalArgumentException("key and value are required");
            Object v = value.get("persistedValue");
            if (key.equals("CURRENT.TENANT") && !(v instanceof String s && catalog.tenantIds(user).contains(s))) {
                throw new IllegalArgumentException("CURRENT.TENANT must be one of the user's tenant ids");
            }
            prefs.put(key, v);
            return json(200, body);
        }

        String tenant = tenant(url, user, prefs);
        if (get && path.equals("/mobile/network/api/network")) {
            return json(200, obj("entryCount", (long) num(catalog.tenant(tenant), "sanSwitches", 0)));
        }
        if (get && path.equals("/mobile/overview/api/healthScoreSummary")) return json(200, catalog.healthSummary(tenant));
        if (get && path.equals("/mobile/api/overview/connectivity/summary")) return json(200, catalog.connectivitySummary(tenant));
        if (get && path.equals("/mobile/api/overview/connectivity/list")) {
            String status = url.queryParameter("status");
            List<Map<String, Object>> systems = catalog.systems(tenant).stream()
                    .filter(s -> status == null || catalog.conn(s).equalsIgnoreCase(status)).toList();
            return collection(url, systems, s -> catalog.attrs(s), Catalog.SYSTEM_FIELDS, "name asc", catalog::connectivityEntry, false);
        }
        if (get && path.equals("/mobile/api/overview/perfImpact/summary/v2")) return json(200, catalog.performanceOverview(tenant));
        if (get && path.equals("/mobile/api/system/card/performance/v2")) {
            return collection(url, catalog.systems(tenant), s -> catalog.attrs(s), Catalog.SYSTEM_FIELDS, "healthScore asc", catalog::performanceCard, true);
        }
        if (get && (p = match(path, "/mobile/api/system/([^/]+)/performance/causes")) != null) {
            String productType = url.queryParameter("productType"), from = url.queryParameter("from"), to = url.queryParameter("to");
            if (productType == null || from == null || to == null) throw new IllegalArgumentException("productType, from and to are required");
            return json(200, catalog.impactCauses(catalog.system(tenant, p[0]), productType, Long.parseLong(from), Long.parseLong(to)));
        }
        if (get && (p = match(path, "/mobile/api/system/([^/]+)/performance/v2")) != null) {
            return json(200, catalog.performanceDetails(catalog.system(tenant, p[0])));
        }
        if (get && path.equals("/mobile/api/capacityprediction/summary/v2")) return json(200, catalog.capacityOverview(tenant));
        if (get && path.equals("/mobile/api/capacityprediction/list/v2")) {
            return json(200, catalog.predictionList(tenant, url.queryParameter("objectType"), url.queryParameter("category"),
                    url.queryParameter("page"), url.queryParameter("perPage")));
        }
        if (get && path.equals("/mobile/system/api/system/card/capacity")) {
            return collection(url, catalog.systems(tenant), s -> catalog.attrs(s), Catalog.SYSTEM_FIELDS, "healthScore asc", catalog::capacityCard, true);
        }
        if (get && (p = match(path, "/mobile/api/system/([^/]+)/capacity")) != null) {
            return json(200, catalog.systemCapacity(catalog.system(tenant, p[0])));
        }
        if (get && path.equals("/mobile/api/notification/list")) {
            List<Object> entries = new ArrayList<>();
            for (Map<String, Object> n : notifications(tenant, username)) {
                entries.add(obj("id", str(n, "id"), "title", str(n, "title"), "message", str(n, "message"),
                        "timestamp", catalog.at(n), "systemId", str(n, "systemId")));
            }
            return json(200, obj("entryCount", entries.size(), "entries", entries));
        }
        if (post && path.equals("/mobile/api/notification/acknowledge")) {
            String id = str(jsonBody(r), "notificationId");
            if (id == null) throw new IllegalArgumentException("notificationId is required");
            Catalog.found(Catalog.byId(notifications(tenant, username), id), "notification " + id);
            acknowledged.computeIfAbsent(key(username), k -> new LinkedHashSet<>()).add(id);
            return json(200, obj("acknowledged", List.of(id)));
        }
        if (post && path.equals("/mobile/api/notification/acknowledgeAll")) {
            List<String> ids = notifications(tenant, username).stream().map(n -> str(n, "id")).toList();
            acknowledged.computeIfAbsent(key(username), k -> new LinkedHashSet<>()).addAll(ids);
            return json(200, obj("acknowledged", ids));
        }
        if (get && path.equals("/mobile/api/alert/summary")) return json(200, catalog.alertsSummary(tenant));
        if (get && path.equals("/mobile/api/alert/list")) {
            return collection(url, catalog.alerts(tenant), a -> catalog.alertAttrs(tenant, a), Catalog.ALERT_FIELDS, "timestamp desc",
                    a -> catalog.alert(tenant, a), true);
        }
        if (get && (p = match(path, "/mobile/api/alert/list/([^/]+)")) != null) {
            String id = p[0];
            return json(200, catalog.alertDetails(tenant, Catalog.found(Catalog.byId(catalog.alerts(tenant), id), "alert " + id)));
        }
        if (get && path.equals("/mobile/api/storage/health/cards")) {
            return collection(url, catalog.systems(tenant), s -> catalog.attrs(s), Catalog.SYSTEM_FIELDS, "healthScore asc", catalog::healthCard, true);
        }
        if (get && (p = match(path, "/mobile/api/storage/health/details/([^/]+)")) != null) {
            return json(200, catalog.healthDetails(catalog.system(tenant, p[0]), url.queryParameter("sort")));
        }
        if (get && path.equals("/mobile/api/system/productSummary")) return json(200, catalog.productSummary(tenant));
        if (post && (p = match(path, "/mobile/api/deviceSubscription(/enable|/suspend)?")) != null) {
            Map<String, Object> body = jsonBody(r);
            String token = str(body, "deviceToken");
            if (token == null || token.isBlank()) throw new IllegalArgumentException("deviceToken is required");
            Map<String, Object> sub = subscriptions.computeIfAbsent(token, t -> obj("deviceToken", t, "uid", username, "enabled", true, "suspended", false));
            sub.put("uid", username);
            sub.put("tenantId", tenant);
            if ("/enable".equals(p[0])) sub.put("enabled", !Boolean.FALSE.equals(body.get("enabled")));
            if ("/suspend".equals(p[0])) sub.put("suspended", !Boolean.FALSE.equals(body.get("suspended")));
            return json(200, obj("deviceToken", token, "uid", username, "enabled", sub.get("enabled"), "suspended", sub.get("suspended")));
        }
        if (post && path.equals("/mobile/unity/online-feedback/api/feedback")) {
            Map<String, Object> body = jsonBody(r);
            String text = str(body, "feedback");
            if (text == null || text.isBlank() || text.length() > 2048) throw new IllegalArgumentException("feedback must be 1 to 2048 characters");
            if (!(body.get("canContact") instanceof Boolean)) throw new IllegalArgumentException("canContact is required");
            String currentUrl = body.get("currentURL") == null ? "/mobile/settings/feedback" : str(body, "currentURL");
            feedback.add(obj("username", username, "tenantId", tenant, "currentURL", currentUrl, "canContact", body.get("canContact"),
                    "feedback", text, "receivedAt", System.currentTimeMillis()));
            return json(200, obj("currentURL", currentUrl, "canContact", body.get("canContact"), "feedback", text));
        }
        throw new NoSuchElementException("No such call: " + r.getMethod() + " " + path);
    }

    /** A filtered, sorted, paged EntryCollectionResponse (or unfiltered when the call takes no filter). */
    private <T> MockResponse collection(HttpUrl url, List<T> items, Function<T, Map<String, Object>> attrs, Set<String> fields,
                                        String defaultSort, Function<T, Object> toJson, boolean filtered) {
        Predicate<Map<String, Object>> filter = Query.filter(filtered ? url.queryParameter("filter") : null, fields);
        Comparator<Map<String, Object>> order = Query.sort(url.queryParameter("sort"), fields,
                Query.sort(defaultSort, fields, Comparator.comparing(m -> String.valueOf(m.get("id")))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (T item : items) {
            Map<String, Object> a = attrs.apply(item);
            if (filter.test(a)) {
                a.put("\u0000item", item);
                rows.add(a);
            }
        }
        rows.sort(order);
        List<Object> entries = new ArrayList<>();
        for (Map<String, Object> row : Query.page(rows, url.queryParameter("page"), url.queryParameter("perPage"))) {
            @SuppressWarnings("unchecked") T item = (T) row.get("\u0000item");
            entries.add(toJson.apply(item));
        }
        return json(200, obj("entryCount", rows.size(), "entries", entries));
    }

    // ------------------------------------------------------------------ session, tenant, user

    private Map<String, Object> userInfo(Map<String, Object> user) {
        List<Object> visible = new ArrayList<>();
        for (String id : catalog.tenantIds(user)) visible.add(obj("tenantId", id, "tenantName", str(catalog.tenant(id), "name")));
        String primary = str(user, "primaryTenantId");
        Map<String, Object> primaryTenant = primary == null || !catalog.tenantIds(user).contains(primary) ? null : catalog.tenant(primary);
        return obj("username", str(user, "username"), "primaryTenantId", primaryTenant == null ? "" : primary,
                "primaryTenantName", primaryTenant == null ? "" : str(primaryTenant, "name"), "visibleTenants", visible,
                "onboardingState", str(user, "onboardingState"));
    }

    /** The tid parameter, else the CURRENT.TENANT preference, else the primary tenant, else the first one. */
    private String tenant(HttpUrl url, Map<String, Object> user, Map<String, Object> prefs) {
        List<String> ids = catalog.tenantIds(user);
        String tid = url.queryParameter("tid");
        if (tid != null) {
            if (!ids.contains(tid)) throw new HttpError(403, "Tenant " + tid + " is not visible to " + str(user, "username"));
            return tid;
        }
        for (Object candidate : new Object[]{prefs.get("CURRENT.TENANT"), user.get("primaryTenantId")}) {
            if (candidate != null && ids.contains(candidate.toString())) return candidate.toString();
        }
        if (ids.isEmpty()) throw new HttpError(403, "The user has no tenant");
        return ids.get(0);
    }

    private List<Map<String, Object>> notifications(String tenant, String username) {
        Set<String> acked = acknowledged.getOrDefault(key(username), Set.of());
        return list(data, "notifications").stream()
                .filter(n -> tenant.equals(str(n, "tenantId")) && !acked.contains(str(n, "id")))
                .sorted(Comparator.comparingLong(n -> -catalog.at(n))).toList();
    }

    // ------------------------------------------------------------------ login

    /** The XML login: {"object":{"authResult":{status, token | operation}, "serviceFault":{errorCode, errorMessage}}}. */
    private MockResponse login(String xml) {
        Map<String, String> f = loginFields(xml);
        Map<String, Object> errors = map(data, "authErrors");
        if (f == null || !f.keySet().containsAll(List.of("username", "password", "authmode")) || !f.get("authmode").matches("[01]")) {
            return fail(str(errors, "invalidDataFormat"));
        }
        String username = f.get("username"), password = f.get("password");
        boolean email = EMAIL.matcher(username).matches();
        if (username.isBlank() || password.isEmpty() || username.length() > 120 || password.length() > 128
                || !f.get("authmode").equals(email ? "0" : "1")) {
            return fail(str(errors, "invalidData"));
        }
        String wrong = email ? "INVALID_USERNAME_PASSWORD" : "SECURID_AUTH_FAILED";
        Map<String, Object> user = catalog.user(username);
        if (user == null) return fail(wrong);
        String name = key(username), state = str(user, "accountState");
        if (failedLogins.getOrDefault(name, 0) >= num(data, "maxFailedLogins", 5)) state = email ? "ACCOUNT_LOCKED" : "SECURE_ID_LOCKOUT";
        if (state != null && state.matches("ACCOUNT_LOCKED|ADMIN_LOCKOUT|SECURE_ID_LOCKOUT")) return fail(state);

        boolean secondStep = "NEXT_CODE_REQUIRED".equals(f.get("operation"));
        String expected = secondStep ? str(user, "nextCode") : str(user, "password");
        if (secondStep && !name.equals(challenges.remove(String.valueOf(f.get("status"))))) return fail(wrong);
        if (!password.equals(expected)) {
            failedLogins.merge(name, 1, Integer::sum);
            return fail(wrong);
        }
        failedLogins.remove(name);
        if (state != null && !state.equals("ACTIVE")) return fail(state);
        if (!secondStep && str(user, "nextCode") != null) {
            String challenge = "NC-" + hex(8);
            challenges.put(challenge, name);
            return json(200, obj("object", obj("authResult", obj("status", challenge, "operation", "NEXT_CODE_REQUIRED"))));
        }
        String token = hex(24);
        sessions.put(token, new String[]{str(user, "username"), hex(16)});
        return json(200, obj("object", obj("authResult", obj("status", "SUCCESS", "token", token))));
    }

    private MockResponse fail(String operation) {
        return json(200, obj("object", obj("authResult", obj("status", "FAILED", "operation", operation),
                "serviceFault", obj("errorCode", operation, "errorMessage", "Authentication failed: " + operation))));
    }

    /** The <user> element's children as text; the password's \&quot; and \&apos; stand for " and '. Null if it is not that XML. */
    private static Map<String, String> loginFields(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
            if (!root.getTagName().equals("user")) return null;
            Map<String, String> fields = new HashMap<>();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element e) fields.put(e.getTagName(), e.getTextContent());
            }
            fields.computeIfPresent("password", (k, v) -> v.replace("\\\"", "\"").replace("\\'", "'"));
            return fields;
        } catch (Exception e) {
            return null;
        }
    }

    /** The form call requestLogin(uid, portal): known uid -> 200, else 404. */
    private MockResponse requestLogin(Map<String, String> form) {
        String uid = form.get("uid");
        Catalog.found(catalog.user(uid), "user " + uid);
        return new MockResponse().setBody("Login requested for " + uid + " on " + form.get("portal")).setHeader("Content-Type", "text/plain");
    }

    // ------------------------------------------------------------------ small helpers

    private static String key(String username) { return username.toLowerCase(java.util.Locale.ROOT); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String body(RecordedRequest r) { return r.getBody().clone().readUtf8(); }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonBody(RecordedRequest r) throws IOException {
        Object body = Catalog.parse(body(r));
        if (!(body instanceof Map)) throw new IllegalArgumentException("a JSON object body is required");
        return (Map<String, Object>) body;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String cookie(RecordedRequest r, String name) {
        for (String header : r.getHeaders().values("Cookie")) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** The path's groups, percent-decoded, when the whole path matches; else null. */
    private static String[] match(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) return null;
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1) == null ? null : URLDecoder.decode(m.group(i + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        return groups;
    }

    /** 400 for a bad request (bad filter, body, parameter), 404 for an unknown object, the HttpError's own code, else 500. */
    private static MockResponse error(Exception e) {
        if (!(e instanceof HttpError || e instanceof NoSuchElementException || e instanceof IllegalArgumentException || e instanceof IOException)) {
            e.printStackTrace();
            return json(500, obj("message", e.toString()));
        }
        int code = e instanceof HttpError h ? h.code : e instanceof NoSuchElementException ? 404 : 400;
        return json(code, obj("message", String.valueOf(e.getMessage())));
    }

    private static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Catalog.JSON.toJson(body));
    }
}

/*
 * Part of the stand-in backend used by the start command and the tests: the app's real backend
 * cannot be had here, so StandInServer answers its calls on loopback from its own data.
 * This file holds that data (read from data.json) and computes every answer's JSON shape from it:
 * health from the systems' issues, capacity and its predictions from sizes and growth,
 * performance series from each system's baseline and impacts, connectivity, alerts and the
 * summaries counted over them. Nothing here is a canned answer: change the data, the answers change.
 */
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SplittableRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Catalog {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    static final double TIB = 1024d * 1024 * 1024 * 1024;
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    static final Set<String> SYSTEM_FIELDS = Set.of("id", "name", "type", "model", "healthScore", "healthState",
            "connectivityStatus", "perfImpactCount", "issueCount", "usedPercent");
    static final Set<String> ALERT_FIELDS = Set.of("id", "severity", "timestamp", "isAcknowledged", "systemId",
            "storageSystemName", "message");
    static final String USED = "#1E6FD9", FREE = "#C9D3DD", SNAP = "#8E44AD";

    final Map<String, Object> data;
    /** Ages in the data ("ageMinutes", "hoursAgo") count back from this instant, the load time. */
    final long anchor, anchorHour;

    Catalog(Map<String, Object> data, long anchor) {
        this.data = data;
        this.anchor = anchor;
        this.anchorHour = anchor - anchor % HOUR;
    }

    // ------------------------------------------------------------------ loading and JSON helpers

    /** Reads the data file; list items with "repeat": N stand for N items ({n}, {n%K} and "xStep" vary them). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> load(Path file) throws IOException {
        return (Map<String, Object>) parse(Files.readString(file, StandardCharsets.UTF_8));
    }

    static Object parse(String json) throws IOException {
        return expand(JSON.fromJson(json), 0);
    }

    @SuppressWarnings("unchecked")
    private static Object expand(Object v, int n) {
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) m).entrySet()) {
                if (e.getKey().endsWith("Step") && m.containsKey(e.getKey().substring(0, e.getKey().length() - 4))) continue;
                Object val = expand(e.getValue(), n);
                Object step = m.get(e.getKey() + "Step");
                if (n > 0 && val instanceof Number x && step instanceof Number s) val = number(x.doubleValue() + (n - 1) * s.doubleValue());
                out.put(e.getKey(), val);
            }
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object item : l) {
                if (item instanceof Map<?, ?> m && m.get("repeat") instanceof Number count) {
                    Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) m);
                    copy.remove("repeat");
                    for (int k = 1; k <= count.intValue(); k++) out.add(expand(copy, k));
                } else out.add(expand(item, n));
            }
            return out;
        }
        if (v instanceof String s && n > 0) {
            Matcher mm = Pattern.compile("\\{n(?:%(\\d+))?}").matcher(s);
            StringBuilder b = new StringBuilder();
            while (mm.find()) mm.appendReplacement(b, String.valueOf(mm.group(1) == null ? n : (n - 1) % Integer.parseInt(mm.group(1)) + 1));
            return mm.appendTail(b).toString();
        }
        return v instanceof Double d ? number(d) : v;
    }

    /** Whole numbers as Long, so they print without a fraction. */
    static Object number(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? null : v.toString();
    }

    static double num(Map<String, Object> m, String k, double dflt) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Number n ? n.doubleValue() : dflt;
    }

    static boolean bool(Map<String, Object> m, String k) {
        return m != null && Boolean.TRUE.equals(m.get(k));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    static <T> T found(T t, String what) {
        if (t == null) throw new NoSuchElementException(what + " not found");
        return t;
    }

    /** The item of the list with this "id", or null. */
    static Map<String, Object> byId(List<Map<String, Object>> items, String id) {
        return items.stream().filter(x -> id.equals(str(x, "id"))).findFirst().orElse(null);
    }

    /** An item's instant: its "timestamp", else the anchor less its "ageMinutes". */
    long at(Map<String, Object> item) {
        Object ts = item.get("timestamp");
        return ts instanceof Number n ? n.longValue() : anchor - (long) (num(item, "ageMinutes", 0) * MIN);
    }

    static Map<String, Object> lo(Object raw, String text) { return obj("raw", raw, "text", text); }

    static Map<String, Object> prop(String name, String value) { return obj("name", name, "value", value); }

    // ------------------------------------------------------------------ tenants, users, systems

    Map<String, Object> tenant(String id) {
        return byId(list(data, "tenants"), id);
    }

    Map<String, Object> user(String name) {
        return list(data, "users").stream().filter(u -> str(u, "username").equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    List<String> tenantIds(Map<String, Object> user) {
        List<String> ids = new ArrayList<>();
        for (Object o : (List<?>) user.getOrDefault("tenants", List.of())) if (tenant(o.toString()) != null) ids.add(o.toString());
        return ids;
    }

    List<Map<String, Object>> systems(String tenantId) {
        return list(data, "systems").stream().filter(s -> tenantId.equals(str(s, "tenantId"))).toList();
    }

    Map<String, Object> system(String tenantId, String id) {
        return found(byId(systems(tenantId), id), "system " + id);
    }

    String typeText(String type) {
        String t = str(map(data, "productTypes"), type);
        return t == null ? type : t;
    }

    String conn(Map<String, Object> s) {
        String c = str(s, "connectivity");
        return c == null ? "CONNECTED" : c;
    }

    // ------------------------------------------------------------------ health

    /** 100 less the impacts of the open issues; unknown (null) for a system that never connected. */
    Integer healthScore(Map<String, Object> s) {
        if (conn(s).equals("NEVER_CONNECTED")) return null;
        int impact = 0;
        for (Map<String, Object> i : list(s, "issues")) impact += (int) num(i, "impact", 0);
        return Math.max(0, 100 - impact);
    }

    static String state(Integer score) {
        return score == null ? "UNKNOWN" : score >= 95 ? "GOOD" : score >= 71 ? "FAIR" : "POOR";
    }

    static String stateText(String state) {
        return state.charAt(0) + state.substring(1).toLowerCase(Locale.ROOT);
    }

    boolean uncertain(Map<String, Object> s) {
        return bool(s, "healthUncertain") || conn(s).equals("NOT_CONNECTED");
    }

    Map<String, Object> summary(Map<String, Object> s) {
        Integer score = healthScore(s);
        return obj("order", 0, "healthScore", score, "healthState", state(score), "title", str(s, "name"),
                "description", typeText(str(s, "type")) + ", " + str(s, "model"), "isHealthUncertain", uncertain(s));
    }

    /** The fields that filters and sorts may name. */
    Map<String, Object> attrs(Map<String, Object> s) {
        Integer score = healthScore(s);
        Map<String, Object> c = map(s, "capacity");
        return obj("id", str(s, "id"), "name", str(s, "name"), "type", str(s, "type"), "model", str(s, "model"),
                "healthScore", score, "healthState", state(score), "connectivityStatus", conn(s),
                "perfImpactCount", perfImpactCount(s), "issueCount", list(s, "issues").size(),
                "usedPercent", c == null ? null : 100 * num(c, "usedTiB", 0) / num(c, "totalTiB", 1));
    }

    Map<String, Object> healthCard(Map<String, Object> s) {
        Integer score = healthScore(s);
        List<Object> categories = new ArrayList<>();
        Map<String, Object> labels = map(data, "healthCategories");
        for (String code : labels.keySet()) {
            int impact = 0;
            for (Map<String, Object> i : list(s, "issues")) if (code.equals(str(i, "category"))) impact += (int) num(i, "impact", 0);
            categories.add(obj("label", str(labels, code), "impact", impact, "healthState", state(score == null ? null : 100 - impact)));
        }
        return obj("id", str(s, "id"), "systemSummary", summary(s), "systemHealth", obj("order", 1, "healthScore", score,
                "healthState", state(score), "isHealthUncertain", uncertain(s), "issueCount", list(s, "issues").size(),
                "categories", categories));
    }

    /** sort: "severity" (highest impact first, the default) or "newest". */
    Map<String, Object> healthDetails(Map<String, Object> s, String sort) {
        Comparator<Map<String, Object>> newest = Comparator.comparingLong(i -> -at(i));
        Comparator<Map<String, Object>> order;
        if (sort == null || sort.equals("severity")) order = Comparator.<Map<String, Object>>comparingDouble(i -> -num(i, "impact", 0)).thenComparing(newest);
        else if (sort.equals("newest")) order = newest;
        else throw new IllegalArgumentException("sort is severity or newest");
        boolean unknown = healthScore(s) == null;
        List<Object> issues = new ArrayList<>();
        for (Map<String, Object> i : list(s, "issues").stream().sorted(order).toList()) {
            int impact = (int) num(i, "impact", 0);
            String label = str(map(data, "healthCategories"), str(i, "category"));
            issues.add(obj("category", label == null ? str(i, "category") : label, "impact", impact,
                    "healthState", state(unknown ? null : 100 - impact), "description", str(i, "description"),
                    "resolution", str(i, "resolution"), "timestamp", at(i)));
        }
        String warning = uncertain(s) ? "The health score may be out of date: the system has not reported recently." : null;
        return obj("systemSummary", summary(s), "healthIssues", obj("order", 1, "warning", warning, "content", issues));
    }

    Map<String, Object> healthSummary(String tenantId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String st : List.of("GOOD", "FAIR", "POOR", "UNKNOWN")) counts.put(st, 0);
        List<Map<String, Object>> systems = systems(tenantId);
        for (Map<String, Object> s : systems) counts.merge(state(healthScore(s)), 1, Integer::sum);
        List<Object> entries = new ArrayList<>();
        counts.forEach((st, n) -> entries.add(obj("state", lo(st, stateText(st)), "count", n)));
        return obj("entryCount", entries.size(), "entries", entries, "totalSystemsCount", systems.size());
    }

    Map<String, Object> productSummary(String tenantId) {
        List<Map<String, Object>> systems = systems(tenantId);
        List<Object> types = new ArrayList<>();
        systems.stream().map(s -> str(s, "type")).distinct().sorted().forEach(t -> types.add(lo(t, typeText(t))));
        return obj("types", types, "totalSystemCount", systems.size());
    }

    // ------------------------------------------------------------------ capacity

    static long bytes(Map<String, Object> m, String k) { return Math.round(num(m, k, 0) * TIB); }

    static Map<String, Object> bar(long left, String leftText, String leftColor, long right, String rightText, String description) {
        return obj("leftItem", obj("raw", left, "value", size(left), "text", leftText, "color", leftColor),
                "rightItem", obj("raw", right, "value", size(right), "text", rightText, "color", FREE),
                "topItem", obj("description", description));
    }

    static Map<String, Object> usage(Map<String, Object> c) {
        long total = bytes(c, "totalTiB"), used = Math.min(total, bytes(c, "usedTiB"));
        return bar(used, "Used", USED, total - used, "Free", pct(used, total) + " used of " + size(total));
    }

    Map<String, Object> capacityCard(Map<String, Object> s) {
        Integer score = healthScore(s);
        Map<String, Object> c = map(s, "capacity");
        Map<String, Object> card = obj("id", str(s, "id"), "name", str(s, "name"), "model", str(s, "model"),
                "displayIdentifier", str(s, "serial"), "healthScore", score, "healthState", lo(state(score), stateText(state(score))),
                "isHealthUncertain", uncertain(s));
        if (c == null) {
            card.putAll(obj("usedSize", lo(null, "No data"), "usedPercent", lo(null, "No data"), "freeSize", lo(null, "No data"),
                    "freePercent", lo(null, "No data"), "configuredSize", lo(0L, "No data")));
            return card;
        }
        long total = bytes(c, "totalTiB"), used = Math.min(total, bytes(c, "usedTiB")), free = total - used;
        card.putAll(obj("usedSize", lo(used, size(used)), "usedPercent", lo(percent(used, total), pct(used, total)),
                "freeSize", lo(free, size(free)), "freePercent", lo(percent(free, total), pct(free, total)),
                "logicalSize", c.containsKey("logicalTiB") ? lo(bytes(c, "logicalTiB"), size(bytes(c, "logicalTiB"))) : null,
                "configuredSize", lo(total, size(total))));
        return card;
    }

    Map<String, Object> systemCapacity(Map<String, Object> s) {
        Map<String, Object> c = map(s, "capacity");
        if (c == null) {
            return obj("systemSummary", summary(s), "capacityDonutChart", obj("order", 1, "values", List.of(),
                    "center", obj("topLabel", "\u2014", "bottomLabel", "No data")));
        }
        long total = bytes(c, "totalTiB"), used = Math.min(total, bytes(c, "usedTiB")), snap = Math.min(used, bytes(c, "snapshotTiB"));
        List<Object> values = new ArrayList<>();
        values.add(obj("raw", used - snap, "value", size(used - snap), "text", "Used", "color", USED));
        if (snap > 0) values.add(obj("raw", snap, "value", size(snap), "text", "Snapshots", "color", SNAP));
        values.add(obj("raw", total - used, "value", size(total - used), "text", "Free", "color", FREE));
        List<Object> additional = new ArrayList<>(List.of(prop("Total", size(total))));
        if (c.containsKey("logicalTiB")) {
            long logical = bytes(c, "logicalTiB");
            additional.add(prop("Logical", size(logical)));
            if (used > 0) additional.add(prop("Data reduction", fmt(logical / (double) used, "0.0") + ":1"));
        }
        Map<String, Object> out = obj("systemSummary", summary(s),
                "capacityDonutChart", obj("order", 1, "values", values, "center", obj("topLabel", pct(used, total), "bottomLabel", "Used"),
                        "additional", additional),
                "systemProperties", obj("order", 2, "content", List.of(prop("Model", str(s, "model")), prop("Serial number", str(s, "serial")),
                        prop("Product type", typeText(str(s, "type"))), prop("Site", str(s, "site")))));
        if (snap > 0) {
            out.put("snapshot", obj("order", 3, "title", "Snapshots", "description", size(snap) + " of the used capacity is held by snapshots",
                    "content", bar(snap, "Snapshots", SNAP, used - snap, "Other used", pct(snap, used) + " of used")));
        }
        List<Map<String, Object>> pools = list(c, "pools");
        if (!pools.isEmpty()) {
            List<Object> items = new ArrayList<>();
            long poolFree = 0;
            for (Map<String, Object> p : pools) {
                Map<String, Object> b = usage(p);
                b.put("type", "barChart");
                b.put("topItem", obj("description", str(p, "name") + ": " + str(map(b, "topItem"), "description")));
                items.add(b);
                poolFree += Math.max(0, bytes(p, "totalTiB") - bytes(p, "usedTiB"));
            }
            items.add(obj("type", "footer", "value", pools.size() + (pools.size() == 1 ? " pool, " : " pools, ") + size(poolFree) + " free"));
            out.put("pools", obj("order", 4, "title", "Pools", "content", items));
        }
        return out;
    }

    /** One capacity prediction: the entry's JSON and what the list and summary filter on. */
    record Prediction(Map<String, Object> json, String objectType, String category, long hours) {}

    /** The tenant's systems and pools that fill up within the data's last prediction category, soonest first. */
    List<Prediction> predictions(String tenantId) {
        List<Prediction> out = new ArrayList<>();
        for (Map<String, Object> s : systems(tenantId)) {
            Map<String, Object> c = map(s, "capacity");
            if (c == null) continue;
            predict(s, c, "SYSTEM", str(s, "name"), out);
            for (Map<String, Object> p : list(c, "pools")) predict(s, p, "POOL", str(p, "name"), out);
        }
        out.sort(Comparator.comparingLong(Prediction::hours));
        return out;
    }

    private void predict(Map<String, Object> s, Map<String, Object> c, String objectType, String name, List<Prediction> out) {
        double free = num(c, "totalTiB", 0) - num(c, "usedTiB", 0), growth = num(c, "dailyGrowthTiB", 0);
        if (free > 0 && growth <= 0) return;
        long hours = free <= 0 ? 0 : (long) Math.ceil(free / growth * 24);
        for (Map<String, Object> cat : list(data, "predictionCategories")) {
            if (hours <= num(cat, "maxHours", 0)) {
                String category = str(cat, "category");
                Map<String, Object> json = obj("systemId", str(s, "id"), "systemSummary", summary(s), "capacityPrediction",
                        obj("order", 1, "objectName", name, "objectType", objectType, "objectCapacity", usage(c),
                                "dateLabel", hours == 0 ? "Full" : "Predicted full", "dateFull", anchor + hours * HOUR,
                                "timeToFullInHours", hours, "predictedFullCategory", category));
                out.add(new Prediction(json, objectType, category, hours));
                return;
            }
        }
    }

    Map<String, Object> capacityOverview(String tenantId) {
        List<Prediction> all = predictions(tenantId);
        if (all.isEmpty()) return obj("type", "NOISSUE");
        if (all.size() <= num(data, "overviewCardsLimit", 3)) {
            return obj("type", "DETAILS", "entries", all.stream().map(Prediction::json).toList(), "totalMatchingObjects", all.size());
        }
        List<Object> entries = new ArrayList<>();
        Map<String, Object> typeLabels = map(data, "objectTypes");
        for (String objectType : typeLabels.keySet()) {
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> cat : list(data, "predictionCategories")) {
                long n = all.stream().filter(p -> p.objectType.equals(objectType) && p.category.equals(str(cat, "category"))).count();
                if (n > 0) content.add(obj("label", str(cat, "label"), "category", str(cat, "category"), "count", n));
            }
            if (!content.isEmpty()) entries.add(obj("objectType", objectType, "title", str(typeLabels, objectType), "content", content));
        }
        return obj("type", "SUMMARY", "entries", entries, "totalMatchingObjects", all.size());
    }

    Map<String, Object> predictionList(String tenantId, String objectType, String category, String page, String perPage) {
        if (objectType == null || category == null) throw new IllegalArgumentException("objectType and category are required");
        List<Map<String, Object>> matching = predictions(tenantId).stream()
                .filter(p -> p.objectType.equalsIgnoreCase(objectType) && p.category.equalsIgnoreCase(category)).map(Prediction::json).toList();
        String label = list(data, "predictionCategories").stream().filter(c -> str(c, "category").equalsIgnoreCase(category))
                .map(c -> str(c, "label")).findFirst().orElse(category);
        String type = str(map(data, "objectTypes"), objectType.toUpperCase(Locale.ROOT));
        return obj("subtitle", (type == null ? objectType : type) + ": " + label.toLowerCase(Locale.ROOT), "entries",
                Query.page(matching, page, perPage), "entryCount", matching.size());
    }

    // ------------------------------------------------------------------ performance

    record Impact(long from, long to, double factor, String cause) {}

    List<Impact> impacts(Map<String, Object> s) {
        List<Impact> out = new ArrayList<>();
        for (Map<String, Object> i : list(map(s, "performance"), "impacts")) {
            long from = anchorHour - (long) (num(i, "hoursAgo", 0) * HOUR);
            out.add(new Impact(from, from + (long) (num(i, "hours", 1) * HOUR), num(i, "factor", 2), str(i, "cause")));
        }
        return out;
    }

    /** Impacts that overlap the last 24 hours. */
    int perfImpactCount(Map<String, Object> s) {
        return (int) impacts(s).stream().filter(i -> i.to > anchor - DAY && i.from <= anchor).count();
    }

    private static final Map<String, String> BASE = Map.of("LATENCY", "latencyUs", "IOPS", "iops", "BPS", "bandwidthMBps", "CPU", "cpuPercent");

    /** A metric's usual level at t: its baseline with a daily swing. */
    double usual(Map<String, Object> s, String metric, long t) {
        double base = num(map(s, "performance"), BASE.get(metric), 0) * (metric.equals("BPS") ? 1024 * 1024 : 1);
        return base * (1 + 0.3 * Math.sin(2 * Math.PI * ((t % DAY) / (double) HOUR - 9) / 24));
    }

    /** The measured value at t: usual level, a little noise fixed per step, and any impact at t. */
    double value(Map<String, Object> s, String metric, long t, long step) {
        double v = usual(s, metric, t) * (1 + 0.16 * (new SplittableRandom((str(s, "id") + metric).hashCode() * 1_000_003L + t / step).nextDouble() - 0.5));
        for (Impact i : impacts(s)) {
            if (t >= i.from && t < i.to) v *= metric.equals("LATENCY") ? i.factor : Math.sqrt(i.factor);
        }
        return metric.equals("CPU") ? Math.min(100, v) : v;
    }

    static double round2(double d) { return Math.round(d * 100) / 100.0; }

    static final Map<String, String[]> METRICS = Map.of("LATENCY", new String[]{"Latency", "\u00b5s"}, "IOPS", new String[]{"IOPS", "IOPS"},
            "BPS", new String[]{"Bandwidth", "B/s"}, "CPU", new String[]{"CPU utilization", "%"});

    /** A line chart over [from, to) at the given step; band adds the usual range and its anomalies. */
    @SuppressWarnings("unchecked")
    Map<String, Object> lineChart(Map<String, Object> s, String metric, long from, long to, long step, boolean band, boolean withImpacts) {
        boolean hasData = map(s, "performance") != null;
        List<Object> time = new ArrayList<>(), value = new ArrayList<>(), upper = new ArrayList<>(), lower = new ArrayList<>(), anomalies = new ArrayList<>();
        double sum = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        Map<String, Object> run = null;
        for (long t = from; hasData && t < to; t += step) {
            double v = value(s, metric, t, step), base = usual(s, metric, t), u = base * 1.25, l = base * 0.75;
            time.add(t);
            value.add(round2(v));
            upper.add(round2(u));
            lower.add(round2(l));
            sum += v;
            min = Math.min(min, v);
            max = Math.max(max, v);
            Boolean high = v > u ? Boolean.TRUE : v < l ? Boolean.FALSE : null;
            if (high == null || run == null || !high.equals(run.get("high"))) run = null;
            if (high != null && band) {
                if (run == null) anomalies.add(run = obj("time", new ArrayList<>(), "upper", new ArrayList<>(), "lower", new ArrayList<>(), "high", high));
                ((List<Object>) run.get("time")).add(t);
                ((List<Object>) run.get("upper")).add(round2(high ? v : l));
                ((List<Object>) run.get("lower")).add(round2(high ? u : v));
            }
        }
        String[] names = METRICS.get(metric);
        Map<String, Object> props = obj("unit", metric, "unitLabel", names[1], "title", names[0]);
        if (!time.isEmpty()) props.putAll(obj("avg", round2(sum / time.size()), "min", round2(min), "max", round2(max)));
        List<Object> impacts = new ArrayList<>();
        for (Impact i : impacts(s)) if (i.to > from && i.from < to) impacts.add(obj("from", i.from, "to", i.to));
        return obj("type", "lineChart", "properties", props, "time", time, "value", value,
                "upper", band && hasData ? upper : null, "lower", band && hasData ? lower : null,
                "anomalies", band && hasData ? anomalies : null, "impacts", withImpacts ? impacts : null);
    }

    /** Seven daily candles of CPU: the day's average with its high and low. */
    Map<String, Object> cpuCandles(Map<String, Object> s) {
        boolean hasData = map(s, "performance") != null;
        List<Object> time = new ArrayList<>(), value = new ArrayList<>(), upper = new ArrayList<>(), lower = new ArrayList<>();
        for (int d = 0; hasData && d < 7; d++) {
            long start = anchorHour - (7 - d) * DAY;
            double sum = 0, min = Double.MAX_VALUE, max = 0;
            for (long t = start; t < start + DAY; t += HOUR) {
                double v = value(s, "CPU", t, HOUR);
                sum += v;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
            time.add(start);
            value.add(round2(sum / 24));
            upper.add(round2(max));
            lower.add(round2(min));
        }
        return obj("type", "candleChart", "properties", obj("unit", "CPU", "unitLabel", "%", "title", "CPU utilization"),
                "time", time, "value", value, "upper", upper, "lower", lower);
    }

    Map<String, Object> performanceDetails(Map<String, Object> s) {
        long from = anchorHour - 167 * HOUR, to = anchorHour + HOUR;
        return obj("type", str(s, "type"), "systemSummary", summary(s), "systemPerfCharts", obj("order", 1, "content", List.of(
                lineChart(s, "LATENCY", from, to, HOUR, false, true), lineChart(s, "IOPS", from, to, HOUR, true, true),
                lineChart(s, "BPS", from, to, HOUR, false, true), cpuCandles(s))));
    }

    Map<String, Object> performanceCard(Map<String, Object> s) {
        Map<String, Object> day = lineChart(s, "LATENCY", anchorHour - 23 * HOUR, anchorHour + HOUR, HOUR, true, false);
        Map<String, Object> iops = lineChart(s, "IOPS", anchorHour - 23 * HOUR, anchorHour + HOUR, HOUR, true, false);
        Map<String, Object> bps = lineChart(s, "BPS", anchorHour - 23 * HOUR, anchorHour + HOUR, HOUR, false, false);
        boolean hasData = map(s, "performance") != null;
        int impacts = perfImpactCount(s);
        Map<String, Object> chart = hasData ? obj("type", "lineChart", "time", day.get("time"), "value", day.get("value"),
                "lower", day.get("lower"), "upper", day.get("upper")) : null;
        return obj("id", str(s, "id"), "type", str(s, "type"), "systemSummary", summary(s), "perfCardData", obj("order", 1,
                "mainMetric", prop("Latency", latency(num(map(day, "properties"), "avg", Double.NaN))), "mainMetricChart", chart,
                "otherMetrics", List.of(
                        obj("name", "IOPS", "value", hasData ? fmt(num(map(iops, "properties"), "avg", 0), "#,##0") : null,
                                "impacted", hasData && !((List<?>) iops.get("anomalies")).isEmpty()),
                        obj("name", "Bandwidth", "value", hasData ? size((long) num(map(bps, "properties"), "avg", 0)) + "/s" : null, "impacted", false),
                        obj("name", "Impacts (24h)", "value", String.valueOf(impacts), "impacted", impacts > 0))));
    }

    Map<String, Object> performanceOverview(String tenantId) {
        List<Map<String, Object>> impacted = systems(tenantId).stream().filter(s -> perfImpactCount(s) > 0)
                .sorted(Comparator.comparingInt(s -> -perfImpactCount(s))).toList();
        if (impacted.isEmpty()) return obj("type", "NOISSUE");
        if (impacted.size() <= num(data, "overviewCardsLimit", 3)) {
            List<Object> entries = new ArrayList<>();
            for (Map<String, Object> s : impacted) {
                entries.add(obj("id", str(s, "id"), "type", str(s, "type"), "systemSummary", summary(s), "systemPerfCharts",
                        obj("order", 1, "content", List.of(lineChart(s, "LATENCY", anchorHour - 23 * HOUR, anchorHour + HOUR, HOUR, false, true)))));
            }
            return obj("type", "DETAILS", "entries", entries, "totalMatchingObjects", impacted.size());
        }
        return obj("type", "SUMMARY", "entries", List.of(obj("content", List.of(obj("ids",
                impacted.stream().map(s -> str(s, "id")).toList())))), "totalMatchingObjects", impacted.size());
    }

    /** The impacts within [from, to] and the latency and IOPS around them, at five-minute steps. */
    Map<String, Object> impactCauses(Map<String, Object> s, String productType, long from, long to) {
        if (!str(s, "type").equals(productType)) throw new IllegalArgumentException("productType " + productType + " is not the system's type");
        if (from > to) throw new IllegalArgumentException("from is after to");
        long step = 5 * MIN, start = from - from % step - 2 * HOUR, end = to + 2 * HOUR;
        List<Object> content = new ArrayList<>();
        List<Impact> hits = impacts(s).stream().filter(i -> i.to > from && i.from <= to).toList();
        if (hits.isEmpty()) content.add(obj("type", "impactText", "value", "No performance impact was recorded between these times."));
        for (Impact i : hits) {
            double during = 0, usual = 0;
            int n = 0;
            for (long t = i.from; t < i.to; t += step, n++) {
                during += value(s, "LATENCY", t, step);
                usual += usual(s, "LATENCY", t);
            }
            content.add(obj("type", "impactText", "value", "Latency averaged " + latency(during / Math.max(1, n)) + " for "
                    + Math.round((i.to - i.from) / (double) HOUR) + " h, " + fmt(during / Math.max(1e-9, usual), "0.0")
                    + " times its usual level. " + (i.cause == null ? "" : i.cause)));
        }
        Map<String, Object> latency = lineChart(s, "LATENCY", start, end, step, false, true);
        Map<String, Object> iops = lineChart(s, "IOPS", start, end, step, true, true);
        content.add(latency);
        content.add(iops);
        return obj("title", "Performance impact on " + str(s, "name"), "content", content);
    }

    // ------------------------------------------------------------------ connectivity

    static final List<String> CONNECTIVITY = List.of("CONNECTED", "NOT_CONNECTED", "NEVER_CONNECTED", "INSTALLBASE_NEEDS_UPDATE");

    Map<String, Object> connectivitySummary(String tenantId) {
        List<Map<String, Object>> systems = systems(tenantId);
        List<Object> entries = new ArrayList<>();
        for (String st : CONNECTIVITY) entries.add(obj("connectivityStatus", st, "count", systems.stream().filter(s -> conn(s).equals(st)).count()));
        return obj("entries", entries, "totalSystemCount", systems.size());
    }

    Map<String, Object> connectivityEntry(Map<String, Object> s) {
        String status = conn(s);
        long minutes = (long) num(s, "lastContactMinutes", 0);
        String last = status.equals("NEVER_CONNECTED") ? "Never" : minutes < 60 ? minutes + " minutes ago"
                : minutes < 1440 ? minutes / 60 + " hours ago" : minutes / 1440 + " days ago";
        return obj("id", str(s, "id"), "systemSummary", summary(s), "connectivityProperties", obj("order", 1, "content", List.of(
                obj("name", "Connected", "value", status.equals("CONNECTED"), "type", "BOOLEAN"),
                obj("name", "Status", "value", stateText(status).replace('_', ' '), "type", "STRING"),
                obj("name", "Last contact", "value", last, "type", "STRING"),
                obj("name", "Remote support", "value", bool(s, "remoteSupport"), "type", "BOOLEAN"))));
    }

    // ------------------------------------------------------------------ alerts

    List<Map<String, Object>> alerts(String tenantId) {
        List<String> ids = systems(tenantId).stream().map(s -> str(s, "id")).toList();
        return list(data, "alerts").stream().filter(a -> ids.contains(str(a, "systemId"))).toList();
    }

    Map<String, Object> alertAttrs(String tenantId, Map<String, Object> a) {
        return obj("id", str(a, "id"), "severity", str(a, "severity"), "timestamp", at(a), "isAcknowledged", bool(a, "acknowledged"),
                "systemId", str(a, "systemId"), "storageSystemName", str(system(tenantId, str(a, "systemId")), "name"), "message", str(a, "message"));
    }

    Map<String, Object> alert(String tenantId, Map<String, Object> a) {
        Map<String, Object> m = alertAttrs(tenantId, a);
        return obj("id", m.get("id"), "message", m.get("message"), "rawTimestamp", m.get("timestamp"), "severity", m.get("severity"),
                "storageSystemName", m.get("storageSystemName"));
    }

    Map<String, Object> alertDetails(String tenantId, Map<String, Object> a) {
        Map<String, Object> s = system(tenantId, str(a, "systemId"));
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("System", str(s, "name"));
        props.put("Product type", typeText(str(s, "type")));
        props.put("Time", java.time.Instant.ofEpochMilli(at(a)).toString());
        props.put("Acknowledged", bool(a, "acknowledged") ? "Yes" : "No");
        props.put("Alert ID", str(a, "id"));
        return obj("message", str(a, "message"), "description", str(a, "description"), "properties", props, "severity", str(a, "severity"));
    }

    /** Alerts of the last alertSummaryHours by severity; the flag marks a severity with unacknowledged ones. */
    Map<String, Object> alertsSummary(String tenantId) {
        long since = System.currentTimeMillis() - (long) (num(data, "alertSummaryHours", 24) * HOUR);
        List<Object> entries = new ArrayList<>();
        int total = 0;
        List<Map<String, Object>> all = alerts(tenantId);
        for (String sev : List.of("CRITICAL", "ERROR", "WARNING")) {
            List<Map<String, Object>> in = all.stream().filter(a -> sev.equals(str(a, "severity")) && at(a) >= since).toList();
            total += in.size();
            entries.add(obj("severity", lo(sev, stateText(sev)), "count", in.size(), "showFlag", in.stream().anyMatch(a -> !bool(a, "acknowledged"))));
        }
        return obj("entries", entries, "totalAlertsCount", total);
    }

    // ------------------------------------------------------------------ formatting

    static String fmt(double d, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(d);
    }

    static String size(long bytes) {
        String[] units = {"B", "KiB", "MiB", "GiB", "TiB", "PiB"};
        double v = bytes;
        int u = 0;
        while (v >= 1024 && u < units.length - 1) { v /= 1024; u++; }
        return fmt(v, "#,##0.#") + " " + units[u];
    }

    static float percent(long part, long whole) { return whole == 0 ? 0f : (float) round2(100.0 * part / whole); }

    static String pct(long part, long whole) { return fmt(percent(part, whole), "0") + "%"; }

    static String latency(double micros) {
        return Double.isNaN(micros) ? "\u2014" : micros >= 1000 ? fmt(micros / 1000, "#,##0.##") + " ms" : fmt(micros, "0") + " \u00b5s";
    }
}

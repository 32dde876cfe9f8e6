/*
 * Part of the stand-in backend used by the start command and the tests: the app's real backend
 * cannot be had here, so StandInServer answers its calls on loopback from its own data.
 * This file reads the list queries the app sends: the filter expression
 * ("(healthState in ('POOR','FAIR')) AND (type in ('BLOCK'))", "timestamp le 1 AND timestamp ge 0
 * AND severity IN ('CRITICAL')"), the sort ("healthScore asc") and page/perPage paging.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Query {

    private Query() {}

    /** A filter over flat attribute maps; null or blank matches all. Unknown fields and bad syntax throw IllegalArgumentException. */
    static Predicate<Map<String, Object>> filter(String expr, java.util.Set<String> fields) {
        if (expr == null || expr.isBlank()) return m -> true;
        Parser p = new Parser(tokenize(expr), fields);
        Predicate<Map<String, Object>> result = p.or();
        if (p.pos != p.tokens.size()) throw new IllegalArgumentException("unexpected '" + p.tokens.get(p.pos) + "' in filter");
        return result;
    }

    /** "field [asc|desc][, ...]" or "-field"; '+' counts as a space; nulls sort last. */
    static Comparator<Map<String, Object>> sort(String spec, java.util.Set<String> fields, Comparator<Map<String, Object>> fallback) {
        if (spec == null || spec.isBlank()) return fallback;
        Comparator<Map<String, Object>> result = null;
        for (String part : spec.replace('+', ' ').split(",")) {
            String[] words = part.trim().split("\\s+");
            String field = words[0];
            boolean desc = field.startsWith("-") || (words.length > 1 && words[1].equalsIgnoreCase("desc"));
            field = field.replaceFirst("^[-+]", "");
            if (!fields.contains(field)) throw new IllegalArgumentException("unknown sort field " + field);
            if (words.length > 1 && !words[1].matches("(?i)asc|desc")) throw new IllegalArgumentException("bad sort order " + words[1]);
            final String f = field;
            Comparator<Map<String, Object>> c = (a, b) -> {
                Object x = a.get(f), y = b.get(f);
                if (x == null || y == null) return x == y ? 0 : x == null ? 1 : -1;
                int r = compare(x, y.toString());
                return desc ? -r : r;
            };
            result = result == null ? c : result.thenComparing(c);
        }
        return result.thenComparing(fallback);
    }

    /** One 1-based page of the list; a missing page is 1 and a missing perPage is everything. */
    static <T> List<T> page(List<T> all, String page, String perPage) {
        long p = page == null ? 1 : Long.parseLong(page.trim());
        long n = perPage == null ? Integer.MAX_VALUE : Long.parseLong(perPage.trim());
        if (p < 1 || n < 1) throw new IllegalArgumentException("page and perPage start at 1");
        long from = Math.min(all.size(), (p - 1) * n);
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + n)));
    }

    /** Numbers compare as numbers, anything else as text without case. */
    static int compare(Object value, String literal) {
        if (value instanceof Number) {
            try {
                return Double.compare(((Number) value).doubleValue(), Double.parseDouble(literal));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("not a number: " + literal);
            }
        }
        return value.toString().compareToIgnoreCase(literal);
    }

    private static List<String> tokenize(String s) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == '(' || c == ')' || c == ',') { out.add(String.valueOf(c)); i++; continue; }
            if (c == '\'') {
                StringBuilder b = new StringBuilder("'");
                i++;
                while (true) {
                    if (i >= s.length()) throw new IllegalArgumentException("unclosed quote in filter");
                    char d = s.charAt(i++);
                    if (d == '\'') {
                        if (i < s.length() && s.charAt(i) == '\'') { b.append('\''); i++; } else break;
                    } else b.append(d);
                }
                out.add(b.toString());
                continue;
            }
            int start = i;
            while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "(),'".indexOf(s.charAt(i)) < 0) i++;
            out.add(s.substring(start, i));
        }
        return out;
    }

    private static final class Parser {
        final List<String> tokens;
        final java.util.Set<String> fields;
        int pos;

        Parser(List<String> tokens, java.util.Set<String> fields) { this.tokens = tokens; this.fields = fields; }

        String peek() { return pos < tokens.size() ? tokens.get(pos) : ""; }

        String next() {
            if (pos >= tokens.size()) throw new IllegalArgumentException("filter ends too early");
            return tokens.get(pos++);
        }

        void expect(String t) {
            if (!next().equals(t)) throw new IllegalArgumentException("expected '" + t + "' in filter");
        }

        Predicate<Map<String, Object>> or() {
            Predicate<Map<String, Object>> p = and();
            while (peek().equalsIgnoreCase("or")) { next(); p = p.or(and()); }
            return p;
        }

        Predicate<Map<String, Object>> and() {
            Predicate<Map<String, Object>> p = unary();
            while (peek().equalsIgnoreCase("and")) { next(); p = p.and(unary()); }
            return p;
        }

        Predicate<Map<String, Object>> unary() {
            if (peek().equalsIgnoreCase("not")) { next(); return unary().negate(); }
            if (peek().equals("(")) { next(); Predicate<Map<String, Object>> p = or(); expect(")"); return p; }
            String field = next();
            if (!fields.contains(field)) throw new IllegalArgumentException("unknown filter field " + field);
            String op = next().toLowerCase(Locale.ROOT);
            if (op.equals("in")) {
                expect("(");
                List<String> values = new ArrayList<>();
                do { values.add(literal(next())); } while (peek().equals(",") && next() != null);
                expect(")");
                return m -> m.get(field) != null && values.stream().anyMatch(v -> compare(m.get(field), v) == 0);
            }
            String v = literal(next());
            return switch (op) {
                case "eq" -> m -> m.get(field) != null && compare(m.get(field), v) == 0;
                case "ne" -> m -> m.get(field) == null || compare(m.get(field), v) != 0;
                case "lt" -> m -> m.get(field) != null && compare(m.get(field), v) < 0;
                case "le" -> m -> m.get(field) != null && compare(m.get(field), v) <= 0;
                case "gt" -> m -> m.get(field) != null && compare(m.get(field), v) > 0;
                case "ge" -> m -> m.get(field) != null && compare(m.get(field), v) >= 0;
                default -> throw new IllegalArgumentException("unknown operator " + op);
            };
        }

        static String literal(String token) {
            if ("(),".contains(token) && token.length() == 1) throw new IllegalArgumentException("value expected in filter");
            return token.startsWith("'") ? token.substring(1) : token;
        }
    }
}

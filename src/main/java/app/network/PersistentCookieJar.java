/*
 * Keeps cookies in memory for OkHttp and returns the unexpired cookies that match each request
 * URL. A stored cookie is replaced by a new one that shares its name, domain, path, secure flag
 * and host-only flag. The latest XSRF-TOKEN cookie value is kept in xsrfToken. Both CookieJar
 * methods synchronize on the jar to guard the shared set.
 */
package app.network;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    /**
     * Empty until a response sets an XSRF-TOKEN cookie; each later one overwrites it.
     */
    public String xsrfToken = "";
    public final Set<CookieKey> cookies = new HashSet<>();

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookiesList = new ArrayList<>();

        // The explicit iterator lets expired cookies be dropped during the same scan without a
        // ConcurrentModificationException.
        for (Iterator<CookieKey> i = cookies.iterator(); i.hasNext();) {
            Cookie cookie = i.next().cookie;
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                i.remove();
            } else if (cookie.matches(url)) {
                cookiesList.add(cookie);
            }
        }
        return cookiesList;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            CookieKey key = new CookieKey(cookie);
            // HashSet.add keeps an existing equal element, so the old entry is removed first to
            // let the newer cookie's value and expiry replace it.
            this.cookies.remove(key);
            this.cookies.add(key);
            if("XSRF-TOKEN".equals(cookie.name())) {
                xsrfToken = cookie.value();
            }
        }
    }

    /**
     * Stores a cookie in a signature wrapper
     */
    public static class CookieKey {
        public final Cookie cookie;

        public CookieKey(Cookie cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(Object other) {
            // Value and expiry are left out, so a refreshed cookie counts as the same entry.
            // hashCode uses the same five fields so the two methods stay consistent.
            if (!(other instanceof CookieKey)) {
                return false;
            }

            CookieKey otherCookie = (CookieKey)other;
            return otherCookie.cookie.name().equals(cookie.name()) &&
                    otherCookie.cookie.domain().equals(cookie.domain()) &&
                    otherCookie.cookie.path().equals(cookie.path()) &&
                    otherCookie.cookie.secure() == cookie.secure() &&
                    otherCookie.cookie.hostOnly() == cookie.hostOnly();
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + cookie.name().hashCode();
            hash = 31 * hash + cookie.domain().hashCode();
            hash = 31 * hash + cookie.path().hashCode();
            hash = 31 * hash + (cookie.secure() ? 0 : 1);
            hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
            return hash;
        }
    }
}

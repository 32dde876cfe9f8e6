package app.network;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import m.n_2;
import m.o_2;
import m.v;

/**
 * CookieKey identity decides replacement, so a newer cookie with the same identity overwrites the
 * stored one.
 */
public class PersistentCookieJar implements o_2 {
    public String xsrfToken = "";
    public final Set<CookieKey> cookies = new HashSet<>();

    @Override
    public synchronized List<n_2> a(v url) {
        List<n_2> cookiesList = new ArrayList<>();

        // Removal goes through the iterator so the set can shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<CookieKey> i = cookies.iterator(); i.hasNext();) {
            n_2 cookie = i.next().cookie;
            if (cookie.c < System.currentTimeMillis()) {
                i.remove();
            } else if (cookie.c(url)) {
                cookiesList.add(cookie);
            }
        }
        return cookiesList;
    }

    @Override
    public synchronized void b(v url, List<n_2> cookies) {
        for (n_2 cookie : cookies) {
            CookieKey key = new CookieKey(cookie);
            // Remove before add: HashSet.add keeps the existing equal element, so without the
            // remove the old cookie would stay.
            this.cookies.remove(key);
            this.cookies.add(key);
            // The last XSRF-TOKEN cookie in the list wins; xsrfToken stays empty until one
            // arrives.
            if("XSRF-TOKEN".equals(cookie.a)) {
                xsrfToken = cookie.b;
            }
        }
    }

    /**
     * Stores a cookie in a signature wrapper
     */
    public static class CookieKey {
        public final n_2 cookie;

        public CookieKey(n_2 cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof CookieKey)) {
                return false;
            }

            CookieKey otherCookie = (CookieKey)other;
            return otherCookie.cookie.a.equals(cookie.a) &&
                    otherCookie.cookie.d_4.equals(cookie.d_4) &&
                    otherCookie.cookie.e_3.equals(cookie.e_3) &&
                    otherCookie.cookie.f == cookie.f &&
                    otherCookie.cookie.i == cookie.i;
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + cookie.a.hashCode();
            hash = 31 * hash + cookie.d_4.hashCode();
            hash = 31 * hash + cookie.e_3.hashCode();
            hash = 31 * hash + (cookie.f ? 0 : 1);
            hash = 31 * hash + (cookie.i ? 0 : 1);
            return hash;
        }
    }
}

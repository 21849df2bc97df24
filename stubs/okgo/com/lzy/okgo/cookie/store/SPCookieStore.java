// Stand-in for OkGo 3.x's SPCookieStore (com.lzy.net:okgo, not served here): cookies kept per host in
// SharedPreferences, so they outlive the process; expired ones are dropped.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {
    private final SharedPreferences prefs;

    public SPCookieStore(Context context) {
        prefs = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        long now = System.currentTimeMillis();
        Map<String, Cookie> kept = new LinkedHashMap<>();
        for (Cookie c : stored(url.host(), now)) {
            kept.put(c.name() + "@" + c.domain() + c.path(), c);
        }
        for (Cookie c : cookies) {
            String key = c.name() + "@" + c.domain() + c.path();
            if (c.expiresAt() <= now) {
                kept.remove(key);
            } else {
                kept.put(key, c);
            }
        }
        Set<String> lines = new HashSet<>();
        for (Cookie c : kept.values()) {
            lines.add(c.toString());
        }
        prefs.edit().putStringSet(url.host(), lines).apply();
    }

    /**
     * Unlike OkGo's SPCookieStore, which returns every live cookie of the host and deletes expired
     * ones, this returns only cookies matching the URL and leaves expired ones stored.
     */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie c : stored(url.host(), System.currentTimeMillis())) {
            if (c.matches(url)) {
                matching.add(c);
            }
        }
        return matching;
    }

    private List<Cookie> stored(String host, long now) {
        HttpUrl base = new HttpUrl.Builder().scheme("http").host(host).build();
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs.getStringSet(host, Collections.emptySet())) {
            Cookie c = Cookie.parse(base, line);
            if (c != null && c.expiresAt() > now) {
                cookies.add(c);
            }
        }
        return cookies;
    }
}

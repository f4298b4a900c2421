// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
// registry serves: only what the app calls, written from its callers.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.identity
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Saves persistent, unexpired cookies in the app's SharedPreferences, one entry per cookie: its
 * domain, a space, then its Set-Cookie form. A session or expired cookie removes the saved one.
 */
class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { entry ->
        val (domain, setCookie) = (entry as String).split(" ", limit = 2)
        Cookie.parse(HttpUrl.Builder().scheme("https").host(domain).build(), setCookie)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            if (cookie.persistent && cookie.expiresAt >= System.currentTimeMillis()) {
                editor.putString(cookie.identity, cookie.domain + " " + cookie)
            } else {
                editor.remove(cookie.identity)
            }
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.remove(cookie.identity)
        editor.apply()
    }

    fun clear() = prefs.edit().clear().apply()
}

// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
// registry serves: only what the app calls, written from its callers.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps cookies in memory (cache) and the persistent ones in SharedPreferences (persistor), so a
 * restarted app starts with the cookies it had. Expired cookies are dropped when met.
 */
class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor,
) : ClearableCookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = ArrayList<Cookie>()
        val valid = ArrayList<Cookie>()
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.expiresAt < now) {
                expired.add(cookie)
                iterator.remove()
            } else if (cookie.matches(url)) {
                valid.add(cookie)
            }
        }
        persistor.removeAll(expired)
        return valid
    }

    @Synchronized
    override fun clear() {
        cache.clear()
        persistor.clear()
    }
}

// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
// registry serves: only what the app calls, written from its callers.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** The cookies in memory; a new cookie replaces the one of the same name, domain and path. */
class SetCookieCache : MutableIterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) cookies[cookie.identity] = cookie
    }

    fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}

/** What makes two cookies the same cookie (RFC 6265: name, domain and path). */
internal val Cookie.identity: String
    get() = "$name@$domain$path"

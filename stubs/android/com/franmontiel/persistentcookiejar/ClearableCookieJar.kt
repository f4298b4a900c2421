// Stand-in for the PersistentCookieJar library (com.franmontiel.persistentcookiejar), which no
// registry serves: only what the app calls, written from its callers.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

/** A cookie jar that can forget every cookie it holds (used on log out). */
interface ClearableCookieJar : CookieJar {
    fun clear()
}

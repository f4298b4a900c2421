package com.teltetia.kidizzdaily

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltetia.kidizzdaily.di.RepositoryModule
import com.teltetia.kidizzdaily.di.RoomModule
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.RetrofitClient
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.net.URL

/**
 * The REST server stand-in (stubs/server) for tests: one process for the whole test JVM, on a free
 * port, which the app reaches through the `kidizzdaily.server.url` setting. The process lives in the
 * JVM's properties, so that every Robolectric sandbox shares it.
 */
object StandIn {
    private const val URL_KEY = "kidizzdaily.server.url"
    private const val PROCESS_KEY = "kidizzdaily.server.process"
    const val TEACHER = "teacher@tilleuls.example.test"
    const val DIRECTOR = "director@tilleuls.example.test"
    const val GUARDIAN = "guardian@tilleuls.example.test"

    val url: String get() = start().let { System.getProperty(URL_KEY) }

    /**
     * Tests reach no outside host: the placeholder avatars (UserRepository, UserSession, DailyViewModel)
     * are made by one, and its requests go to a closed loopback port.
     */
    private val loopbackOnly = object : ProxySelector() {
        override fun select(uri: URI) = listOf(if (uri.host == "127.0.0.1") Proxy.NO_PROXY
            else Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 9)))
        override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) = Unit
    }

    /** Starts the server (with the state of its data file) unless it runs; keeps the first port. */
    fun start() {
        ProxySelector.setDefault(loopbackOnly)
        if ((System.getProperties()[PROCESS_KEY] as Process?)?.isAlive == true) return
        val port = System.getProperty(URL_KEY)?.substringAfterLast(':') ?: "0"
        val process = ProcessBuilder("python3", "stubs/server/daily_server.py", "--port", port)
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val line = process.inputStream.bufferedReader().readLine() ?: error("the stand-in did not start")
        System.setProperty(URL_KEY, line.substringAfter("listening on ").trim())
        System.getProperties()[PROCESS_KEY] = process
        Runtime.getRuntime().addShutdownHook(Thread(process::destroy)) // no server outlives the test JVM
    }

    fun stop() {
        (System.getProperties()[PROCESS_KEY] as Process?)?.run { destroy(); waitFor() }
    }

    /** A fresh server state: what later tests read does not depend on what earlier ones wrote. */
    fun restart() {
        stop()
        start()
    }

    /** The server's whole state, as its test hook gives it. */
    fun state(): JsonObject = JsonParser.parseString(call("GET", "/__admin/state", null)).asJsonObject

    /** Replaces top-level keys of the server's state. */
    fun change(json: String) {
        call("POST", "/__admin/state", json)
    }

    /** The cookie jar the app's HTTP client holds (set as WelcomeActivity sets it), emptied. */
    fun cookies(context: Context): PersistentCookieJar {
        if (RetrofitClient.cookieJar == null) {
            RetrofitClient.cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context))
        }
        return (RetrofitClient.httpClient.cookieJar as PersistentCookieJar).apply { clear() }
    }

    /**
     * Logs in through the app's repositories and keeps the session as the login screen and the main
     * screen do: the user, then the school's modules.
     */
    fun logIn(context: Context, email: String = TEACHER, password: String = "teacher-pass"): UserSession = runBlocking {
        cookies(context)
        val db = RoomModule.provideDailyDb(context)
        val users = RepositoryModule.getUserRepository(RetrofitClient.getService(), db.userDao())
        check(users.login(email, password) == 200)
        val data = users.getUser()!!
        Session.currentUser = UserSession(data.user, data.schools, data.sections, data.children, data.groups,
            data.cguStatus, data.referentStatus, data.childCguStatuses)
        Session.currentUser.setModules(RepositoryModule.getModuleRepository(RetrofitClient.getService(), db.modulesDao()).getModules())
        db.close()
        Session.currentUser
    }

    private fun call(method: String, path: String, body: String?): String {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    init {
        check(File("stubs/server/daily_server.py").exists()) { "tests run from the project folder" }
    }
}

/*
 * Lazily builds one shared OkHttp client, Gson converter and Retrofit instance, and hands out a
 * single DailyService. The first getService call builds the service, then Retrofit, then the
 * client, so cookieJar must be assigned before that.
 */
package com.teltetia.kidizzdaily.network

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.gson.GsonBuilder
import com.teltetia.kidizzdaily.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Must be set before httpClient or either service is first read. The lazy
     * builder dereferences it with !!, and later assignments are ignored.
     */
    var cookieJar: ClearableCookieJar? = null

    /**
     * Lenient parsing accepts slightly malformed JSON, such as unquoted names or single-quoted
     * strings.
     */
    private val gson by lazy {
        GsonBuilder().setLenient().create()
    }
    /**
     * This is public so RetrofitClientSerializeNull reuses the same client, cookies and logging.
     */
    val httpClient: OkHttpClient by lazy {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, with no headers or bodies.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).cookieJar(cookieJar!!).build()
    }

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private val dailyService: DailyService by lazy {
        retrofit.create(DailyService::class.java)
    }

    fun getService() = dailyService
}

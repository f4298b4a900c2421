/*
 * Builds a second Retrofit instance over RetrofitClient's shared client that differs only in its
 * Gson, and exposes the null-serializing check-in service.
 */
package com.teltetia.kidizzdaily.network

import com.google.gson.GsonBuilder
import com.teltetia.kidizzdaily.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientSerializeNull {
    private val gson by lazy {
        // serializeNulls writes fields set to null as JSON null, whereas RetrofitClient's Gson
        // leaves them out.
        GsonBuilder().serializeNulls().setLenient().create()
    }

    private val retrofitSerializeNull by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .client(RetrofitClient.httpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }


    private val dailyServiceSerializeNull: DailyServiceSerializeNull by lazy {
        retrofitSerializeNull.create(DailyServiceSerializeNull::class.java)
    }

    fun getServiceSerializeNull() = dailyServiceSerializeNull
}

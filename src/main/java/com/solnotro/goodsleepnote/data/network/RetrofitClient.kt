/*
 * Hands every caller the same ApiService, built once with Gson decoding replies.
 */
package com.solnotro.goodsleepnote.data.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's API client, for the server at the `goodsleepnote.api` system property (default: the local stub server's address). */
object RetrofitClient {
    /**
     * Built on first access, so the system property is read just once, then; set it before
     * anything touches apiService. Retrofit rejects a base URL without a trailing '/'.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("goodsleepnote.api", "http://127.0.0.1:8089/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

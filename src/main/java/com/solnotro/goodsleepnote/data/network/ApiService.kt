/*
 * Each suspend function becomes a bodiless POST to its path under RetrofitClient's base URL, and
 * the JSON reply is decoded into ApiResponse.
 */
package com.solnotro.goodsleepnote.data.network

import retrofit2.http.POST

/** The app's server API. */
interface ApiService {
    @POST("user/activate")
    suspend fun userActivate(): ApiResponse

    @POST("user/behavior")
    suspend fun userBehavior(): ApiResponse

    @POST("user/awaken")
    suspend fun userAwaken(): ApiResponse
}

/** The server's answer. */
data class ApiResponse(val code: Int, val msg: String?)

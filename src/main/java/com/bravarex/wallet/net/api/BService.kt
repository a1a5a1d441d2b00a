package com.bravarex.wallet.net.api

import com.bravarex.base.net.model.HttpResponse
import com.bravarex.wallet.bean.AddcoinTabBean
import com.bravarex.wallet.request.response.model.AppVersion
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * App backend calls of AppRepository, as suspend functions; paths as in [com.bravarex.wallet.request.api.Apis].
 */
interface BService {

    /**
     * Host of the app's backend.
     */
    @GET("interface/host")
    suspend fun getHost(): HttpResponse<String>

    /**
     * 推荐币种
     */
    @POST("interface/recommend-coin")
    suspend fun getRecCoinList(): HttpResponse<List<AddcoinTabBean>>

    /**
     * 检查更新
     */
    @POST("interface/app/update-version")
    suspend fun getUpdate(@Body body: RequestBody): HttpResponse<AppVersion>

    /**
     * 检查更新 (platform 84, deposit server)
     */
    @Headers("Domain-Name: deposit_java")
    @POST("v1/data/version")
    suspend fun getUpdatezb(@Body body: RequestBody): HttpResponse<AppVersion>
}

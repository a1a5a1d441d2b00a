/*
 * Retrofit client for blockchain calls that post a caller-built JSON RequestBody and decode the
 * reply. Five methods take a @Url argument defaulting to ApiEnv.getGoURL(), so the endpoint is
 * resolved per call and can be overridden. sendTransaction and getMempool are fixed to an absolute
 * production URL instead. Replies come wrapped in GoResponse, except getMempool, which decodes
 * straight into MemPoolBean.
 */
package com.bravarex.wallet.net.api

import com.bravarex.base.net.model.GoResponse
import com.bravarex.wallet.api.ApiEnv
import com.bravarex.wallet.bean.MemPoolBean
import com.bravarex.wallet.bean.go.Transactions
import com.bravarex.wallet.bean.go.TxStatus
import com.bravarex.wallet.bean.go.TxTotal
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 区块链相关网络请求
 *
 * 部分 POST 请求使用 @Url 注解的 [url] 参数，默认值为 ApiEnv.getGoURL()
 * -> 使用时，无需传入该参数，直接使用即可。
 * -> 也可以主动传参，覆盖默认值。
 */
interface GoService {

    companion object {
        const val BATCH_ONLINE = "https://mainnet.bityuan.com/api" // 生产外网
        const val BATCH_DEBUG = "http://172.16.100.92:8801" // 测试内网
    }

    /**
     * 发送交易统一请求方法
     *
     * @param body RequestBody
     *
     */
    @POST(BATCH_ONLINE)
    suspend fun sendTransaction(
        @Body body: RequestBody
    ): GoResponse<String>

    /**
     * 平行链之间提交交易
     */
    @POST
    suspend fun cacheSendParacrossTx(
        @Body body: RequestBody,
        @Url url: String = ApiEnv.getGoURL()
    ): GoResponse<Boolean>

    /**
     * Kotlin evaluates the default url on every call, so a change in ApiEnv reaches later
     * requests.
     */
    @POST
    suspend fun queryTxHistoryCount(
        @Body body: RequestBody,
        @Url url: String = ApiEnv.getGoURL()
    ): GoResponse<String>

    @POST
    suspend fun queryTxHistoryDetail(
        @Body body: RequestBody,
        @Url url: String = ApiEnv.getGoURL()
    ): GoResponse<TxTotal>

    @POST
    suspend fun queryTransactions(
        @Body body: RequestBody,
        @Url url: String = ApiEnv.getGoURL()
    ): GoResponse<List<Transactions>>

    @POST
    suspend fun queryParacrossTxStatus(
        @Body body: RequestBody,
        @Url url: String = ApiEnv.getGoURL()
    ): GoResponse<List<TxStatus>>

    /**
     * Because this URL is absolute, Retrofit does not use the base URL here.
     */
    @POST("https://mainnet.bityuan.com/api")
    suspend fun getMempool(
        @Body body: RequestBody
    ): MemPoolBean
}

/*
 * Builds JSON request bodies for GoService and returns each service result, mostly wrapped in
 * goCall. sendTransaction uses goCallIndex instead, and getMempool calls the service with no
 * wrapper. Most calls pass a method name as the first argument to toRequestBody, while getMempool
 * and sendTransaction use toRequestBodyRpc. The two transaction-history queries nest a payload and
 * an inner method name in a rawdata object and send it through the Wallet.Transport method, with
 * cointype and tokensymbol repeated at the outer level.
 */
package com.bravarex.wallet.repo

import com.bravarex.base.net.HttpResult
import com.bravarex.base.net.goCall
import com.bravarex.base.net.goCallIndex
import com.bravarex.wallet.bean.go.TxTotal
import com.bravarex.wallet.db.entity.toRequestBody
import com.bravarex.wallet.db.entity.toRequestBodyRpc
import com.bravarex.wallet.net.api.GoService
import org.json.JSONObject

class GoRepository(private val goService: GoService) {

    /**
     * 交易缓存发送
     */
    suspend fun cacheSendParacrossTx(
        cointype: String,
        address: String,
        paraName: String,
        crossType: String,
        signedRawTxs: List<String>
    ) = goCall {
        // The first argument is the method name. The list of signed transactions goes under the
        // key signedRawtx, which is spelled differently from the parameter.
        val params = toRequestBody(
            "Wallet.CacheSendParacrossTx",
            "cointype" to cointype,
            "address" to address,
            "paraName" to paraName,
            "crossType" to crossType,
            "signedRawtx" to signedRawTxs
        )
        goService.cacheSendParacrossTx(params)
    }

    /**
     * 获取内存池数据
     */
    suspend fun getMempool(isAll: Boolean) = goService.getMempool(
        toRequestBodyRpc("Chain33.GetMempool", "isAll" to isAll)
    )

    /**
     * 查询交易缓存最新交易状态
     */
    suspend fun queryParacrossTxStatus(
        cointype: String,
        address: String
    ) = goCall {
        val params = toRequestBody(
            "Wallet.QueryParacrossTxStatus",
            "cointype" to cointype,
            "address" to address
        )
        goService.queryParacrossTxStatus(params)
    }

    /**
     * @notes 支持分页参数的交易记录查询
     */
    suspend fun queryTransactions(
        cointype: String,
        tokensymbol: String,
        address: String,
        type: Int,
        direction: Int,
        count: Int,
        index: Int
    ) = goCall {
        // count and index are passed through unchanged as paging values, and no range check is
        // made on them here.
        val params = toRequestBody(
            "Wallet.QueryTransactionsByaddress",
            "cointype" to cointype,
            "tokensymbol" to tokensymbol,
            "address" to address,
            "type" to type,
            "direction" to direction,
            "count" to count,
            "index" to index
        )
        goService.queryTransactions(params)
    }

    /**
     * 查询交易记录总数
     */
    suspend fun queryTxHistoryCount(
        cointype: String,
        tokensymbol: String,
        from: String,
        to: String
    ): HttpResult<String> {
        // The inner payload holds the query fields and is built before goCall runs, so only the
        // request itself happens inside goCall.
        val payload = JSONObject()
        payload.put("cointype", cointype)
        payload.put("tokensymbol", tokensymbol)
        payload.put("from", from)
        payload.put("to", to)
        val rawData = JSONObject()
        rawData.put("payload", payload)
        // The specific query name sits next to payload inside rawData, while the outer method
        // stays the generic Wallet.Transport.
        rawData.put("method", "QueryTxHistoryCount")
        return goCall {
            val params = toRequestBody(
                "Wallet.Transport",
                "cointype" to cointype,
                "tokensymbol" to tokensymbol,
                "rawdata" to rawData
            )
            goService.queryTxHistoryCount(params)
        }
    }

    /**
     * 查询交易记录
     */
    suspend fun queryTxHistoryDetail(
        cointype: String,
        tokensymbol: String,
        from: String,
        to: String,
        direction: Int,
        count: Int,
        index: Int
    ): HttpResult<TxTotal> {
        // Same layout as queryTxHistoryCount, with direction, count and index added for paging.
        // Only the inner method name and the TxTotal result type differ.
        val payload = JSONObject()
        payload.put("cointype", cointype)
        payload.put("tokensymbol", tokensymbol)
        payload.put("from", from)
        payload.put("to", to)
        payload.put("direction", direction)
        payload.put("count", count)
        payload.put("index", index)
        val rawData = JSONObject()
        rawData.put("payload", payload)
        rawData.put("method", "QueryTxHistoryDetail")
        return goCall {
            val params = toRequestBody(
                "Wallet.Transport",
                "cointype" to cointype,
                "tokensymbol" to tokensymbol,
                "rawdata" to rawData
            )
            goService.queryTxHistoryDetail(params)
        }
    }

    /**
     * 发送交易
     */
    suspend fun sendTransaction(data: String, index: Int) = goCallIndex({
        // The token key is passed with a null value. index is not part of the body; it is handed
        // to goCallIndex together with the call.
        val params = toRequestBodyRpc("Chain33.SendTransaction", "data" to data, "token" to null)
        goService.sendTransaction(params)
    }, index)
}

/*
 * Turns each deposit backend request into a suspend call wrapped by apiCall, so callers get one
 * result type. Most calls pass straight to the suspend DepositService. The fee config comes from
 * the Call-based DepositApis instead: its reply is awaited and rebuilt as the base HttpResponse,
 * so apiCall treats it like the others.
 */
package com.bravarex.wallet.repo

import com.bravarex.base.net.apiCall
import com.bravarex.base.net.model.HttpResponse
import com.bravarex.wallet.net.api.DepositService
import com.bravarex.wallet.request.api.DepositApis
import com.bravarex.wallet.request.response.HttpResponse as ApiResponse
import com.bravarex.wallet.request.response.model.DepositFeeConfig
import retrofit2.Call
import retrofit2.await

class DepositRepository(private val depositService: DepositService, private val depositApis: DepositApis) {

    suspend fun getUser() = apiCall { depositService.getUser() }
    suspend fun carUser() = apiCall { depositService.carUser() }
    suspend fun getInviteInfo() = apiCall { depositService.getInviteInfo() }
    suspend fun getCoinAssets(currency: String) = apiCall { depositService.getCoinAssets(currency) }
    suspend fun getDepositCoinAddress(currency: String) = apiCall { depositService.getDepositCoinAddress(currency) }
    /** DepositApis is Call-based: its reply is read in apiCall's form. */
    suspend fun getDepositFeeConfig(name: String, chain: String?) = apiCall {
        val call: Call<ApiResponse<DepositFeeConfig>> = depositApis.getDepositFeeConfig(name, chain)
        // await suspends until the reply arrives. code and data are copied unchanged, and a null
        // msg is passed on as an empty string.
        call.await().run { HttpResponse(code, data, msg ?: "") }
    }
    suspend fun getDepositTransaction(currency: String, page: Int, size: Int) =
        apiCall { depositService.getDepositTransaction(currency, page, size) }
    suspend fun depositWithDraw(
        currency: String, amount: String, fee: String, opp_address: String, rid: String,
        mode: String, payword: String, code: String, type: String
    ) = apiCall { depositService.depositWithDraw(currency, amount, fee, opp_address, rid, mode, payword, code, type) }
}

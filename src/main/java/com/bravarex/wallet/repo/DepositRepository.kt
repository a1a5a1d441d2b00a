package com.bravarex.wallet.repo

import com.bravarex.base.net.apiCall
import com.bravarex.wallet.net.api.DepositService

class DepositRepository(private val depositService: DepositService) {

    suspend fun getUser() = apiCall { depositService.getUser() }
    suspend fun carUser() = apiCall { depositService.carUser() }
    suspend fun getInviteInfo() = apiCall { depositService.getInviteInfo() }
    suspend fun getCoinAssets(currency: String) = apiCall { depositService.getCoinAssets(currency) }
    suspend fun getDepositCoinAddress(currency: String) = apiCall { depositService.getDepositCoinAddress(currency) }
    suspend fun getDepositTransaction(currency: String, page: Int, size: Int) =
        apiCall { depositService.getDepositTransaction(currency, page, size) }
    suspend fun depositWithDraw(
        names: String, amount: String, fee: String, opp_address: String, rid: String,
        mode: String, payword: String, code: String, type: String
    ) = apiCall { depositService.depositWithDraw(names, amount, fee, opp_address, rid, mode, payword, code, type) }
}

/*
 * Exposes BService requests as suspend functions, each wrapped in apiCall and returning its
 * result. getUpdate builds a request body first and then picks one of two endpoints based on a
 * WalletHelper check.
 */
package com.bravarex.wallet.repo

import com.bravarex.base.net.HttpResult
import com.bravarex.base.net.apiCall
import com.bravarex.wallet.db.entity.toRequestBody
import com.bravarex.wallet.net.api.BService
import com.bravarex.wallet.request.response.model.AppVersion
import com.bravarex.wallet.utils.WalletHelper

class AppRepository(private val bService: BService) {

    suspend fun getHost() = apiCall { bService.getHost() }
    suspend fun getRecCoinList() = apiCall { bService.getRecCoinList() }

    suspend fun getUpdate(type: Int, platform_id: String): HttpResult<AppVersion> {
        val params = toRequestBody(
            "type" to type,
            "platform_id" to platform_id
        )
        return apiCall {
            // Both branches send the same params body, so getUpdatezb and getUpdate must each
            // accept the type and platform_id keys.
            if (WalletHelper.isGroupD()) {
                bService.getUpdatezb(params)
            } else {
                bService.getUpdate(params)
            }
        }
    }
}

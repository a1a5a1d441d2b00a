/*
 * Holds shared helpers: two tap throttles, an MD5 hex digest, a log of two configured domains, and
 * a CoinToken factory that remaps some tokens. The throttle timestamps and counter are
 * module-level, so all callers share one state.
 */
@file:JvmName("UtilsKt")
package com.bravarex.wallet.utils

import android.util.Log
import java.security.MessageDigest
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import walletapi.Walletapi

private var lastTapTime: Long = 0
private var tapCount = 0L

fun isSpamTapping(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Each tap within 3000 ms of the last recorded one adds to the count, and the first tap ever
    // resets it, so the seventh quick tap in a row returns true.
    if (currentTime - lastTapTime < 3000) {
        tapCount++
        if (tapCount >= 6) {
            return true
        }
    } else {
        // 规范正常点击间隔，重置计数器
        tapCount = 0
    }
    lastTapTime = currentTime
    return false
}

private var lastCheckTime: Long = 0

fun isFastRepeat(): Boolean {
    val currentTime = System.currentTimeMillis()
    // This is inclusive: calls exactly 1000 ms apart still count as fast.
    val isFast = (currentTime - lastCheckTime) <= 1000
    lastCheckTime = currentTime
    return isFast // 如果距离上次调用不超过1000ms则返回true
}

fun logDepositUrls() {
    val deposit =
        RetrofitUrlManager.getInstance().fetchDomain("deposit")
    val deposit_java =
        RetrofitUrlManager.getInstance().fetchDomain("deposit_java")
    Log.v("test", "" + deposit + deposit_java)
}

fun md5(input: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val result = digest.digest(input.toByteArray())
    return Walletapi.byteTohex(result)
}

fun createCoinToken(cointype: String, tokenSymbol: String, chainId: Int): CoinToken {
    val token = CoinToken()
    token.coinType = cointype
    token.tokenSymbol = if (cointype == tokenSymbol) "" else tokenSymbol
    if (cointype == "BTC" || cointype == "ETH") {
        // For example ("ETH", "BTY", 1) becomes coinType BTY with an empty symbol, and YCC is
        // remapped the same way unless chainId is 729.
        if ("YCC" == tokenSymbol && chainId != 729) {
            token.coinType = "YCC"
            token.tokenSymbol = ""
        } else if ("BTY" == tokenSymbol) {
            token.coinType = "BTY"
            token.tokenSymbol = ""
        }
    }
    return token
}

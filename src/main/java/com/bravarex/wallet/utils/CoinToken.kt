/*
 * Plain mutable holder that pairs a coin type with a token symbol.
 */
package com.bravarex.wallet.utils

class CoinToken {
    /**
     * 币种类型。
     */
    var coinType: String = ""

    /**
     * 币种符号。
     */
    var tokenSymbol: String = ""
}

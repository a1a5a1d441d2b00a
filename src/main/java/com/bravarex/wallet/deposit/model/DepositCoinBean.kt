package com.bravarex.wallet.deposit.model

/**
 * Coin of the custodial account.
 */
class DepositCoinBean {

    /**
     * Assets of one coin: the free amount and its value in the chosen currency.
     */
    class DepositAsset {
        var active: String = "0"
        var value: String = ""
    }
}

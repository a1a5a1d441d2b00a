package com.bravarex.wallet.deposit.model

/**
 * Deposit address of a coin in the custodial account.
 */
class DepositCoinAddress {
    var address: String = ""
}

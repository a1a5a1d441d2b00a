package com.bravarex.wallet.request.response.model

/**
 * Withdrawal fee config of a coin on the deposit backend.
 */
class DepositFeeConfig {
    /** fee of one withdrawal, in the coin */
    var fee: String = "0"
}

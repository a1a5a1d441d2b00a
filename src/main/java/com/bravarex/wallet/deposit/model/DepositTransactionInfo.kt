package com.bravarex.wallet.deposit.model

/**
 * One page of deposit records.
 */
class DepositTransactionInfo {
    var data: List<DepositTransaction>? = null
}

package com.bravarex.wallet.deposit.model

import java.io.Serializable

/**
 * One deposit or withdrawal record. type 0 and 3 are incoming; status 1 success, 2/7/8/9 failed,
 * anything else confirming. create_at is in seconds.
 */
class DepositTransaction : Serializable {
    var create_at: Long = 0
    var type: Int = 0
    var amount: String = "0"
    var category_name: String = ""
    var chain: String = ""
    var status: Int = 0
}

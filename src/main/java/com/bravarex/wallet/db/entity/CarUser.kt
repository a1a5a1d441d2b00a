package com.bravarex.wallet.db.entity

/**
 * Brief fleet info of the logged-in user: driver status and member level (1 gold, 2 platinum,
 * 3 diamond).
 */
class CarUser {
    var driver_status: Int = 0
    var miner_level: Int = 0
}

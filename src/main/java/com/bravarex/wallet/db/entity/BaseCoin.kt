package com.bravarex.wallet.db.entity

import org.litepal.crud.LitePalSupport
import java.io.Serializable

/**
 * A coin as the coin lists show it: its name on its chain, the user's nickname for it, the balance
 * (decimal text), the rate of one coin in the chosen money and the icon URL. Stored with LitePal
 * through [Coin]; the backend's coin lists give the same fields.
 */
open class BaseCoin : LitePalSupport(), Serializable {
    var name: String = ""
    var nickname: String? = null
    var chain: String? = null
    var balance: String? = null
    var countryRate: Double = 0.0
    var icon: String? = null

    /**
     * The name the screens show (Java: getUIName()). Coins carry no separate display name here,
     * so it is the name.
     */
    val uIName: String
        get() = name
}

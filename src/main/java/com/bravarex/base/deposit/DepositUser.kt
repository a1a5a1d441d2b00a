package com.bravarex.base.deposit

import android.text.TextUtils

/**
 * User of the custodial deposit account.
 */
class DepositUser {
    var id: Long = 0
    var mobile: String = ""
    var email: String = ""
    var avatar_url: String = ""

    /**
     * An account registered with a phone number has one; an email account has none.
     */
    val isPhoneLogin: Boolean
        get() = !TextUtils.isEmpty(mobile)

    fun getFullLoginUserName(): String = if (isPhoneLogin) mobile else email
}

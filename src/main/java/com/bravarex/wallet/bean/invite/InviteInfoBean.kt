package com.bravarex.wallet.bean.invite

/**
 * Invitation link and code of the logged-in user.
 */
class InviteInfoBean {
    var invite_url: String = ""
    var invite_code: String = ""
}

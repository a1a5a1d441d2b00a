package com.bravarex.wallet.bean.invite

/**
 * Reply model of the invitation backend; no field is read by the app code.
 */
class InviteListBean

package com.bravarex.base.deposit

/**
 * Login of the custodial deposit account: the bearer token for the requests and the account's
 * key and address that web pages ask for.
 */
class DepositLogin {
    var token: String = ""
    var private_key: String = ""
    var address: String = ""
}

package com.bravarex.wallet.base

object Constants {
    /** Which screen opened the contacts list (3: the My tab). */
    var contactsSource = 0
}

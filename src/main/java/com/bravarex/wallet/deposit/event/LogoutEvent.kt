package com.bravarex.wallet.deposit.event

/** The user logged out of the deposit account. */
class LogoutEvent

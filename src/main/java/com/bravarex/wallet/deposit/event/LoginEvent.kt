package com.bravarex.wallet.deposit.event

/** The user logged in to the deposit account. */
class LoginEvent

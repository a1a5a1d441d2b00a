package com.bravarex.wallet.deposit.model

/**
 * Reply model of the deposit backend; no field is read by the app code.
 */
class Uid

package com.bravarex.wallet.bean

/**
 * Reply model of the app backend; no field is read by the app code.
 */
class Pai

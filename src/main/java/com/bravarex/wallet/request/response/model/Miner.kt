package com.bravarex.wallet.request.response.model

/**
 * Reply model of the backend; no field is read by the app code.
 */
class Miner

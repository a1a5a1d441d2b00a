package com.bravarex.wallet.bean.go

/**
 * Result model of the wallet backend's JSON-RPC; no field is read by the app code.
 */
class TxTotal

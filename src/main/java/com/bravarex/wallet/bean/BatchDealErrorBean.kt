/*
 * Pairs a raw error string with an integer index, both fixed at construction.
 */
package com.bravarex.wallet.bean

class BatchDealErrorBean(val errRaw: String, val index: Int)

package com.bravarex.wallet.event

/** The money rates or the chosen currency changed. */
class MoneyRateChangeEvent

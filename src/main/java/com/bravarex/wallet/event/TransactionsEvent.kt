package com.bravarex.wallet.event

/** The deposit records screen was left; lists of transactions may reload. */
class TransactionsEvent

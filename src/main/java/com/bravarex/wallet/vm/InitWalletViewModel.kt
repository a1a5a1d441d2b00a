package com.bravarex.wallet.vm

import androidx.lifecycle.ViewModel

/**
 * Injected by the My tab, which calls nothing on it.
 */
class InitWalletViewModel : ViewModel()

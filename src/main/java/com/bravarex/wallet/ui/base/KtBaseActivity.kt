package com.bravarex.wallet.ui.base

/**
 * Base of the Kotlin screens: the steps each screen overrides and calls in its own order from
 * onCreate/onResume.
 */
open class KtBaseActivity : BasesActivity() {

    open fun initIntent() {}

    open fun initListener() {}

    open fun initObserver() {}

    open fun initRefresh() {}

    open fun configWallets() {}
}

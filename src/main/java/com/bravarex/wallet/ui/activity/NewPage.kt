package com.bravarex.wallet.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a screen by its router path; a bundle's entries become the screen's intent extras.
 */
object NewPage {

    @JvmStatic
    fun open(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    @JvmStatic
    fun open(path: String, bundle: Bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation()
    }

    @JvmStatic
    fun openWithExtras(path: String, bundle: Bundle) {
        open(path, bundle)
    }
}

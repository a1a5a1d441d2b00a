package com.bravarex.wallet.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.bravarex.base.BaseApplication

/**
 * Opens a screen by its router path, from the running application; a bundle's entries become the
 * screen's intent extras.
 */
object NewPage {

    @JvmStatic
    fun open(path: String) {
        ARouter.getInstance().build(path).navigation(BaseApplication.CONTEXT)
    }

    @JvmStatic
    fun open(path: String, bundle: Bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation(BaseApplication.CONTEXT)
    }

    @JvmStatic
    fun openWithExtras(path: String, bundle: Bundle) {
        open(path, bundle)
    }
}

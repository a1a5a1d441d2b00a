package com.bravarex.wallet.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the fragments: inflates [layout]; the steps are overridden and called by each fragment.
 * Loading is shown by the hosting activity.
 */
abstract class KtBaseFragment : Fragment() {

    abstract val layout: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout, container, false)
    }

    open fun initView() {}

    open fun initListener() {}

    open fun initObserver() {}

    open fun configWallets() {}

    fun showLoading() {
        (activity as? BasesActivity)?.showLoading()
    }

    fun dismiss() {
        (activity as? BasesActivity)?.dismiss()
    }
}

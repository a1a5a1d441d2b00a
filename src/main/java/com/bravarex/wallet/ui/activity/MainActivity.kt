/*
 * Keeps at most one fragment per tab tag in the fragment manager. onCreate adds the My fragment
 * only when none is held under its tag, so a recreated screen reuses the restored fragments
 * instead of adding copies. showTab hides the other tag's fragment and shows or adds the chosen
 * one in one transaction. selectTab then marks the tab views so their state matches the visible
 * fragment.
 */
package com.bravarex.wallet.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravarex.wallet.R
import com.bravarex.wallet.ui.activity.web.KTBaseWebFragment
import com.bravarex.wallet.ui.base.BaseWebActivity
import com.bravarex.wallet.ui.fragment.MyFragment

/**
 * The start screen: the My tab, and the web page as a second tab. The tabs are switched by
 * showing one fragment and hiding the other; the web fragment is added the first time its tab
 * is chosen.
 */
class MainActivity : BaseWebActivity() {

    companion object {
        private const val TAG_MY = "my"
        private const val TAG_WEB = "web"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setMCustomToolbar(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A restored fragment under this tag is kept; adding another would stack two My fragments.
        if (supportFragmentManager.findFragmentByTag(TAG_MY) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_main_content, MyFragment(), TAG_MY)
                .commit()
        }
        findViewById<TextView>(R.id.tv_tab_my).setOnClickListener { showTab(TAG_MY) }
        findViewById<TextView>(R.id.tv_tab_web).setOnClickListener { showTab(TAG_WEB) }
        // True only when a web fragment exists and is not hidden. With no web fragment the result
        // is null, so My is selected.
        val webShown = supportFragmentManager.findFragmentByTag(TAG_WEB)?.isHidden == false
        selectTab(if (webShown) TAG_WEB else TAG_MY)
    }

    private fun showTab(tag: String) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (other in listOf(TAG_MY, TAG_WEB)) {
            if (other != tag) fm.findFragmentByTag(other)?.let { transaction.hide(it) }
        }
        val fragment: Fragment? = fm.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.fl_main_content, if (tag == TAG_WEB) KTBaseWebFragment() else MyFragment(), tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
        selectTab(tag)
    }

    private fun selectTab(tag: String) {
        findViewById<TextView>(R.id.tv_tab_my).isSelected = tag == TAG_MY
        findViewById<TextView>(R.id.tv_tab_web).isSelected = tag == TAG_WEB
    }
}

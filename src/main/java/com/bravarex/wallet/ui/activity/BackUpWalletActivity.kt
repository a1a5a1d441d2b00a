/*
 * onCreate takes the wallet in use and asks for its password at once. The password check and the
 * mnemonic decryption run off the main thread through doAsync, and the result is handled on the UI
 * thread. A failed check or an undecryptable mnemonic gives null, which toasts and asks again; any
 * other result is laid out as word tags.
 */
package com.bravarex.wallet.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.bravarex.wallet.R
import com.bravarex.wallet.db.entity.PWallet
import com.bravarex.wallet.manager.GoManager
import com.bravarex.wallet.ui.base.KtBaseActivity
import com.bravarex.wallet.ui.widget.FlowTagLayout
import com.bravarex.wallet.utils.GoUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast

/**
 * Shows the using wallet's mnemonic words as tags once the wallet password is right (a wrong one
 * asks again); ok finishes with RESULT_OK.
 */
class BackUpWalletActivity : KtBaseActivity() {
    lateinit var mBtnOk: Button
    lateinit var mFtlMnem: FlowTagLayout

    private lateinit var unbinder: Unbinder
    private var mPWallet: PWallet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_up_wallet)
        unbinder = ButterKnife.bind(this)
        setTitle(R.string.backup_title)
        mPWallet = PWallet.getUsingWallet()
        checkPassword()
    }

    private fun checkPassword() {
        askPassword(getString(R.string.my_wallet_detail_password)) { password ->
            val wallet = mPWallet ?: return@askPassword
            doAsync {
                // decMnem only runs once checkPasswd accepts the password against the stored one;
                // either failure ends as null.
                val mnem = if (GoUtils.checkPasswd(password, wallet.password))
                    GoManager().decMnem(GoUtils.encPasswd(password), wallet.mnem) else null
                runOnUiThread {
                    if (mnem == null) {
                        toast(getString(R.string.my_wallet_detail_wrong_password))
                        // Asks again, with no limit on the number of tries.
                        checkPassword()
                    } else showMnem(mnem)
                }
            }
        }
    }

    private fun showMnem(mnem: String) {
        // Clears earlier tags so a second call doesn't add the words twice.
        mFtlMnem.removeAllViews()
        // 8dp in pixels. At density 2 that is 16px side padding and 8px top and bottom padding and
        // margins.
        val pad = (8 * resources.displayMetrics.density).toInt()
        for (word in mnem.split(" ")) {
            // Splitting on single spaces leaves empty pieces where spaces repeat; these are
            // skipped.
            if (word.isEmpty()) continue
            val tag = TextView(this)
            tag.text = word
            tag.setPadding(pad, pad / 2, pad, pad / 2)
            tag.setBackgroundResource(R.drawable.bg_mnem_tag)
            val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2)
            mFtlMnem.addView(tag, lp)
        }
    }

    fun onViewClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        unbinder.unbind()
        super.onDestroy()
    }
}

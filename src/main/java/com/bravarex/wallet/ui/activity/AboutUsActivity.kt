/*
 * Shows the about page and wires its three tappable views. The agreement and feedback rows put a
 * URL and a title into a Bundle under "h5_url" and "name", then pass it to NewPage.open with the
 * route "/wallet/h5". The logo opens WebTestActivity only when isSpamTapping() returns true.
 * onCreate inflates the layout before calling initListener, because the synthetic view properties
 * resolve against that layout.
 */
package com.bravarex.wallet.ui.activity

import android.os.Bundle
import android.widget.Toast

import com.bravarex.wallet.R
import com.bravarex.wallet.WalletDifferent
import com.bravarex.wallet.ui.activity.web.WebTestActivity
import com.bravarex.wallet.ui.base.KtBaseActivity
import com.bravarex.wallet.utils.WalletUrl
import com.bravarex.wallet.utils.isSpamTapping

import kotlinx.android.synthetic.main.activity_about_us.*
import org.jetbrains.anko.startActivity

class AboutUsActivity : KtBaseActivity() {
    override fun initListener() {
        super.initListener()
        tv_use_agreement.setOnClickListener {
            //启动到用户协议
            val bundle = Bundle()
            bundle.putString("h5_url", WalletUrl.getTermsUrl())
            bundle.putString("name", getString(R.string.title_agreement))
            NewPage.open("/wallet/h5", bundle)
        }
        tv_use_advice.setOnClickListener {
            //启动到用户反馈
            if (WalletDifferent.getVersionCode() == 3) {
                Toast.makeText(this, getString(R.string.not_open), Toast.LENGTH_SHORT).show()
            } else {
                val bundle = Bundle()
                bundle.putString("h5_url", WalletUrl.getFeedbackUrl())
                bundle.putString("name", getString(R.string.my_about_us_feedback))
                NewPage.open("/wallet/h5", bundle)
            }

        }
        iv_about.setOnClickListener {
            if (isSpamTapping()) {
                startActivity<WebTestActivity>()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        setTitle(getString(R.string.title_about_us))
        initListener()

        tv_app_name.text = resources.getString(R.string.app_name)
        tv_content.text = resources.getString(R.string.app_content)
    }
}

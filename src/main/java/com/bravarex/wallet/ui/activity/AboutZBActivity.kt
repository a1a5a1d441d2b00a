/*
 * Shows a page of community links. Each of four rows sends an ACTION_VIEW intent whose data is one
 * of the URL fields, so the system chooses an app or browser to open it. The fields are read when
 * a row is tapped, so changing a field before a tap changes the link that opens. onCreate inflates
 * the layout before initListener so the synthetic row views exist.
 */
package com.bravarex.wallet.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.bravarex.wallet.R
import com.bravarex.wallet.ui.base.KtBaseActivity

import kotlinx.android.synthetic.main.activity_aboutzb.*

class AboutZBActivity : KtBaseActivity() {

    // Each URL is kept as a raw string that is already percent-encoded and is passed to Uri.parse
    // unchanged, so the server parameter here must stay encoded.
    var chatUrl = "https://chat.example/group-code/?gid=000000000000000000&server=https%3A%2F%2Fchat.example&inviterId=EXAMPLE_INVITER_ID&createTime=0"
    var telegramServiceUrl = "https://t.me/example_group"
    var twitterServiceUrl = "https://twitter.com/example_account"
    var bitcointalkServiceUrl = "https://bitcointalk.org/index.php?topic=0000000"
    var qqGroupUrl = "https://qm.qq.com/cgi-bin/qm/qr?k=EXAMPLE_GROUP_KEY&noverify=0"

    override fun initListener() {
        super.initListener()
        ll_chat.setOnClickListener {
            var intent = Intent()
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(chatUrl)
            startActivity(intent)
        }
        ll_telegram.setOnClickListener {
            var intent = Intent()
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(telegramServiceUrl)
            startActivity(intent)
        }
        ll_btctalk.setOnClickListener {
            var intent = Intent()
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(bitcointalkServiceUrl)
            startActivity(intent)
        }
        ll_twitter.setOnClickListener {
            var intent = Intent()
            intent.action = Intent.ACTION_VIEW;
            intent.data = Uri.parse(twitterServiceUrl)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutzb)
        initListener()
    }
}

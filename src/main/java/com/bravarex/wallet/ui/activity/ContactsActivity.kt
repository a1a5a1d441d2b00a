/*
 * A screen with no behavior beyond KtBaseActivity. Its static start method opens it from any
 * Context, as ChatOutActivity's contact button does.
 */
package com.bravarex.wallet.ui.activity

import android.content.Context
import android.content.Intent
import com.bravarex.wallet.ui.base.KtBaseActivity

class ContactsActivity : KtBaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ContactsActivity::class.java))
        }
    }
}

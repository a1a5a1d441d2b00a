/*
 * Screen with no members of its own beyond KtBaseActivity.
 */
package com.bravarex.wallet.deposit.activity

import com.bravarex.wallet.ui.base.KtBaseActivity

class UserActivity : KtBaseActivity()

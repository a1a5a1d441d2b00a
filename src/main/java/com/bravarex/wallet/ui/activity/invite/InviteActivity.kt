package com.bravarex.wallet.ui.activity.invite

import com.bravarex.wallet.ui.base.KtBaseActivity

/**
 * Declares a screen that adds nothing to KtBaseActivity's behavior.
 */
class InviteActivity : KtBaseActivity()

/*
 * Declares a screen that adds nothing to KtBaseActivity's behavior.
 */
package com.bravarex.wallet.ui.activity

import com.bravarex.wallet.ui.base.KtBaseActivity

class GameSignActivity : KtBaseActivity()

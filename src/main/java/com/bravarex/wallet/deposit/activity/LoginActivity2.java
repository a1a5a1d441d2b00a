/*
 * Activity opened through ARouter at /wallet/login; it adds nothing to KtBaseActivity.
 */
package com.bravarex.wallet.deposit.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravarex.wallet.ui.base.KtBaseActivity;

@Route(path = "/wallet/login")
public class LoginActivity2 extends KtBaseActivity {
}

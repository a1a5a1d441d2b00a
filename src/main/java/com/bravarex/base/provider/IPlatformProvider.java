package com.bravarex.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Platform values the network layer needs from the app; the app's implementation is found
 * through ARouter at /base/platform.
 */
public interface IPlatformProvider extends IProvider {
    int getPlatformId();

    String getBaseUrl();

    String getDepositUrl();
}

/*
 * Supplies platform values to modules that look up IPlatformProvider through ARouter at
 * /base/platform. The platform id is WalletDifferent's version code, the base URL comes from
 * ApiEnv, and the deposit URL depends on WalletHelper.isGroupD().
 */
package com.bravarex.wallet.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravarex.base.provider.IPlatformProvider;
import com.bravarex.wallet.WalletDifferent;
import com.bravarex.wallet.api.ApiEnv;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

@Route(path = "/base/platform")
public class ImplPlatformProvider implements IPlatformProvider {
    /**
     * Nothing needs setting up, because each getter reads its value fresh on every call.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public int getPlatformId() {
        // The version code serves as the platform id, the same value every WalletHelper platform
        // check reads.
        return WalletDifferent.getVersionCode();
    }

    @Override
    public String getBaseUrl() {
        return ApiEnv.getApiBaseUrl();
    }

    @Override
    public String getDepositUrl() {
        // Only platform 84 (isGroupD) uses the "deposit" domain registered with
        // RetrofitUrlManager; every other platform gets the home URL.
        return WalletHelper.isGroupD() ? RetrofitUrlManager.getInstance().fetchDomain("deposit").url()
                .toString() : ApiEnv.getHomeUrl();
    }
}

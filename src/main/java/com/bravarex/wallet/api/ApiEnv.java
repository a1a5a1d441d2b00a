package com.bravarex.wallet.api;

import com.bravarex.wallet.WalletDifferent;

/**
 * Addresses of the app's backends, all on the app's API host (WalletDifferent.API_URL). Runs
 * point them at another machine through RetrofitUrlManager's global domain.
 */
public class ApiEnv {

    /**
     * Base URL of the Retrofit services (ends with "/", as Retrofit requires).
     */
    public static String getApiBaseUrl() {
        return WalletDifferent.API_URL + "/";
    }

    /**
     * JSON-RPC endpoint of the wallet backend (the Wallet.* methods of GoService).
     */
    public static String getGoURL() {
        return WalletDifferent.API_URL + "/goapi";
    }

    /**
     * Chain node that the Go wallet library talks to.
     */
    public static String getNodeUrl() {
        return WalletDifferent.API_URL + "/chain";
    }

    /**
     * Deposit site of the platforms that do not switch lines.
     */
    public static String getHomeUrl() {
        return WalletDifferent.HOME_URL;
    }
}

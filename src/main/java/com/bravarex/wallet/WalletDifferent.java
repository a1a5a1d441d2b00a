/*
 * Holds the site, API and share base URLs, all set to the same host, plus a hard-coded version
 * number.
 */
package com.bravarex.wallet;

public class WalletDifferent {

    /** 域名 */
    public static final String HOME_URL = "https://www.exchange.example";
    public static final String API_URL = "https://www.exchange.example";
    public static final String SHARE_URL = "https://www.exchange.example";

    public static int getVersionCode() {
        return 84;
    }
}

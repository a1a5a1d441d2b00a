/*
 * Gates features by platform. Most checks read WalletDifferent.getVersionCode() as the platform id
 * and test it against a fixed set of ids. An allow-list returns true only for listed ids, while a
 * deny-list negated with ! returns true for every id not listed, including ids added later. Sets
 * overlap, so one platform can fall in several groups: 44, for example, is in groups A, B, T, X
 * and Z. The class also maps network-state codes to strings, picks per-platform timeouts, upload
 * URLs and wallet names, and opens the login route through NewPage.
 */
package com.bravarex.wallet.utils;

import android.content.Context;
import android.os.Bundle;

import com.bravarex.wallet.R;
import com.bravarex.wallet.WalletDifferent;
import com.bravarex.wallet.ui.activity.NewPage;

public class WalletHelper {
    /**
     * State codes 100 to 105 read by getNetworkMessage; any other value maps to an empty message.
     */
    public static final int STATE_EMPTY = 100;
    public static final int STATE_LOADING = 101;
    public static final int STATE_CONNECTED = 102;
    public static final int STATE_NET_ERROR = 103;
    public static final int STATE_SERVER_ERROR = 104;
    public static final int STATE_NO_MORE = 105;

    public static boolean isGroupA() {
        int platformId = WalletDifferent.getVersionCode();
        // Allow-list: true only for the eight ids named; any other id, such as 2, gives false.
        return platformId == 1 || platformId == 17 || platformId == 71 || platformId == 82 ||
                platformId == 44 || platformId == 52 || platformId == 83 || platformId == 60;
    }

    public static boolean isGroupB() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 44 || platformId == 70 || platformId == 48 || platformId == 74;
    }

    /**
     * Same test as isPlatform44Wallet; isNotPlatform44 is its negation.
     */
    public static boolean isPlatform44() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 44;
    }

    public static boolean isGroupD() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 84;
    }

    public static boolean isGroupE() {
        int platformId = WalletDifferent.getVersionCode();
        // Deny-list: 75 and 54 return false, while an unlisted id such as 2 returns true, so a new
        // platform id joins this group by default.
        return !(platformId == 1 || platformId == 71 || platformId == 82
                || platformId == 60 || platformId == 52 || platformId == 75
                || platformId == 83 || platformId == 54);
    }

    public static boolean isGroupG() {
        int platformId = WalletDifferent.getVersionCode();
        // True for every id except 1 and 64.
        return platformId != 1 && platformId != 64;
    }

    public static boolean isGroupM() {
        int platformId = WalletDifferent.getVersionCode();
        // Deny-list of eight ids; every unlisted id, such as 44, returns true.
        return !(platformId == 71 || platformId == 82
                || platformId == 60 || platformId == 52 || platformId == 58
                || platformId == 47 || platformId == 70
                || platformId == 83);
    }

    public static boolean isGroupI() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 71 || platformId == 82 || platformId == 60 || platformId == 51
                || platformId == 83;
    }

    /**
     * Constant false regardless of platform, as are isFeatureDisabledW and isLiveEnabled.
     */
    public static boolean isFeatureDisabledA() {
        return false;
    }

    public static void openLoginWithFrom(Context context, String from) {
        Bundle bundle = new Bundle();
        // The caller's from value travels as the "from" extra in the Bundle handed to the
        // /wallet/login route.
        bundle.putString("from", from);
        NewPage.openWithExtras("/wallet/login", bundle);
    }

    public static void openLogin(Context context) {
        // Opens the same route with no extras, so the page receives no "from" value.
        NewPage.open("/wallet/login");
    }

    public static boolean isGroupJ() {
        int platformId = WalletDifferent.getVersionCode();
        // True for every id except 1, 60 and 71.
        return !(platformId == 1 || platformId == 60 || platformId == 71);
    }

    public static boolean isGroupZ() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 1 || platformId == 13 || platformId == 58 || platformId == 44
                || platformId == 52 || platformId == 49;
    }

    public static boolean isGroupP() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 1;
    }

    public static boolean isGroupH() {
        int platformId = WalletDifferent.getVersionCode();
        // Same id set as isGroupL, but the two are written separately, so editing one leaves the
        // other unchanged.
        return platformId == 71 || platformId == 82 || platformId == 60 || platformId == 1 || platformId == 75 || platformId == 83;
    }

    public static boolean isGroupY() {
        int platformId = WalletDifferent.getVersionCode();
        // Deny-list of eleven ids that includes 84, so a platform for which isGroupD is true is
        // never in group Y.
        return !(platformId == 74 || platformId == 44 || platformId==51 || platformId==69
                || platformId==70 || platformId==49 || platformId==84 || platformId==78 || platformId==79 || platformId==75 || platformId==76);
    }

    public static boolean isGroupX() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 52 || platformId == 58 || platformId == 44 || platformId == 49 || platformId == 51;
    }

    public static boolean isGroupW() {
        int platformId = WalletDifferent.getVersionCode();
        return !(platformId == 1 || platformId == 71 || platformId == 52 || platformId == 75 || platformId == 54 || platformId == 64);
    }

    public static boolean isGroupN() {
        int platformId = WalletDifferent.getVersionCode();
        // The same ids as isGroupH minus 75.
        return platformId == 71 || platformId == 82 || platformId == 60 || platformId == 1 || platformId == 83;
    }

    public static boolean isGroupS() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 17 || platformId == 26 || platformId == 52 || platformId == 57;
    }

    public static boolean isGroupT() {
        int platformId = WalletDifferent.getVersionCode();
        // Allow-list of seventeen ids; 84 is among them, so a group-D platform is also in group T.
        return platformId == 1 || platformId == 60 || platformId == 52 || platformId == 15 || platformId == 26 || platformId == 17 || platformId == 71 || platformId == 82 || platformId == 24 || platformId == 44 || platformId == 47 || platformId == 51 || platformId == 13 || platformId == 83 || platformId == 53 || platformId == 49 || platformId == 84;
    }

    public static boolean isGroupL() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 71 || platformId == 82 || platformId == 60 || platformId == 1 || platformId == 75 || platformId == 83;
    }

    public static boolean isNotPlatform44() {
        int platformId = WalletDifferent.getVersionCode();
        return !(platformId == 44);
    }

    public static boolean isGroupR() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 1 || platformId == 17 || platformId == 52;
    }

    public static boolean isPlatform44Wallet() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 44;
    }

    public static String getNetworkMessage(Context context, int state) {
        // Strings are resolved through the given Context's resources. An unknown state code falls
        // to default and yields "" rather than an error.
        String message;
        switch (state) {
            case WalletHelper.STATE_CONNECTED:
                message = context.getString(R.string.network_net_connected);
                break;
            case WalletHelper.STATE_EMPTY:
                message = context.getString(R.string.network_data_empty);
                break;
            case WalletHelper.STATE_LOADING:
                message = context.getString(R.string.network_loading);
                break;
            case WalletHelper.STATE_NET_ERROR:
                message = context.getString(R.string.network_net_error);
                break;
            case WalletHelper.STATE_SERVER_ERROR:
                message = context.getString(R.string.network_server_error);
                break;
            case WalletHelper.STATE_NO_MORE:
                message = context.getString(R.string.network_no_more);
                break;
            default:
                message = "";
        }
        return message;
    }

    public static long getRequestTimeout() {
        // Ids 1 and 17 share 2000 by falling through, 26 gets 5000, and every other id, such as
        // 44, gets 3000.
        int platformId = WalletDifferent.getVersionCode();
        switch (platformId) {
            case 1:
            case 17:
                return 2000;
            case 26:
                return 5000;
            default:
                return 3000;
        }
    }

    public static String getCertificateUploadUrl() {
        int platformId = WalletDifferent.getVersionCode();
        // Only platform 52 uses a separate host. Platform 1 and the default share
        // the same URL.
        switch (platformId) {
            case 1:
                return "https://oss.wallet.example/upload/certificate";
            case 52:
                return "https://203.0.113.20:9903/upload/certificate";
            default:
                return "https://oss.wallet.example/upload/certificate";
        }
    }

    public static boolean isGroupO() {
        int platformId = WalletDifferent.getVersionCode();
        // True only for 51 and 52.
        return platformId == 51 || platformId == 52;
    }

    public static boolean isGroupQ() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 48;
    }
    public static boolean isGroupU() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 13;
    }

    public static boolean isGroupF() {
        int platformId = WalletDifferent.getVersionCode();
        return platformId == 58;
    }

    public static boolean isGroupV() {
        int platformId = WalletDifferent.getVersionCode();
        // 84 is in both V and D, and 51 is in both V and O.
        return platformId == 51 || platformId == 84;
    }

    public static String getWalletName() {
        // Only 52 gets a distinct name; case 1 returns the same value as the default branch.
        int platformId = WalletDifferent.getVersionCode();
        switch (platformId) {
            case 1:
                return "coin_wallet";
            case 52:
                return "zyc";
            default:
                return "coin_wallet";
        }
    }

    public static boolean isFeatureDisabledW() {
        return false;
    }

    public static boolean isLiveEnabled() {
        return false;
    }
}

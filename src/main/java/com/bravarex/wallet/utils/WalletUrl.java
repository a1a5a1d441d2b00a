/*
 * Holds per-platform contact and link values. getSupportEmail picks a contact string by the
 * platform id from WalletDifferent, while the other getters return fixed URLs. The feedback URL
 * also carries the app's version name, read through IApplication's context. The red-packet fields
 * are instance fields holding one URL per platform suffix, while the two key constants are static.
 */
package com.bravarex.wallet.utils;

import com.bravarex.wallet.WalletDifferent;
import com.bravarex.wallet.base.IApplication;

public class WalletUrl {
    public static final String redPacketUrlKey = "red_packet_url";
    public static final String signUrlKey = "sign_url";

    private String platform1000RedPacketUrl = "https://redpacket.wallet.example/pages/packets.html?platform_id=1000";
    private String platform1002RedPacketUrl = "https://redpacket.platform1002.example/pages/packets.html?platform_id=1002";
    private String platform1003RedPacketUrl = "https://redpacket.platform1003.example/pages/packets.html?platform_id=1003";
    private String platform1006RedPacketUrl = "https://redpacket.platform1006.example/pages/packets.html?platform_id=1006";
    private String platform1007RedPacketUrl = "https://redpacket.platform1007.example/pages/packets.html?platform_id=1007";
    private String platform1008RedPacketUrl = "https://redpacket.platform1008.example/pages/packets.html?platform_id=1008";
    private String platform1009RedPacketUrl = "https://redpacket.platform1009.example/pages/packets.html?platform_id=1009";
    private String platform1010RedPacketUrl = "https://redpacket.platform1010.example/pages/packets.html?platform_id=1010";
    private String platform1011RedPacketUrl = "https://redpacket.platform1011.example/pages/packets.html?platform_id=1011";

    public static String getSupportEmail() {
        int platformId = WalletDifferent.getVersionCode();
        // Ids other than 13, 1, 44 and 45 get "", so callers must treat the empty string as "no
        // contact". The value is not always in e-mail form, as the branches for 1 and 45 show.
        if (13 == platformId) {
            return "service@wallet13.example";
        } else if (1 == platformId) {
            return "wallet_support";
        } else if (44 == platformId) {
            return "support@wallet44.example";
        } else if (45 == platformId) {
            return "13000000000";
        }
        return "";
    }

    public static String getFeedbackUrl() {
        // The version name is concatenated into the query as is, without URL encoding, and the
        // other query values are fixed.
        return "http://feedback.wallet.example/feedback-view/?platformConstant=YOUR_PLATFORM_CONSTANT&idOfZhaobi=&version="
                + AppUtils.getVersionName(IApplication.getContext()) + "&from=bwallet";
    }

    public static String getSuoCangUrl() {
        return "https://suocang.wallet.example";
    }

    public static String getTermsUrl() {
        return "https://wallet.example/terms.html";
    }
}

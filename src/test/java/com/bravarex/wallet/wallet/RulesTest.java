/*
 * Checks utility rules with no network: how createCoinToken picks coin type and token symbol from
 * coin, symbol and chain number, and the tap-rate guards isSpamTapping and isFastRepeat that keep
 * timing state between calls. It also checks the group flags, request timeout and state-to-message
 * table of WalletHelper.
 */
package com.bravarex.wallet.wallet;

import android.content.Context;

import com.bravarex.wallet.R;
import com.bravarex.wallet.utils.CoinToken;
import com.bravarex.wallet.utils.UtilsKt;
import com.bravarex.wallet.utils.WalletHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Joins coin type and symbol with "/", so an empty symbol shows as a trailing slash.
     */
    static String token(String coin, String symbol, int chain) {
        CoinToken t = UtilsKt.createCoinToken(coin, symbol, chain);
        return t.getCoinType() + "/" + t.getTokenSymbol();
    }

    @Test
    public void createCoinTokenRules() {
        // ETH with chain 729 keeps ETH/YCC, but with chain 1 the symbol YCC becomes the coin type.
        // In both cases with symbol BTY the result is BTY with no token.
        assertEquals("BTC/", token("BTC", "BTC", 0));
        assertEquals("ETH/YCC", token("ETH", "YCC", 729));
        assertEquals("YCC/", token("ETH", "YCC", 1));
        assertEquals("BTY/", token("BTC", "BTY", 729));
        assertEquals("BTY/", token("ETH", "BTY", 1));
        assertEquals("BTY/YCC", token("BTY", "YCC", 1));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilsKt.md5("abc"));
    }

    @Test
    public void tapsAndRepeats() throws Exception {
        // The tap state lives across calls in the process, so this first pause clears taps left by
        // earlier calls.
        Thread.sleep(3100); // a pause longer than the window starts the count again
        // Six taps inside the window pass; the seventh and eighth are flagged.
        for (int i = 1; i <= 6; i++) assertFalse("tap " + i, UtilsKt.isSpamTapping());
        assertTrue(UtilsKt.isSpamTapping());
        assertTrue(UtilsKt.isSpamTapping());
        Thread.sleep(3100);
        assertFalse(UtilsKt.isSpamTapping());

        // The first call records the time; a second call right after is a repeat, one 1.1 s later
        // is not.
        UtilsKt.isFastRepeat();
        assertTrue(UtilsKt.isFastRepeat());
        Thread.sleep(1100);
        assertFalse(UtilsKt.isFastRepeat());
    }

    @Test
    public void platform84GroupsAndNetworkMessages() {
        assertTrue(WalletHelper.isGroupD() && WalletHelper.isGroupT() && WalletHelper.isGroupV());
        assertFalse(WalletHelper.isGroupA() || WalletHelper.isGroupB() || WalletHelper.isPlatform44()
                || WalletHelper.isGroupY() || WalletHelper.isGroupI() || WalletHelper.isGroupP());
        assertTrue(WalletHelper.isGroupE() && WalletHelper.isGroupM() && WalletHelper.isNotPlatform44());
        assertEquals(3000, WalletHelper.getRequestTimeout());

        Context c = RuntimeEnvironment.getApplication();
        int[] ids = {R.string.network_data_empty, R.string.network_loading, R.string.network_net_connected,
                R.string.network_net_error, R.string.network_server_error, R.string.network_no_more};
        // The states are consecutive from STATE_EMPTY to STATE_NO_MORE, so state - STATE_EMPTY
        // indexes ids. One state past that range gives an empty string.
        for (int state = WalletHelper.STATE_EMPTY; state <= WalletHelper.STATE_NO_MORE; state++)
            assertEquals(c.getString(ids[state - WalletHelper.STATE_EMPTY]), WalletHelper.getNetworkMessage(c, state));
        assertEquals("", WalletHelper.getNetworkMessage(c, WalletHelper.STATE_NO_MORE + 1));
    }
}

/*
 * Opens the /wallet/h5 route and the main activity's web tab under Robolectric and calls their
 * DWebView bridge methods the way a page would. It checks answers, navigation and side effects.
 * open starts the route through NewPage and builds the activity from the intent it started. call
 * invokes a bridge method and returns the last answer collected in answers. until polls, with the
 * main looper running, for answers that arrive later, such as a signature after the password
 * dialog. store saves a wallet and its BTY coin, and login and user values go through
 * CacheManager, so answers can be compared before and after they exist.
 */
package com.bravarex.wallet.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravarex.base.deposit.*;
import com.bravarex.base.utils.*;
import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.*;
import com.bravarex.wallet.deposit.event.LogoutEvent;
import com.bravarex.wallet.ui.activity.*;
import com.bravarex.wallet.ui.activity.web.WebAppDetailsActivity;
import com.bravarex.wallet.ui.widget.EditDialogFragment;
import com.bravarex.wallet.utils.GoUtils;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.*;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.greenrobot.eventbus.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Sign;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The /wallet/h5 page, its JS bridge called as a page calls it, the web tab. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * BTY is the address the stored mnemonic derives, the same one WalletCryptoTest expects.
     */
    static final String URL = "http://127.0.0.1/h5", BTY = "1aW9d1GMxsx64JnHDpTYYV9cJKZ3P64Px";
    /**
     * call clears this list before each call; answers that arrive later, such as signatures and
     * scan results, are appended here.
     */
    List<Object> answers = new ArrayList<>();
    List<Object> events = new ArrayList<>();

    /**
     * EventBus delivers here only while the test is registered, which is only around the logout
     * call.
     */
    @Subscribe
    public void on(LogoutEvent e) {
        events.add(e);
    }

    /**
     * Repeats the wallet storage of WalletCryptoTest, writes the id under "pwallet_id" for the app
     * to find the wallet in use, and adds one BTY coin at the fixed address.
     */
    static void store(String pw) {
        String mnem = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
        PWallet w = new PWallet();
        w.setPassword(GoUtils.passwdHash(GoUtils.encPasswd(pw)));
        w.setMnem(GoUtils.bytesToHex(GoUtils.encKey(mnem.getBytes(), GoUtils.seedEncKeyHex(GoUtils.encPasswd(pw), pw))));
        w.save();
        MMkvUtil.INSTANCE.encode("pwallet_id", w.getId());
        Coin c = new Coin();
        c.setName("BTY");
        c.setChain("BTY");
        c.setAddress(BTY);
        c.setpWallet(w);
        c.save();
    }

    /**
     * NewPage really starts an intent, which the shadow application records; building the activity
     * from that intent passes the h5_url and name extras through.
     */
    static WebAppDetailsActivity open(String name) {
        Bundle b = new Bundle();
        b.putString("h5_url", URL);
        b.putString("name", name);
        NewPage.open("/wallet/h5", b);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAppDetailsActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(WebAppDetailsActivity.class, i).setup().get();
    }

    /** Calls a bridge method as a page does; the last answer, or null. */
    Object call(Activity a, String method, String arg) {
        // Answers from an earlier call are dropped so the return value belongs to this call.
        answers.clear();
        // MainActivity's web tab uses the dweb view, and the h5 page uses web_pay.
        DWebView w = a.findViewById(a instanceof MainActivity ? R.id.dweb : R.id.web_pay);
        // callFromPage must report the call as handled, or the test fails here.
        assertTrue(w.callFromPage(method, arg, answers::add));
        idleMainLooper();
        // Null while the method has not answered yet, as with sign before a password is entered.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    /**
     * Up to 250 rounds of 20 ms with the main looper idled, then the condition is asserted, so it
     * fails after about 5 s if never met.
     */
    static void until(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 250 && !ok.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Class name of the next activity started from a; if none was started, this throws.
     */
    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routeOpensThePageAndTheBridgeAnswersFromLoginAndWallet() throws Exception {
        WebAppDetailsActivity a = open("Page");
        assertEquals(URL, shadowOf((DWebView) a.findViewById(R.id.web_pay)).getLastLoadedUrl());
        assertEquals("Page", ((TextView) a.findViewById(R.id.baseTitle)).getText().toString());
        // Before login, getToken answers the string "401" and the BTY address is empty.
        assertEquals("84", call(a, "getPlatformId", null));
        assertEquals("401", call(a, "getToken", "{}"));
        assertEquals("", call(a, "getCurrentBTYAddress", "{}"));
        assertEquals("zh-CN", call(a, "getLang", "{}"));
        // getLang reads the preference on each call, so the change shows without reopening the
        // page.
        PreferencesUtils.putInt(a, "language", 2);
        assertEquals("en-US", call(a, "getLang", "{}"));
        assertEquals(ToolUtils.getMyUUID(a), call(a, "getDeviceId", "{}"));
        assertEquals("[]", call(a, "getDeviceList", "{}"));
        assertTrue(new JSONObject((String) call(a, "getCurrentWifi", "{}")).has("name"));

        DepositLogin login = new DepositLogin();
        login.setToken("tok1");
        login.setPrivate_key("k1");
        login.setAddress("a1");
        CacheManager.newInstance().putLogin(a, login);
        DepositUser user = new DepositUser();
        user.setMobile("13800000000");
        CacheManager.newInstance().putUser(a, user);
        // Login, user and wallet are stored after the page opened, and the next answers reflect
        // them, so the bridge reads them on each call.
        store("pw1");
        assertEquals("tok1", call(a, "getToken", "{}"));
        assertEquals("13800000000", call(a, "getPhone", "{}"));
        JSONObject tg = new JSONObject((String) call(a, "getTGLogin", "{}"));
        assertEquals("k1", tg.getString("private_key"));
        assertEquals("a1", tg.getString("address"));
        assertEquals(BTY, call(a, "getCurrentBTYAddress", "{}"));
        assertEquals(BTY, new JSONObject((String) call(a, "getAddress", "{\"cointype\":\"BTY\"}")).getString("address"));
        // An unknown coin gets an object with an empty address rather than an error.
        assertEquals("", new JSONObject((String) call(a, "getAddress", "{\"cointype\":\"ETH\"}")).getString("address"));

        // Registered only around logout, so exactly the one LogoutEvent is counted. Logout also
        // clears the cached login, after which token and phone fall back to "401" and "".
        EventBus.getDefault().register(this);
        call(a, "logout", "{}");
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        assertNull(CacheManager.newInstance().getLogin(a));
        assertEquals("401", call(a, "getToken", "{}"));
        assertEquals("", call(a, "getPhone", "{}"));
    }

    @Test
    public void pageSetsTitleOpensWalletSharesButtonsWorkAndClosesBackFirst() {
        WebAppDetailsActivity a = open("Page");
        // The title sent by the page replaces the route's name in baseTitle.
        call(a, "setTitle", "{\"title\":\"New\"}");
        assertEquals("New", ((TextView) a.findViewById(R.id.baseTitle)).getText().toString());
        call(a, "gotoWallet", "{}");
        assertEquals(WalletActivity.class.getName(), next(a));
        // Sharing opens a chooser that wraps a send intent whose text holds the page URL.
        call(a, "wechatShare", "{\"url\":\"" + URL + "\",\"title\":\"T\"}");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(URL));

        DWebView w = a.findViewById(R.id.web_pay);
        assertEquals(android.view.View.GONE, a.findViewById(R.id.fl_wc_grant).getVisibility());
        a.findViewById(R.id.refreshButton).performClick();
        idleMainLooper();
        assertEquals(1, shadowOf(w).getReloadInvocations());
        // After navigating elsewhere, goHome loads the h5_url again.
        w.loadUrl(URL + "/other");
        a.findViewById(R.id.goHomeButton).performClick();
        idleMainLooper();
        assertEquals(URL, shadowOf(w).getLastLoadedUrl());
        // moreButton hands the loaded URL to an outside VIEW intent.
        a.findViewById(R.id.moreButton).performClick();
        idleMainLooper();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        // With two history entries, the first closeCurrentWebview goes back and keeps the activity
        // open; the second, with no earlier entry left, finishes the activity.
        shadowOf(w).pushEntryToHistory(URL);
        shadowOf(w).pushEntryToHistory(URL + "/2");
        call(a, "closeCurrentWebview", "{}");
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        assertFalse(a.isFinishing());
        call(a, "closeCurrentWebview", "{}");
        assertTrue(a.isFinishing());
    }

    /**
     * Fills the dialog tagged "password" and presses its right button; the lookup returns null
     * unless sign has opened that dialog.
     */
    static void password(Activity a, String pw) {
        EditDialogFragment d = (EditDialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("password");
        d.getEtInput().setText(pw);
        d.getView().findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void signAnswersAVerifyingSignatureOnlyAfterTheRightPasswordAndNothingForAnUnknownCoin() throws Exception {
        store("pw1");
        WebAppDetailsActivity a = open("Sign");
        String raw = "0a05636f696e73120e18010a0a1080c2d72f1a03627479", arg = "{\"cointype\":\"BTY\",\"data\":\"" + raw + "\"}";
        // sign answers only after a password is confirmed; a wrong one shows a toast and leaves
        // answers empty.
        call(a, "sign", arg);
        password(a, "pw2");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.my_wallet_detail_wrong_password), ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());

        // An unknown coin type with the right password answers an empty string and dismisses the
        // dialog.
        call(a, "sign", "{\"cointype\":\"TRX\",\"data\":\"" + raw + "\"}");
        password(a, "pw1");
        until(() -> !answers.isEmpty());
        assertEquals("", answers.get(0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With BTY and the right password, the answer is hex of the raw bytes, 33-byte public key,
        // 32-byte r and 32-byte s, so n + 97 bytes.
        call(a, "sign", arg);
        password(a, "pw1");
        until(() -> !answers.isEmpty());
        byte[] signed = GoUtils.hexToBytes((String) answers.get(0)), tx = GoUtils.hexToBytes(raw);
        int n = tx.length;
        assertEquals(n + 97, signed.length);
        assertArrayEquals(tx, Arrays.copyOf(signed, n));
        byte[] pub = Arrays.copyOfRange(signed, n, n + 33);
        assertEquals("03419a2135b0ffbcd7a06b00c8c7b9d484eaf8de986fa180fb3021ecbf94dee90f", GoUtils.bytesToHex(pub));
        X9ECParameters k1 = Sign.CURVE_PARAMS;
        ECDSASigner v = new ECDSASigner();
        v.init(false, new ECPublicKeyParameters(k1.getCurve().decodePoint(pub), new ECDomainParameters(k1.getCurve(), k1.getG(), k1.getN())));
        // Verified independently with Bouncy Castle over SHA-256 of the raw bytes.
        assertTrue(v.verifySignature(MessageDigest.getInstance("SHA-256").digest(tx),
                new BigInteger(1, Arrays.copyOfRange(signed, n + 33, n + 65)), new BigInteger(1, Arrays.copyOfRange(signed, n + 65, n + 97))));
    }

    @Test
    public void webTabRefreshesGoesBackAndHandsScansToThePage() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the tab shows the web fragment, whose view starts with no URL loaded.
        m.findViewById(R.id.tv_tab_web).performClick();
        idleMainLooper();
        DWebView w = m.findViewById(R.id.dweb);
        assertEquals("", shadowOf(w).getLastLoadedUrl());
        m.findViewById(R.id.iv_refresh).performClick();
        assertEquals(1, shadowOf(w).getReloadInvocations());
        // With no history, back does not call goBack; after two entries are pushed it goes back
        // once.
        m.findViewById(R.id.iv_back).performClick();
        assertEquals(0, shadowOf(w).getGoBackInvocations());
        shadowOf(w).pushEntryToHistory(URL);
        shadowOf(w).pushEntryToHistory(URL + "/2");
        m.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(w).getGoBackInvocations());
        // The fragment tagged "web" is registered on EventBus, and the scan below delivers its
        // result to the page's callback.
        assertTrue(EventBus.getDefault().isRegistered(m.getSupportFragmentManager().findFragmentByTag("web")));

        call(m, "scanQRCode", "{}");
        Intent scan = shadowOf(m).getNextStartedActivity();
        assertEquals(CaptureCustomActivity.class.getName(), scan.getComponent().getClassName());
        CaptureCustomActivity c = Robolectric.buildActivity(CaptureCustomActivity.class, scan).setup().get();
        // The scanned text reaches the bridge callback exactly as given, and the capture activity
        // finishes.
        c.onResultCallback("bty:" + BTY);
        idleMainLooper();
        assertEquals(Collections.singletonList("bty:" + BTY), answers);
        assertTrue(c.isFinishing());
    }
}

/*
 * Exercises the receive, send and back-up screens and three coin list adapters under Robolectric,
 * with deposit calls routed to a MockWebServer. setUp stores one wallet whose password hash and
 * encrypted mnemonic come from the same GoUtils steps, marks it current in MMKV, and saves BTY and
 * ETH coins with rates 2.0 and 4.0. Each screen starts with the BTY coin in its intent. The
 * dispatcher answers address, fee and balance paths, and a withdraw call zeroes the balance it
 * reports afterwards. Screen tests poll with until because replies arrive on other threads, then
 * check that destroying the activity releases its view bindings.
 */
package com.bravarex.wallet.bind;

import android.app.Activity;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;

import com.bravarex.base.utils.MMkvUtil;
import com.bravarex.wallet.R;
import com.bravarex.wallet.adapter.*;
import com.bravarex.wallet.db.entity.*;
import com.bravarex.wallet.deposit.activity.DepositTransactionsActivity;
import com.bravarex.wallet.deposit.chat.*;
import com.bravarex.wallet.ui.activity.*;
import com.bravarex.wallet.ui.widget.EditDialogFragment;
import com.bravarex.wallet.ui.widget.swipe.SwipeMenuView;
import com.bravarex.wallet.ui.widget.swipe.helper.SwipeMenuBuilder;
import com.bravarex.wallet.utils.GoUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.Unbinder;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The receive, send and back-up screens through their bindings; the coin adapters. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {
    @Rule
    public MockWebServer server = new MockWebServer();
    Context app = RuntimeEnvironment.getApplication();
    List<Integer> clicks = new ArrayList<>();
    Coin bty;
    /**
     * Balance reported by the server; volatile because the dispatcher thread writes it and later
     * requests read it.
     */
    volatile String active = "1.5";

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            public MockResponse dispatch(RecordedRequest r) {
                if (r.getPath().contains("withdraw")) active = "0";
                // Address replies echo the currency query value, fee replies give 0.5 for ETH and
                // 0.1 otherwise, and every other path returns the current balance, all wrapped
                // with code 0.
                String data = r.getPath().contains("get-address") ? "{\"address\":\"托管-"
                        + r.getRequestUrl().queryParameter("currency") + "\"}" : r.getPath().contains("get-fee-config")
                        ? "{\"fee\":\"" + ("ETH".equals(r.getRequestUrl().queryParameter("name")) ? "0.5" : "0.1") + "\"}"
                        : "{\"active\":\"" + active + "\"}";
                return new MockResponse().setBody("{\"code\":0,\"data\":" + data + "}");
            }
        });
        RetrofitUrlManager.getInstance().putDomain("deposit", server.url("/").toString());
        RetrofitUrlManager.getInstance().putDomain("deposit_java", server.url("/").toString());
        byte[] enc = GoUtils.encPasswd("pw123456");
        PWallet w = new PWallet();
        w.setName("main");
        w.setPassword(GoUtils.passwdHash(enc));
        String mnem = "abandon ability able about above absent absorb abstract absurd abuse access accident";
        // The mnemonic is encrypted with a key derived from the password, and the back-up test
        // later unlocks it with that same password to show twelve words.
        w.setMnem(GoUtils.bytesToHex(GoUtils.encKey(mnem.getBytes(), GoUtils.seedEncKeyHex(enc, "pw123456"))));
        w.save();
        MMkvUtil.INSTANCE.encode("pwallet_id", w.getId());
        (bty = coin("BTY", w, 2.0)).save();
        coin("ETH", w, 4.0).save();
    }

    static Coin coin(String name, PWallet w, double rate) {
        Coin c = new Coin();
        c.setName(name);
        c.setBalance("1.234567");
        c.setCountryRate(rate);
        c.setpWallet(w);
        return c;
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and draining the main looper each round, so a
     * condition has about five seconds to come true before the final assert fails.
     */
    static void until(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 250 && !ok.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleMainLooper();
        }
        assertTrue(ok.getAsBoolean());
    }

    static void click(View v) {
        v.performClick();
        idleMainLooper();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Every screen gets the saved BTY coin under the Coin extra, and setup takes it through
     * create, start and resume.
     */
    ActivityController start(Class<? extends Activity> cls) {
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("Coin", bty)).setup();
    }

    /** Destroying unbinds (a bound field is cleared); the binding's second unbind throws. */
    static void destroyUnbinds(ActivityController c, String field) throws Exception {
        Object a = c.get();
        // unbinder is read by reflection from the activity's own class, while the bound field is
        // looked up with getField, so it must be public.
        Field u = a.getClass().getDeclaredField("unbinder");
        u.setAccessible(true);
        c.destroy();
        assertNull(a.getClass().getField(field).get(a));
        assertThrows(IllegalStateException.class, ((Unbinder) u.get(a))::unbind);
    }

    static void password(Activity a, String tag, String pw) {
        Fragment d = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        ((EditDialogFragment) d).getEtInput().setText(pw);
        d.getView().findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void receiveShowsAddressAndBalanceAndEachClickWorks() throws Exception {
        ActivityController c = start(ChatInActivity.class);
        ChatInActivity a = (ChatInActivity) c.get();
        // The shown address has a different prefix from the server's value, while the clipboard
        // and share intent below carry the server's value unchanged; 1.5 is the server balance
        // plus the coin name.
        until(() -> text(a, R.id.tv_address).equals("找币-BTY") && text(a, R.id.tv_money).equals("1.5BTY"));
        assertEquals("main", text(a, R.id.tv_wallet_name));
        click(a, R.id.tv_address);
        ClipData clip = a.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("托管-BTY", clip.getItemAt(0).getText().toString());
        assertTrue(a.findViewById(R.id.tv_copy_successed).isShown());
        click(a, R.id.btn_share_address);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("托管-BTY", send.getStringExtra(Intent.EXTRA_TEXT));
        click(a, R.id.iv_my_wallet);
        assertEquals(MyWalletsActivity.class.getName(), next(a));
        click(a, R.id.tv_title);
        assertTrue(a.coinDrawer.isDrawerOpen(a.rvCoin));
        // Picking row 1 (ETH) closes the drawer and reloads the address and title for the new
        // coin.
        click(row(a.findViewById(R.id.rv_coin), 1));
        assertFalse(a.coinDrawer.isDrawerOpen(a.rvCoin));
        until(() -> text(a, R.id.tv_address).equals("找币-ETH") && text(a, R.id.tv_title).equals("ETH"));
        click(a, R.id.fl_status);
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(DepositTransactionsActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("ETH", ((Coin) records.getSerializableExtra("Coin")).getName());
        destroyUnbinds(c, "mTvTitle");
    }

    @Test
    public void sendKeepsAmountAndMoneyInStepChecksInputAndWithdrawsWithTheCoinsFee() throws Exception {
        ActivityController c = start(ChatOutActivity.class);
        ChatOutActivity a = (ChatOutActivity) c.get();
        // The BTY fee of 0.1 at rate 2.0 gives the ¥0.20 checked below.
        until(() -> text(a, R.id.tv_balance).equals("1.5BTY") && text(a, R.id.tv_fee).equals("0.1"));
        assertEquals("≈¥0.20", text(a, R.id.tv_fee_rmb));
        EditText money = a.findViewById(R.id.et_money), rmb = a.findViewById(R.id.et_rmb_price),
                to = a.findViewById(R.id.tv_other_address);
        // Amount and money follow each other through the coin rate: 3 × 2.0 gives 6.00, and 5 ÷
        // 2.0 gives 2.5.
        money.setText("3");
        assertEquals("6.00", rmb.getText().toString());
        rmb.setText("5");
        assertEquals("2.5", money.getText().toString());
        click(a, R.id.tv_coin_name);
        assertTrue(a.transactionDrawer.isDrawerOpen(a.rvCoin));
        // Switching to ETH keeps the amount 2.5 and recomputes money at rate 4.0 to 10.00, then
        // fetches the ETH fee 0.5, which is ¥2.00.
        click(row(a.findViewById(R.id.rv_coin), 1));
        assertEquals("10.00", rmb.getText().toString());
        until(() -> text(a, R.id.tv_fee).equals("0.5"));
        assertEquals("≈¥2.00", text(a, R.id.tv_fee_rmb));
        click(a, R.id.iv_contact);
        assertEquals(ContactsActivity.class.getName(), next(a));
        click(a, R.id.iv_scan);
        assertEquals(CaptureCustomActivity.class.getName(), next(a));
        // A separately built capture activity reporting a scan result fills the send screen's
        // address field.
        Robolectric.buildActivity(CaptureCustomActivity.class).setup().get().onResultCallback("0xabc");
        assertEquals("0xabc", to.getText().toString());
        // An empty address is checked first, then an empty amount, each ending in its own toast.
        to.setText("");
        click(a, R.id.btn_out);
        assertEquals(a.getString(R.string.chat_out_address_empty), ShadowToast.getTextOfLatestToast());
        money.setText("");
        click(a, R.id.btn_out);
        assertEquals(a.getString(R.string.chat_out_amount_empty), ShadowToast.getTextOfLatestToast());
        money.setText("1");
        to.setText("0xabc");
        click(a, R.id.btn_out);
        // The password typed into the pay dialog goes into the withdraw form as payword.
        password(a, "pay", "246810");
        RecordedRequest r;
        // Skips the address, fee and balance requests until the withdraw call arrives.
        do r = server.takeRequest(5, TimeUnit.SECONDS); while (!r.getPath().contains("withdraw"));
        // The form carries the ETH fee and a 36-character rid; once it is received the dispatcher
        // reports balance 0, shown as 0ETH.
        assertTrue(r.getBody().readUtf8().matches("currency=ETH&amount=1&fee=0.5&opp_address=0xabc"
                + "&rid=[0-9a-f-]{36}&mode=0&payword=246810&code=&type=0"));
        until(() -> a.getString(R.string.chat_out_success).equals(ShadowToast.getTextOfLatestToast()));
        until(() -> text(a, R.id.tv_balance).equals("0ETH"));
        destroyUnbinds(c, "mEtMoney");
    }

    @Test
    public void backUpAsksAgainAfterAWrongPasswordShowsTheMnemonicAndOkFinishes() throws Exception {
        ActivityController c = start(BackUpWalletActivity.class);
        BackUpWalletActivity a = (BackUpWalletActivity) c.get();
        // A wrong password gives a toast, and the dialog under the same tag is found again for the
        // second try.
        password(a, "password", "wrong");
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password(a, "password", "pw123456");
        // Each of the twelve mnemonic words becomes one child view, in order.
        until(() -> a.mFtlMnem.getChildCount() == 12);
        assertEquals("abandon", ((TextView) a.mFtlMnem.getChildAt(0)).getText().toString());
        click(a, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        destroyUnbinds(c, "mFtlMnem");
    }

    public static class Menus extends Fragment implements SwipeMenuBuilder {
        public SwipeMenuView createLeft() {
            return new SwipeMenuView(getContext());
        }

        public SwipeMenuView createRight() {
            return createLeft();
        }
    }

    /**
     * Measuring and laying out a RecyclerView that is not in a window makes it create and bind its
     * rows, so row can find them.
     */
    static RecyclerView lay(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(app);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        return lay(rv);
    }

    /**
     * Finds the laid-out holder by adapter position; it is null for a row that was not laid out.
     */
    static View row(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void quickCoinRowsShowCoinMoneyAndABadgeByWalletType() {
        List<Coin> coins = new ArrayList<>();
        // Coin names carry the type number, so row 0, named C2, belongs to TYPE_PRI_KEY.
        for (int type : new int[]{PWallet.TYPE_PRI_KEY, PWallet.TYPE_OBSERVE, PWallet.TYPE_MNEMONIC}) {
            PWallet w = new PWallet();
            w.setType(type);
            coins.add(coin("C" + type, w, 2.5));
        }
        RecyclerView rv = show(new QuickCoinAdapter(app, coins));
        assertEquals("C2", text(row(rv, 0), R.id.tv_coin_name));
        // Balance 1.234567 shows as 1.2345, and money 1.234567 × 2.5 = 3.0864 shows as 3.08, so
        // both are cut rather than rounded.
        assertEquals("1.2345", text(row(rv, 0), R.id.tv_coin_num));
        assertEquals("≈¥2.5", text(row(rv, 0), R.id.tv_price));
        assertEquals("≈¥3.08", text(row(rv, 0), R.id.tv_money));
        assertEquals("私钥账户", text(row(rv, 0), R.id.tv_wallet_type));
        assertEquals("观察账户", text(row(rv, 1), R.id.tv_wallet_type));
        assertEquals("助记词", text(row(rv, 2), R.id.tv_wallet_type));
    }

    @Test
    public void quickWalletCoinShowsAtMostEightAndHighlightsTheSelected() {
        List<Coin> coins = new ArrayList<>();
        for (int i = 0; i < 10; i++) coins.add(coin("C" + i, null, 1));
        QuickWalletCoinAdapter adapter = new QuickWalletCoinAdapter(app, coins);
        adapter.setItemClickListener((v, p) -> clicks.add(p));
        RecyclerView rv = show(adapter);
        adapter.setSelectedPosition(3);
        // Ten coins give only eight rows; selecting position 3 after binding still redraws it,
        // leaving only that row without a plain color background.
        assertEquals(8, lay(rv).getChildCount());
        for (int i = 0; i < 8; i++) {
            assertEquals("C" + i, text(row(rv, i), R.id.tv_coin));
            assertEquals(i != 3, row(rv, i).findViewById(R.id.tv_coin).getBackground() instanceof ColorDrawable);
        }
        row(rv, 5).performClick();
        assertEquals(List.of(5), clicks);
    }

    @Test
    public void walletAdapterInGroupDGivesPlainRowsThatReportClicks() {
        // The second row, a coin with chain and nickname set, is the one checked: money and price
        // hide, the small icon shows, and the nickname appears in parentheses.
        Coin token = coin("YCC", null, 1);
        token.setChain("BTY");
        token.setNickname("nick");
        List<BaseCoin> coins = List.of(coin("BTY", null, 1), token);
        WalletAdapter adapter = new WalletAdapter(app, R.layout.listitem_wallet_coin, coins, new Menus());
        adapter.setItemClickListener(new WalletAdapter.ItemClickListener() {
            public void onItemClick(View v, int p) {
                clicks.add(p);
            }

            public void onItemLongClick(View v, int p) {
                clicks.add(-p);
            }
        });
        RecyclerView rv = show(adapter);
        View r = row(rv, 1);
        assertEquals(R.id.middle, r.getId());
        assertEquals("YCC", text(row(rv, 1), R.id.name));
        assertEquals("(nick)", text(row(rv, 1), R.id.nickName));
        assertEquals("1.2345", text(row(rv, 1), R.id.balance));
        assertEquals(View.GONE, r.findViewById(R.id.money).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.price).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.smallIcon).getVisibility());
        r.performClick();
        r.performLongClick();
        // A click reports its position while the long click adds nothing, so the list holds only
        // 1.
        assertEquals(List.of(1), clicks);
    }
}

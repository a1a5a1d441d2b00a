/*
 * Checks the deposit records screen, opened with a USDT coin, against a MockWebServer. Its
 * dispatcher logs every path, serves a fixed balance for non-record paths and returns the page1 or
 * page2 body for record paths. Tests set those bodies before or during a run, start the screen,
 * then poll with waitFor until the list or header has caught up. Rows are checked by binding fresh
 * holders through the adapter, paging by scrolling the list to its end, and refresh by calling the
 * swipe layout's listener directly.
 */
package com.bravarex.wallet.deposit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;
import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.deposit.activity.*;
import com.bravarex.wallet.deposit.model.DepositTransaction;
import com.bravarex.wallet.event.TransactionsEvent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The deposit records screen, started with a Coin, against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class DepositTransactionsTest {
    final MockWebServer server = new MockWebServer();
    final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * Record bodies; volatile because the dispatcher reads them on its thread while tests swap
     * them.
     */
    volatile String page1, page2;
    DepositTransactionsActivity act;
    RecyclerViewFinal rv;
    /**
     * Counts TransactionsEvent posts while this test is registered on EventBus.
     */
    int events;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath();
                paths.add(p);
                return new MockResponse().setBody(!p.contains("record")
                        ? "{\"code\":0,\"data\":{\"active\":\"12.345678912\",\"value\":\"88.5\"}}"
                        : p.contains("page=2") ? page2 : page1);
            }
        });
        server.start();
        for (String d : new String[]{"deposit", "deposit_java"})
            RetrofitUrlManager.getInstance().putDomain(d, server.url("/").toString());
        // Sets the global domain too, so calls outside the two named domains also reach the
        // server.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    @Subscribe
    public void on(TransactionsEvent e) { events++; }

    static String rec(int type, String amount, int status, long at) {
        return "{\"type\":" + type + ",\"amount\":\"" + amount + "\",\"status\":" + status
                + ",\"create_at\":" + at + ",\"category_name\":\"c" + amount + "\",\"chain\":\"BTY\"}";
    }

    static String page(String... recs) { return "{\"code\":0,\"data\":{\"data\":[" + String.join(",", recs) + "]}}"; }

    /**
     * Builds a full page of 20 records with amounts base to base+19; only a full page leads the
     * screen to ask for the next one.
     */
    static String full(int base) {
        String[] r = new String[20];
        for (int i = 0; i < 20; i++) r[i] = rec(1, "" + (base + i), 1, 1);
        return page(r);
    }

    void start(String nick) {
        Coin coin = new Coin();
        coin.setName("USDT");
        coin.setNickname(nick);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DepositTransactionsActivity.class).putExtra("Coin", coin);
        act = Robolectric.buildActivity(DepositTransactionsActivity.class, i).setup().get();
        rv = act.findViewById(R.id.rv_list);
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and advancing the main looper 2 ms each round.
     */
    void waitFor(BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2));
        }
        assertTrue(ok.getAsBoolean());
    }

    String text(int id) { return ((TextView) act.findViewById(id)).getText().toString(); }

    int count() { return rv.getAdapter().getItemCount(); }

    /**
     * Creates and binds a fresh holder for pos, so rows past the visible ones can be checked
     * without scrolling.
     */
    ViewHolder row(int pos) {
        ViewHolder h = (ViewHolder) rv.getAdapter().createViewHolder(rv, 0);
        ((CommonAdapter<?>) rv.getAdapter()).onBindViewHolder(h, pos);
        return h;
    }

    String cell(ViewHolder h, int id) { return ((TextView) h.getView(id)).getText().toString(); }

    int requests(String part) { int n = 0; for (String p : paths) if (p.contains(part)) n++; return n; }

    void toEnd() throws Exception {
        rv.scrollToPosition(count() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void headerGroupDAndRecordRows() throws Exception {
        // Types 0 and 3 show a plus sign and the others a minus, with the amount's own sign
        // dropped. Status 1 is success in gray, 2, 7, 8 and 9 are failure, and 0 and 3 are
        // confirming, both in red. A create_at of 0 hides the time.
        page1 = page(rec(0, "-1.5", 1, 1700000000L), rec(3, "2.5", 2, 0), rec(1, "0.25", 7, 5), rec(2, "1.5", 8, 5),
                rec(4, "1.5", 9, 5), rec(5, "1.5", 0, 5), rec(6, "1.5", 3, 5));
        start("main");
        waitFor(() -> count() == 7 && text(R.id.tv_balance).length() > 0);
        assertEquals("USDT(main)", text(R.id.tv_title));
        assertEquals("main", text(R.id.tv_nick_name));
        // The balance 12.345678912 is shown to eight decimals with the coin name.
        assertEquals("12.34567891USDT", text(R.id.tv_balance));
        assertEquals("88.5", text(R.id.tv_rmb));
        // This header hides the receive controls and the fiat value, and no address request is
        // made.
        for (int id : new int[]{R.id.ll_in, R.id.iv_er_code, R.id.iv_copy, R.id.tv_rmb, R.id.moneySign})
            assertEquals(View.GONE, act.findViewById(id).getVisibility());
        assertEquals(0, requests("get-address"));
        assertTrue(paths.contains("/v1/coin/get-record?currency=USDT&page=1&size=20"));

        int ok = act.getResources().getColor(R.color.color_8E92A3), red = act.getResources().getColor(R.color.red_common);
        String[] money = {"+1.5", "+2.5", "-0.25", "-1.5", "-1.5", "-1.5", "-1.5"};
        int[] status = {R.string.home_transaction_success, R.string.home_transaction_fails, R.string.home_transaction_fails,
                R.string.home_transaction_fails, R.string.home_transaction_fails, R.string.home_confirming, R.string.home_confirming};
        for (int i = 0; i < 7; i++) {
            ViewHolder h = row(i);
            assertEquals(money[i] + "USDT", cell(h, R.id.tv_money));
            assertEquals(act.getString(status[i]), cell(h, R.id.tv_status));
            TextView st = h.getView(R.id.tv_status);
            assertEquals(i == 0 ? ok : red, st.getCurrentTextColor());
            TextView time = h.getView(R.id.tv_time);
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, time.getVisibility());
            // create_at is in seconds and is formatted in the default time zone as date then time.
            if (i == 0) assertEquals(String.format("%tF %<tT", 1700000000000L), cell(h, R.id.tv_time));
        }
    }

    @Test
    public void pagingAndRefresh() throws Exception {
        page1 = full(100);
        page2 = page(rec(1, "300", 1, 1), rec(1, "301", 1, 1));
        start(null);
        waitFor(() -> count() == 20);
        assertEquals("USDT", text(R.id.tv_title));
        // Page 2 is only asked for once the list is scrolled to its end.
        assertEquals(0, requests("page=2"));
        toEnd();
        waitFor(() -> count() == 22);
        assertEquals(1, requests("page=2"));
        assertEquals("c300", cell(row(20), R.id.tv_address));
        // Scrolling to the end after a two-record page must not ask for page 3, as checked below.
        toEnd();

        page1 = full(200);
        int before = requests("page=1");
        // The refresh listener is read from the private field and called directly in place of a
        // pull gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(act.findViewById(R.id.swl_layout))).onRefresh();
        // Refresh reloads page 1 and replaces the list, so 22 rows drop back to 20, starting at
        // c200.
        waitFor(() -> count() == 20 && cell(row(0), R.id.tv_address).equals("c200"));
        assertEquals(before + 1, requests("page=1"));
        assertEquals(0, requests("page=3"));
    }

    @Test
    public void errorDetailsOutAndBack() throws Exception {
        page1 = page(rec(0, "7.5", 1, 9));
        start(null);
        waitFor(() -> rv.getChildCount() == 1 && text(R.id.tv_balance).length() > 0);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DepositTransactionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c7.5", ((DepositTransaction) next.getSerializableExtra("DepositTransaction")).getCategory_name());
        assertEquals("USDT", ((Coin) next.getSerializableExtra("Coin")).getName());

        act.findViewById(R.id.ll_out).performClick();
        next = shadowOf(act).getNextStartedActivity();
        assertEquals(DepositOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
        // The out screen gets the coin carrying the balance from the header.
        assertEquals("12.34567891", ((Coin) next.getSerializableExtra("Coin")).getBalance());

        // After three seconds of looper time the screen asks for records again, and the code 5
        // reply shows its msg as a toast.
        page1 = "{\"code\":5,\"msg\":\"no records\"}";
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> "no records".equals(ShadowToast.getTextOfLatestToast()));

        // Registration spans only the back press, so events counts just the post made when
        // leaving.
        EventBus.getDefault().register(this);
        act.onBackPressed();
        EventBus.getDefault().unregister(this);
        assertEquals(1, events);
        assertTrue(act.isFinishing());
    }
}

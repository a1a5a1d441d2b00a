/*
 * Tests the My tab inside MainActivity, plus the About us and About ZB screens, with network calls
 * sent to a MockWebServer. The dispatcher records each request and serves fixed image bytes for
 * the avatar path. It holds user/info replies until userGate opens and answers other paths from
 * the replies queue in order. setUp also zeroes the static click timestamps that drop repeated
 * taps, so clicks from one test cannot suppress those of the next. Started activities are read
 * from the application shadow, one per call.
 */
package com.bravarex.wallet.my;

import android.app.*;
import android.content.Intent;
import android.widget.*;
import com.bravarex.base.deposit.*;
import com.bravarex.base.utils.MMkvUtil;
import com.bravarex.wallet.R;
import com.bravarex.wallet.deposit.activity.LoginActivity2;
import com.bravarex.wallet.deposit.event.*;
import com.bravarex.wallet.ui.activity.*;
import com.bravarex.wallet.ui.activity.web.*;
import com.bravarex.wallet.ui.fragment.MyFragment;
import com.bravarex.wallet.utils.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.*;
import org.robolectric.shadows.*;
import retrofit2.Retrofit;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The My tab inside MainActivity, About us and About ZB, against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    static final String LINE2 = "https://203.0.113.30:8803";
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    final MockWebServer server = new MockWebServer();
    /**
     * Holds the user/info reply back so the test can see the cached user before the refreshed one
     * arrives.
     */
    final CountDownLatch userGate = new CountDownLatch(1);
    /**
     * Bodies for paths other than the avatar and user/info, taken one per request in the order
     * they were added.
     */
    final Queue<String> replies = new ConcurrentLinkedQueue<>();
    final List<RecordedRequest> seen = new CopyOnWriteArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                seen.add(r);
                if (r.getPath().equals("/avatar.png")) return new MockResponse().setBody(new Buffer().write(PNG));
                if (!r.getPath().contains("user/info")) return new MockResponse().setBody(replies.poll());
                // Waits at most five seconds, then replies either way.
                userGate.await(5, TimeUnit.SECONDS);
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":8,\"mobile\":\"13900000008\"}}");
            }
        });
        server.start();
        String url = server.url("/").toString();
        RetrofitUrlManager.getInstance().setGlobalDomain(url);
        // the app's Retrofit puts deposit_java to the deposit domain when it is built
        RetrofitUrlManager.getInstance().putDomain("deposit", url);
        zero(AppUtils.class, "lastClickTime");
        zero(UtilsKt.class, "lastTapTime");
    }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    /**
     * Sets a private static long to zero.
     */
    static void zero(Class<?> c, String field) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    static void until(BooleanSupplier ok) throws InterruptedException {
        for (int i = 0; i < 250 && !ok.getAsBoolean(); i++) { Thread.sleep(20); idleMainLooper(); }
        assertTrue(ok.getAsBoolean());
    }

    /**
     * Setup runs create, start and resume, which brings up the tab's views.
     */
    static MainActivity start() { return Robolectric.buildActivity(MainActivity.class).setup().get(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Clicks, then drains the main looper so posted work runs before the asserts.
     */
    static void click(Activity a, int id) { a.findViewById(id).performClick(); idleMainLooper(); }

    Intent next() { return shadowOf(app).getNextStartedActivity(); }

    String nextClass() { return next().getComponent().getClassName(); }

    @Test
    public void loggedOutHidesTheAccountAndTopOpensLogin() {
        MainActivity a = start();
        assertEquals(GONE, a.findViewById(R.id.tv_phone).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.tv_uid).getVisibility());
        assertEquals("v3.9.2", text(a, R.id.tv_check_update));
        click(a, R.id.ctl_top);
        assertEquals(LoginActivity2.class.getName(), nextClass());
        // Logged out, the tab makes no request at all.
        assertTrue(seen.isEmpty());
    }

    @Test
    public void storedLoginShowsTheUserRefreshesItAndLogoutEventClearsIt() throws Exception {
        DepositLogin login = new DepositLogin();
        login.setToken("tk");
        DepositUser user = new DepositUser();
        user.setId(7);
        user.setMobile("13800000007");
        user.setAvatar_url(server.url("/avatar.png").toString());
        // The cached login and user are shown at once, before any reply.
        CacheManager.newInstance().putLogin(app, login);
        CacheManager.newInstance().putUser(app, user);
        MainActivity a = start();
        assertEquals("13800000007", text(a, R.id.tv_phone));
        assertEquals("UID：7", text(a, R.id.tv_uid));
        assertEquals(GONE, a.findViewById(R.id.tv_login).getVisibility());
        ImageView header = a.findViewById(R.id.iv_header);
        // The avatar is fetched from the server and replaces the default header image.
        until(() -> shadowOf(header.getDrawable()).getCreatedFromResId() != R.mipmap.bg_header1);
        assertTrue(seen.stream().anyMatch(r -> r.getPath().equals("/avatar.png")));

        // Opening the gate lets the user/info reply refresh the phone, the UID and the cached
        // user; that request carries the stored token as a Bearer header.
        userGate.countDown();
        until(() -> text(a, R.id.tv_phone).equals("13900000008"));
        assertEquals("UID：8", text(a, R.id.tv_uid));
        assertEquals(8, CacheManager.newInstance().getUser(app).getId());
        assertEquals("Bearer tk", seen.stream().filter(r -> r.getPath().contains("user/info")).findFirst().get().getHeader("Authorization"));

        // The login is cleared before the event is posted, and the tab then shows the login entry
        // and hides the account lines.
        CacheManager.newInstance().putLogin(app, null);
        EventBus.getDefault().post(new LogoutEvent());
        idleMainLooper();
        assertEquals(VISIBLE, a.findViewById(R.id.tv_login).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.tv_phone).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.tv_uid).getVisibility());

        // a login event while the tab's view is gone waits for the view to come back
        MyFragment my = (MyFragment) a.getSupportFragmentManager().findFragmentByTag("my");
        a.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        CacheManager.newInstance().putLogin(app, login);
        my.onLoginEvent(new LoginEvent());
        a.getSupportFragmentManager().beginTransaction().attach(my).commitNow();
        // Reattaching rebuilds the view, which applies the login saved while it was detached, so
        // the phone line shows again.
        assertEquals(VISIBLE, a.findViewById(R.id.tv_phone).getVisibility());
    }

    @Test
    public void checkUpdateShowsTheDialogTheLatestToastOrTheError() throws Exception {
        // Replies are used in order: a higher version_code opens the dialog, 39200 matches the
        // version the label shows and gives the latest toast, and code 1 shows its msg.
        replies.add("{\"code\":0,\"data\":{\"version\":\"4.0.0\",\"version_code\":39300,\"log\":\"new things\"}}");
        replies.add("{\"code\":0,\"data\":{\"version\":\"3.9.2\",\"version_code\":39200}}");
        replies.add("{\"code\":1,\"msg\":\"busy\"}");
        MainActivity a = start();
        click(a, R.id.ll_check_update);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("new things", dialog.getMessage().toString());
        assertTrue(dialog.getTitle().toString().contains("4.0.0"));
        assertEquals("/v1/data/version", seen.get(0).getPath());

        // Each click needs the debounce timestamp reset, or it falls within the repeat window and
        // is dropped.
        zero(AppUtils.class, "lastClickTime");
        click(a, R.id.ll_check_update);
        until(() -> a.getString(R.string.update_latest).equals(ShadowToast.getTextOfLatestToast()));
        zero(AppUtils.class, "lastClickTime");
        click(a, R.id.ll_check_update);
        until(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lineTwoMovesBothDepositDomainsAndStaysAfterARestart() {
        MainActivity a = start();
        click(a, R.id.ll_change_ip);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing line two closes the dialog, stores the host under CIP and moves both deposit
        // domains to it.
        dialog.findViewById(R.id.tv_ip2).performClick();
        idleMainLooper();
        RetrofitUrlManager urls = RetrofitUrlManager.getInstance();
        assertEquals("线路二", text(a, R.id.tv_current_ip));
        assertFalse(dialog.isShowing());
        assertEquals(LINE2, MMkvUtil.INSTANCE.decodeString("CIP"));
        assertEquals(LINE2 + "/", urls.fetchDomain("deposit").toString());
        assertEquals(LINE2 + "/", urls.fetchDomain("deposit_java").toString());

        // Pointing the domains back at the server, then rerunning app start-up and building
        // Retrofit, shows that the stored line is applied again.
        urls.putDomain("deposit", server.url("/").toString());
        urls.putDomain("deposit_java", server.url("/").toString());
        app.onCreate();
        KoinJavaComponent.get(Retrofit.class);
        assertEquals(LINE2 + "/", urls.fetchDomain("deposit").toString());
        assertEquals(LINE2 + "/", urls.fetchDomain("deposit_java").toString());
        assertEquals("线路二", text(start(), R.id.tv_current_ip));
        // Puts both domains back on the loopback server at the end.
        urls.putDomain("deposit", server.url("/").toString());
        urls.putDomain("deposit_java", server.url("/").toString());
    }

    @Test
    public void entriesOpenTheirScreensAndARepeatWithinASecondIsDropped() throws Exception {
        MainActivity a = start();
        click(a, R.id.tv_contactus);
        assertEquals(AboutZBActivity.class.getName(), nextClass());
        // A second entry within a second of the first is dropped, so nothing starts.
        click(a, R.id.tv_feed);
        assertNull(next());
        // The repeat window is measured in real time, so the test sleeps past it.
        Thread.sleep(1100);
        click(a, R.id.tv_feed);
        assertEquals(FeedActivity.class.getName(), nextClass());
    }

    @Test
    public void aboutUsOpensItsPagesAndTheTestToolAfterSevenTaps() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(a, R.id.tv_use_agreement);
        Intent page = next();
        assertEquals(WebAppDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://wallet.example/terms.html", page.getStringExtra("h5_url"));
        assertEquals(a.getString(R.string.title_agreement), page.getStringExtra("name"));
        click(a, R.id.tv_use_advice);
        page = next();
        assertEquals(WalletUrl.getFeedbackUrl(), page.getStringExtra("h5_url"));
        assertEquals(a.getString(R.string.my_about_us_feedback), page.getStringExtra("name"));
        // Six quick taps on the logo open nothing; the seventh opens the web test tool.
        for (int i = 0; i < 6; i++) click(a, R.id.iv_about);
        assertNull(next());
        click(a, R.id.iv_about);
        assertEquals(WebTestActivity.class.getName(), nextClass());
    }

    @Test
    public void aboutZbRowsViewTheirLinks() {
        AboutZBActivity z = Robolectric.buildActivity(AboutZBActivity.class).setup().get();
        // Each row must send a view intent whose data is the URL its getter returns.
        int[] rows = {R.id.ll_chat, R.id.ll_telegram, R.id.ll_btctalk, R.id.ll_twitter};
        String[] links = {z.getChatUrl(), z.getTelegramServiceUrl(), z.getBitcointalkServiceUrl(), z.getTwitterServiceUrl()};
        for (int i = 0; i < rows.length; i++) {
            click(z, rows[i]);
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
    }
}

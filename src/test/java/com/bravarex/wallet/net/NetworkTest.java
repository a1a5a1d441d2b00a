/*
 * Exercises the app's network stack as Koin wires it, against a MockWebServer started for each
 * test: AppRepository, view models, Retrofit API interfaces and RetrofitUrlManager domain routing.
 * setUp starts the server and makes it the global domain before each test body; tearDown shuts it
 * down. reply queues bodies that the server hands out in order, and take reads the next recorded
 * request. The static helpers host and await, also used by GoViewModelTest, block on a suspend
 * repository call and poll LiveData while running the main looper. The tests cover code-to-result
 * mapping, request headers, and the base URL each API line resolves to.
 */
package com.bravarex.wallet.net;

import android.content.Context;
import androidx.lifecycle.LiveData;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravarex.base.deposit.*;
import com.bravarex.base.net.HttpResult;
import com.bravarex.base.provider.IPlatformProvider;
import com.bravarex.base.utils.*;
import com.bravarex.wallet.R;
import com.bravarex.wallet.deposit.model.DepositCoinBean;
import com.bravarex.wallet.repo.AppRepository;
import com.bravarex.wallet.request.api.*;
import com.bravarex.wallet.request.response.HttpResponse;
import com.bravarex.wallet.request.response.model.AppVersion;
import com.bravarex.wallet.utils.ImplPlatformProvider;
import com.bravarex.wallet.vm.*;
import java.util.List;
import kotlin.coroutines.*;
import kotlinx.coroutines.BuildersKt;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.*;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import retrofit2.Retrofit;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.koin.java.KoinJavaComponent.get;

/** The network layer and the platform provider through the app's Koin objects on a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own server and
     * reply queue.
     */
    final MockWebServer server = new MockWebServer();
    /**
     * RetrofitUrlManager is a singleton shared with the app's Retrofit client, which is why setUp
     * resets the global domain before every test.
     */
    final RetrofitUrlManager urls = RetrofitUrlManager.getInstance();
    Context ctx;

    @Before
    public void setUp() throws Exception {
        server.start();
        urls.setGlobalDomain(server.url("/").toString());
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    /**
     * Each body becomes one 200 response in queue order, so the n-th body answers the n-th
     * request.
     */
    void reply(String... bodies) {
        for (String b : bodies) server.enqueue(new MockResponse().setBody(b));
    }

    /**
     * Returns null if no request arrives within 5 seconds, rather than blocking.
     */
    RecordedRequest take() throws Exception { return server.takeRequest(5, SECONDS); }

    /**
     * Calls the suspend getHost from Java by passing runBlocking's continuation as the extra
     * argument. runBlocking waits for the coroutine to finish, and the result's toString is
     * returned for text comparison.
     */
    static String host() throws Exception {
        AppRepository repo = get(AppRepository.class);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repo.getHost((Continuation) c)).toString();
    }

    /**
     * Polls up to 250 times at 20 ms (about 5 s), idling the main looper each round so values
     * posted to the main thread get delivered. It returns at once if a value is already set, and
     * null if none ever arrives.
     */
    static <T> T await(LiveData<T> data) throws Exception {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return data.getValue();
    }

    /**
     * Builds the expected toString of an Error from a string resource, so the checks follow the
     * app's own texts.
     */
    String err(int id) { return "Error(e=" + ctx.getString(id) + ")"; }

    @Test
    public void apiCallMapsCodesMessagesAndThrownErrors() throws Exception {
        // Codes 0 and 200 both give Success. For other codes msg is used, and message only when
        // msg is empty, as in the m2 case.
        reply("{\"code\":0,\"data\":\"a\"}", "{\"code\":200,\"data\":\"b\"}",
                "{\"code\":7,\"msg\":\"m1\",\"message\":\"x\"}", "{\"code\":7,\"msg\":\"\",\"message\":\"m2\"}");
        // HTTP statuses map to their own resources: 401 to token-expire, 500 to service error.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(500));
        // A non-numeric code fails parsing and yields the parse-error text.
        reply("{\"code\":\"zero\"}");
        String[] want = {"Success(data=a)", "Success(data=b)", "Error(e=m1)", "Error(e=m2)",
                err(R.string.basic_error_token_expire), err(R.string.basic_error_service),
                err(R.string.basic_error_response_parse)};
        // Each host() call consumes the next queued reply, so want must follow the order in which
        // the responses were queued.
        for (String w : want) assertEquals(w, host());
        urls.setGlobalDomain("http://nohost.invalid/");
        // The .invalid domain never resolves, so no reply is consumed and the network-error text
        // comes back.
        assertEquals(err(R.string.basic_error_network), host());
    }

    @Test
    public void headersCarryLoginPlatformLanguageCurrencyAndVersion() throws Exception {
        // Two replies for the two host() calls; the second request is sent after login and
        // preferences have changed.
        reply("{}", "{}");
        host();
        RecordedRequest r = take();
        // Without a stored login no Authorization header is sent, and lang and currency take their
        // defaults until preferences are set.
        assertNull(r.getHeader("Authorization"));
        assertEquals("84", r.getHeader("FZM-PLATFORM-ID"));
        assertEquals("zh-CN", r.getHeader("lang"));
        assertEquals("0", r.getHeader("FZM-CURRENCY-ID"));
        assertEquals("3.9.2,39200", r.getHeader("version"));

        DepositLogin login = new DepositLogin();
        login.setToken("tk");
        // The next request carries the new values, so headers are read when each request is made
        // rather than fixed at client creation.
        CacheManager.newInstance().putLogin(ctx, login);
        // Language value 2 appears as en-US in the lang header; money_id is sent as its number.
        PreferencesUtils.putInt(ctx, "language", 2);
        PreferencesUtils.putInt(ctx, "money_id", 3);
        host();
        r = take();
        assertEquals("Bearer tk", r.getHeader("Authorization"));
        assertEquals("en-US", r.getHeader("lang"));
        assertEquals("3", r.getHeader("FZM-CURRENCY-ID"));

        // a release build logs no request or response
        for (Interceptor i : ((OkHttpClient) get(Retrofit.class).callFactory()).networkInterceptors())
            if (i instanceof HttpLoggingInterceptor) assertEquals(HttpLoggingInterceptor.Level.NONE, ((HttpLoggingInterceptor) i).getLevel());
    }

    @Test
    public void routerGivesThePlatformProvider() {
        // ARouter resolves the path to a provider object; the cast below relies on the instanceof
        // check just before it.
        Object provider = ARouter.getInstance().build("/base/platform").navigation();
        assertTrue(provider instanceof ImplPlatformProvider);
        assertEquals(84, ((IPlatformProvider) provider).getPlatformId());
    }

    @Test
    public void depositDomainServesDepositServiceAndIsTheJavaLineWithoutCip() throws Exception {
        // Only the deposit domain is set, yet the next line shows deposit_java resolving to the
        // same URL.
        urls.putDomain("deposit", server.url("/dep/").toString());
        DepositViewModel vm = get(DepositViewModel.class);
        assertEquals(server.url("/dep/"), urls.fetchDomain("deposit_java"));

        reply("{\"code\":0,\"data\":{\"active\":\"12.5\"}}");
        vm.getCoinAssets("BTY");
        HttpResult<DepositCoinBean.DepositAsset> res = await(vm.getGetCoinAssets());
        RecordedRequest r = take();
        // The service path is appended under /dep/, and the Domain-Name header RetrofitUrlManager
        // uses to pick a domain is removed before sending.
        assertEquals("/dep/v1/coin/assets?currency=BTY", r.getPath());
        assertNull(r.getHeader("Domain-Name"));
        // The active amount stays the string "12.5".
        assertEquals("12.5", res.data().getActive());
    }

    @Test
    public void platform84UpdateAndJavaApisGoToTheCipLine() throws Exception {
        // The base URL stored under the CIP key in MMKV is what routes the update and
        // one-touch-login calls below to /java/.
        MMkvUtil.INSTANCE.encode("CIP", server.url("/java/").toString());
        AppViewModel vm = get(AppViewModel.class);
        reply("{\"code\":0,\"data\":{\"version\":\"4.0\",\"version_code\":40000}}");
        // getUpdate sends a POST whose JSON body carries type 2 and platform_id "84" exactly as
        // passed.
        vm.getUpdate(2, "84");
        HttpResult<AppVersion> res = await(vm.getGetUpdate());
        RecordedRequest r = take();
        assertEquals("POST /java/v1/data/version HTTP/1.1", r.getRequestLine());
        JSONObject body = new JSONObject(r.getBody().readUtf8());
        assertEquals(2, body.getInt("type"));
        assertEquals("84", body.getString("platform_id"));
        assertEquals(40000, res.data().getVersion_code());

        reply("{\"code\":0,\"data\":{\"token\":\"t2\"}}", "{\"code\":200,\"data\":[{},{}]}");
        // The API interfaces are called synchronously with execute(), bypassing view models; the
        // token is sent form-encoded as token=t1.
        HttpResponse<DepositLogin> login = get(DepositApis.class).oneTouchLogin("t1").execute().body();
        r = take();
        assertEquals("/java/v1/user/one-touch-login", r.getPath());
        assertEquals("token=t1", r.getBody().readUtf8());
        assertEquals("t2", login.getData().getToken());
        // The banner call goes to /interface/banner at the server root, not under /java/, and its
        // code 200 is kept as sent.
        HttpResponse<? extends List<?>> banners = get(Apis.class).getBanner(3).execute().body();
        assertEquals("/interface/banner?type=3", take().getPath());
        assertEquals(200, banners.getCode());
        assertEquals(2, banners.getData().size());
        assertEquals("https://h1/wallet/account_list",
                get(Apis.class).getAddressMoneys("h1", "s", "p", "c", "BTY").request().url().toString());
    }
}

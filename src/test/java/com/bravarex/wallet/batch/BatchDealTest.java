/*
 * Tests the batch-deal screen against a MockWebServer acting as the chain node. Before each test a
 * wallet with a known password and mnemonic is stored. A text file of raw transactions is then
 * shared to the screen through a FileProvider, and the tests enter the password. They then check
 * which signed transactions reached the node and what the progress and result dialogs show. The
 * dispatcher answers mempool queries and sends, rejects one signed transaction and delays another.
 * For each send it records how many mempool queries came before it.
 */
package com.bravarex.wallet.batch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.bravarex.base.utils.MMkvUtil;
import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.PWallet;
import com.bravarex.wallet.ui.activity.BatchDealActivity;
import com.bravarex.wallet.ui.widget.EditDialogFragment;
import com.bravarex.wallet.utils.GoUtils;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.*;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Batch deal from a shared file, single send, mempool wait. */
@RunWith(RobolectricTestRunner.class)
public class BatchDealTest {
    /**
     * Stored encrypted in the test wallet. The tests compare the screen's sends with sign(), so
     * PRIV has to be the key the screen signs with.
     */
    static final String MNEM = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    static final String PRIV = "e26dc9426b11ab982db2ca8558f5e7e6c4d0107322843865204b99851d32403f"; // its BTY key 0
    final MockWebServer server = new MockWebServer();
    /** signed data sent -> getMempool calls received before it */
    final Map<String, Integer> sent = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * The dispatcher increments this on the server's thread while the tests read it, hence
     * volatile.
     */
    volatile int mempool;
    /**
     * Static so that every test in the class shares one directory.
     */
    static File dir;

    /**
     * The equality checks against recorded data rely on the same input giving the same signed
     * string.
     */
    static String sign(String raw) {
        return GoUtils.signRawTransaction("BTY", GoUtils.hexToBytes(raw), PRIV);
    }

    /**
     * Polls up to 500 times at 20 ms, draining the main looper each round so posted UI work runs,
     * and fails the test if done is still false after about 10 s.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                JsonObject body = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
                // The first mempool query returns 30 entries and every later one 29, so a sender
                // that waits for fewer than 30 has to query twice.
                if (body.get("method").getAsString().equals("Chain33.GetMempool")) {
                    // mempool++ == 0 tests the old value, so only the very first query gets 30.
                    String txs = String.join(",", Collections.nCopies(mempool++ == 0 ? 30 : 29, "{}"));
                    return new MockResponse().setBody("{\"result\":{\"txs\":[" + txs + "]}}");
                }
                // Any other method is taken as a send, with the signed data in the first param's
                // data field.
                String data = body.getAsJsonArray("params").get(0).getAsJsonObject().get("data").getAsString();
                // Records how many mempool queries came before this send. Sending the same data
                // again overwrites the entry.
                sent.put(data, mempool);
                // sign("0a02") gets an error body, and sign("0a03") is answered after 1.5 s, which
                // lets the first test see the bar held at 2.
                return new MockResponse().setBody(data.equals(sign("0a02")) ? "{\"error\":\"bad tx\"}" : "{\"result\":\"0xh\"}")
                        .setBodyDelay(data.equals(sign("0a03")) ? 1500 : 0, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        // Points every Retrofit request at the mock node.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url("/").toString());
        PWallet w = new PWallet();
        w.setName("w1");
        // The password is stored as a hash of the encoded "pw1", so entering "pw2" fails the
        // check.
        w.setPassword(GoUtils.passwdHash(GoUtils.encPasswd("pw1")));
        // The mnemonic is stored encrypted under a key derived from "pw1".
        w.setMnem(GoUtils.bytesToHex(GoUtils.encKey(MNEM.getBytes(), GoUtils.seedEncKeyHex(GoUtils.encPasswd("pw1"), "pw1"))));
        assertTrue(w.save());
        MMkvUtil.INSTANCE.encode("pwallet_id", w.getId());
    }

    /**
     * Each test gets a fresh server, which is shut down afterwards.
     */
    @After
    public void tearDown() throws Exception { server.shutdown(); }

    /** Starts the screen as a share of a text file of [raws] through the provider the screen names. */
    BatchDealActivity start(List<String> raws) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (dir == null) dir = Environment.getExternalStorageDirectory(); // FileProvider keeps its first root
        dir.mkdirs();
        // Transactions are separated by a blank line: with raws [0a01, 0a02] the file reads
        // "0a01\n\n0a02".
        Files.write(new File(dir, "txs.txt").toPath(), String.join("\n\n", raws).getBytes());
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.tencent.mm.external.fileprovider";
        info.name = FileProvider.class.getName();
        info.packageName = app.getPackageName();
        info.applicationInfo = app.getApplicationInfo();
        info.grantUriPermissions = true;
        info.metaData = new Bundle();
        info.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.batch_file_paths);
        // Registers a FileProvider under the authority the screen's intent uses, with roots from
        // batch_file_paths, so the content URI below resolves to the file written above.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(FileProvider.class).create(info);
        Intent i = new Intent(app, BatchDealActivity.class).setDataAndType(
                Uri.parse("content://com.tencent.mm.external.fileprovider/external/txs.txt"), "text/plain");
        BatchDealActivity a = Robolectric.buildActivity(BatchDealActivity.class, i).setup().get();
        // One row per raw transaction shows that the shared file was read and split as expected.
        assertEquals(raws.size(), ((RecyclerView) a.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        return a;
    }

    static void pay(BatchDealActivity a, String pw) throws Exception {
        Thread.sleep(1001); // isFastRepeat
        a.findViewById(R.id.btn_batch).performClick();
        ShadowLooper.idleMainLooper();
        // The password dialog is found by its fragment tag "tag". It exists only after the idle
        // above has run the click.
        EditDialogFragment f = (EditDialogFragment) a.getSupportFragmentManager().findFragmentByTag("tag");
        f.getEtInput().setText(pw);
        f.getView().findViewById(R.id.btn_right).performClick();
        // Idling only starts the work posted by the confirm click; the sends finish later, which
        // is why callers poll with until().
        ShadowLooper.idleMainLooper();
    }

    /** The value the bar shows once its animation has run. */
    static int shown(QMUIProgressBar bar) {
        // A throwaway 10x10 bitmap is enough to run a draw pass.
        bar.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        return bar.getProgress();
    }

    static TextView resultTitle() {
        // Null until the latest dialog is a result dialog containing this title.
        return ShadowDialog.getLatestDialog().findViewById(R.id.batch_result_title);
    }

    @Test
    public void signsSendsCountsAndListsFailures() throws Exception {
        BatchDealActivity a = start(Arrays.asList("0a01", "0a02", "0a03"));
        pay(a, "pw1");
        // Right after pay, the latest dialog is the loading dialog. Its bar's maximum equals the
        // three raws.
        Dialog loading = ShadowDialog.getLatestDialog();
        QMUIProgressBar progress = loading.findViewById(R.id.progress);
        assertEquals(3, progress.getMaxValue());
        // 0a01 and 0a02 are answered at once and 0a03 after 1.5 s, so the bar reaches 2 while
        // loading still shows. The rejected 0a02 still counts as progress.
        until(() -> shown(progress) == 2);
        assertTrue(loading.isShowing());
        until(() -> resultTitle() != null);
        until(() -> shown(progress) == 3);
        assertFalse(loading.isShowing());
        // The keys are sorted, so the check does not depend on the order the sends arrived in. It
        // shows that each raw was signed and sent once.
        assertEquals(Arrays.asList(sign("0a01"), sign("0a02"), sign("0a03")), new ArrayList<>(new TreeMap<>(sent).keySet()));
        // The title reports two successes and one failure, the failure being 0a02, which got the
        // error body.
        assertEquals("交易结果 成功2条, 失败1条", resultTitle().getText().toString());
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_batch);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // Only failures are listed: one row, with index 1 (the 0-based position of 0a02) and the
        // raw text unsigned.
        assertEquals(1, rv.getChildCount());
        assertEquals("1", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_index)).getText().toString());
        assertEquals("0a02", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_raw)).getText().toString());

        // a second run on the same screen, with the node gone, shows its own counts and failures
        ShadowDialog.getLatestDialog().findViewById(com.fuzamei.fxee.R.id.btn_ok).performClick();
        // With the node shut down, every send in the second run fails.
        server.shutdown();
        pay(a, "pw1");
        until(() -> resultTitle() != null && resultTitle().getText().toString().equals("交易结果 成功0条, 失败3条"));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        Set<String> failed = new TreeSet<>();
        for (int i = 0; i < rv.getChildCount(); i++) failed.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_index)).getText().toString());
        // The failure list from the first run's view now carries positions 0, 1 and 2.
        assertEquals(new TreeSet<>(Arrays.asList("0", "1", "2")), failed);
    }

    @Test
    public void wrongPasswordToastsAndSendsNothing() throws Exception {
        BatchDealActivity a = start(Arrays.asList("0a01", "0a02", "0a03"));
        // pw2 does not match the stored hash.
        pay(a, "pw2");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.my_wallet_detail_wrong_password), ShadowToast.getTextOfLatestToast());
        // Not even a mempool query reached the server, so the password check comes before any
        // network call.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void etDataSendsOneSignedTransaction() throws Exception {
        BatchDealActivity a = start(Arrays.asList("0a01"));
        ((TextView) a.findViewById(R.id.et_data)).setText("0a09");
        // With et_data filled, the button sends only that one transaction and not the file's.
        pay(a, "pw1");
        TextView result = a.findViewById(R.id.tv_data);
        until(() -> result.getText().length() > 0);
        assertEquals("单笔发送结果 Success(data=0xh)", result.getText().toString());
        // The singleton shows that 0a01 from the file was not sent, and that no other send
        // happened.
        assertEquals(Collections.singleton(sign("0a09")), sent.keySet());

        // with the field cleared the button sends the batch again
        ((TextView) a.findViewById(R.id.et_data)).setText("");
        // With the field empty, the same button goes back to the batch path and sends the file's
        // single raw.
        pay(a, "pw1");
        until(() -> resultTitle() != null);
        assertEquals("交易结果 成功1条, 失败0条", resultTitle().getText().toString());
        assertTrue(sent.containsKey(sign("0a01")));
    }

    @Test
    public void the51stWaitsUntilTheMempoolHoldsFewerThan30() throws Exception {
        List<String> raws = new ArrayList<>();
        // The raws run from 0b00 to 0b32. 0x32 is 50, so "0b32" is the 51st.
        for (int i = 0; i < 51; i++) raws.add(String.format("0b%02x", i));
        BatchDealActivity a = start(raws);
        pay(a, "pw1");
        until(() -> resultTitle() != null);
        assertEquals("交易结果 成功51条, 失败0条", resultTitle().getText().toString());
        assertEquals(51, sent.size());
        // Exactly two mempool queries were made: the first saw 30 entries and the second 29.
        assertEquals(2, mempool);
        // The 51st send came after both queries, so it waited until the mempool reported fewer
        // than 30.
        assertEquals(Integer.valueOf(2), sent.get(sign("0b32")));
    }
}

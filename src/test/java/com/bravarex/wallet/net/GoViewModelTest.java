/*
 * Drives seven GoViewModel request methods against a loopback MockWebServer. For each one it
 * checks the JSON-RPC request sent and the parsed value posted to that method's LiveData. The
 * calls, their LiveData and the expected rows sit in three parallel arrays read with the same
 * index. One reply is queued just before each call, so the server's queue pairs replies with
 * requests in order. The view model is then fetched again from Koin to check that error bodies
 * become Error results and that the index passed to sendTransaction travels with each result.
 */
package com.bravarex.wallet.net;

import androidx.lifecycle.LiveData;
import com.bravarex.base.net.HttpResult;
import com.bravarex.wallet.vm.GoViewModel;
import java.util.Arrays;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.koin.java.KoinJavaComponent.get;

/** The seven GoViewModel calls; goCall/goCallIndex. */
@RunWith(RobolectricTestRunner.class)
public class GoViewModelTest {
    @Test
    public void eachCallSendsTheRepositoryRpcAndPostsTheParsedResult() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // The global domain redirects requests that carry no domain header of their own to the
        // loopback server.
        RetrofitUrlManager.getInstance().setGlobalDomain(server.url("/").toString());
        // Taken from the app's Koin graph, so the real repository and Retrofit client are used.
        GoViewModel vm = get(GoViewModel.class);
        // tx is a deliberately unclosed JSON prefix that later fields are appended to; pay nests
        // it again as rawdata.payload, so in the Transport rows cointype and tokensymbol appear
        // both at top level and inside payload.
        String tx = "{\"cointype\":\"BTY\",\"tokensymbol\":\"T\",";
        String pay = "\"rawdata\":{\"payload\":" + tx + "\"from\":\"f\",\"to\":\"t\"";
        // calls[i], data[i] and want[i] must describe the same request; reordering one array alone
        // breaks every check in the loop.
        Runnable[] calls = {
                () -> vm.cacheSendParacrossTx("BTY", "a", "p", "x", Arrays.asList("s1", "s2")),
                () -> vm.getMempool(true),
                () -> vm.queryParacrossTxStatus("BTY", "a"),
                () -> vm.queryTransactions("BTY", "T", "a", 1, 0, 20, 3),
                () -> vm.queryTxHistoryCount("BTY", "T", "f", "t"),
                () -> vm.queryTxHistoryDetail("BTY", "T", "f", "t", 0, 20, 3),
                () -> vm.sendTransaction("raw", 7)};
        LiveData<?>[] data = {vm.getCacheSendParacrossTx(), vm.getGetMempool(), vm.getQueryParacrossTxStatus(),
                vm.getQueryTransactions(), vm.getQueryTxHistoryCount(), vm.getQueryTxHistoryDetail(),
                vm.getSendTransaction()};
        // Columns: URL path, RPC method, params as org.json prints them, and the reply body.
        // Params are compared as text, so field order and null fields such as token:null must
        // match exactly.
        String[][] want = {
                {"/goapi", "Wallet.CacheSendParacrossTx", "{\"cointype\":\"BTY\",\"address\":\"a\",\"paraName\":\"p\","
                        + "\"crossType\":\"x\",\"signedRawtx\":[\"s1\",\"s2\"]}", "{\"result\":true}"},
                {"/api", "Chain33.GetMempool", "[{\"isAll\":true}]", "{\"result\":{\"txs\":[{\"hash\":\"h1\"}]}}"},
                {"/goapi", "Wallet.QueryParacrossTxStatus", "{\"cointype\":\"BTY\",\"address\":\"a\"}", "{\"result\":[{}]}"},
                {"/goapi", "Wallet.QueryTransactionsByaddress", tx + "\"address\":\"a\",\"type\":1,\"direction\":0,"
                        + "\"count\":20,\"index\":3}", "{\"result\":[{},{}]}"},
                {"/goapi", "Wallet.Transport", tx + pay + "},\"method\":\"QueryTxHistoryCount\"}}", "{\"result\":\"5\"}"},
                {"/goapi", "Wallet.Transport", tx + pay + ",\"direction\":0,\"count\":20,\"index\":3},"
                        + "\"method\":\"QueryTxHistoryDetail\"}}", "{\"result\":{}}"},
                {"/api", "Chain33.SendTransaction", "[{\"data\":\"raw\",\"token\":null}]", "{\"result\":\"0xh\"}"}};
        for (int i = 0; i < calls.length; i++) {
            // Queued before the call runs, so the reply is already waiting when the asynchronous
            // request arrives.
            server.enqueue(new MockResponse().setBody(want[i][3]));
            calls[i].run();
            // Waiting for the posted value first means the request has completed; the 5-second
            // take then returns null instead of blocking if nothing was sent.
            assertNotNull(NetworkTest.await(data[i]));
            RecordedRequest r = server.takeRequest(5, SECONDS);
            assertEquals(want[i][0], r.getPath());
            JSONObject body = new JSONObject(r.getBody().readUtf8());
            assertEquals("2.0", body.getString("jsonrpc"));
            assertEquals(want[i][1], body.getString("method"));
            // get(...).toString() re-serializes params, so both the array and the object forms
            // compare as text.
            assertEquals(want[i][2], body.get("params").toString());
        }
        // The LiveData still hold their values after the loop, so the parsed replies are checked
        // here: true, hash h1, then one and two list items.
        assertEquals(true, vm.getCacheSendParacrossTx().getValue().data());
        assertEquals("h1", vm.getGetMempool().getValue().getResult().getTxs().get(0).getHash());
        assertEquals(1, vm.getQueryParacrossTxStatus().getValue().data().size());
        assertEquals(2, vm.getQueryTransactions().getValue().data().size());
        assertEquals("Success(data=5)", vm.getQueryTxHistoryCount().getValue().toString());
        assertNotNull(vm.getQueryTxHistoryDetail().getValue().data());
        HttpResult<String> sent = vm.getSendTransaction().getValue();
        // The second argument of sendTransaction, 7, comes back as the result's index, kept apart
        // from the data.
        assertEquals("Success(data=0xh) 7", sent + " " + sent.getIndex());

        // await returns at once if a value is already present, so these error checks need LiveData
        // without an earlier result; that is why the view model is fetched again.
        GoViewModel failing = get(GoViewModel.class);
        // A body with an error field and no result becomes Error carrying the error text.
        server.enqueue(new MockResponse().setBody("{\"error\":\"busy\"}"));
        failing.queryTxHistoryCount("BTY", "T", "f", "t");
        assertEquals("Error(e=busy)", NetworkTest.await(failing.getQueryTxHistoryCount()).toString());
        server.enqueue(new MockResponse().setBody("{\"error\":\"bad tx\"}"));
        failing.sendTransaction("raw", 9);
        HttpResult<String> bad = NetworkTest.await(failing.getSendTransaction());
        assertEquals("Error(e=bad tx) 9", bad + " " + bad.getIndex());
        // The earlier result still reports 7 after the call with index 9, so each result keeps its
        // own index.
        assertEquals(7, sent.getIndex());
        server.shutdown();
    }
}

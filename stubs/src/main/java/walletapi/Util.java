// Stand-in for walletapi.Util of the Go wallet library (gomobile), which is not served. It holds
// the node URL that GoUtils sets and makes the node calls of the Walletapi stand-in: JSON-RPC
// POSTs to that URL, or to the host of the URL manager's global domain when a run sets one (the
// request form is described at the top of Walletapi.java).
package walletapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Util {
    private static final AtomicLong nextId = new AtomicLong(1);
    /** Goes through the URL manager, so a run's global domain points the node calls at its machine. */
    private static final OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder()).build();

    private String node;

    public void setNode(String node) {
        this.node = node;
    }

    /** Posts {"jsonrpc":"2.0","id":n,"method":method,"params":[params]} and returns the reply bytes. */
    byte[] call(String method, JsonObject params) throws IOException {
        if (node == null || node.isEmpty()) throw new IOException("no node URL set");
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("jsonrpc", "2.0");
        request.put("id", nextId.getAndIncrement());
        request.put("method", method);
        request.put("params", Collections.singletonList(params));
        RequestBody body = RequestBody.create(MediaType.get("application/json"), new Gson().toJson(request));
        try (Response reply = client.newCall(new Request.Builder().url(node).post(body).build()).execute()) {
            if (!reply.isSuccessful()) throw new IOException("node " + node + " answered HTTP " + reply.code());
            return reply.body().bytes();
        }
    }
}

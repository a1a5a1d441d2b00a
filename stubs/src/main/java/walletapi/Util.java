// Stand-in for walletapi.Util of the Go wallet library (gomobile), which is not served. It holds
// the node URL that GoUtils sets and makes the node calls of the Walletapi stand-in: JSON-RPC
// POSTs to that URL (the request form is described at the top of Walletapi.java).
package walletapi;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Util {
    private static final AtomicLong nextId = new AtomicLong(1);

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
        byte[] body = new Gson().toJson(request).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(node).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("node " + node + " answered HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) reply.write(buffer, 0, n);
                return reply.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }
}

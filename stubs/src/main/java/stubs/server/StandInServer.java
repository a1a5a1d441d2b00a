/*
 * Stand-in for the servers the app talks to and that can't be had here: the custodial deposit
 * backend (Retrofit domains "deposit" and "deposit_java"), the app API (BService, Apis) and the
 * chain node (GoService's Chain33.* and Wallet.* JSON-RPC, and the node calls of the walletapi
 * stand-in, see walletapi/Walletapi.java). One JDK HttpServer on 127.0.0.1, port chosen at start.
 * It answers from state it keeps, seeded from stubs/server/seed.json on the class path: users by
 * bearer token (their assets, deposit addresses and records per currency), the known currencies
 * with their withdrawal fees, the latest app version and address balances on the chain.
 *
 * REST replies are {code, data, msg} (0 = success); a missing or unknown bearer token answers 401.
 * A JSON-RPC POST ({"method":..}, any path) is answered {id, result, error}. Sent transactions must
 * have the walletapi stand-in's signed form (raw || pub || r || s); they wait SETTLE_MS in the
 * mempool, then move to the history (balances follow raws made by Wallet.CreateRawTransaction).
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

import walletapi.Walletapi;

public final class StandInServer {
    static final long SETTLE_MS = 3000;
    private static final ECDomainParameters CURVE = new ECDomainParameters(Sign.CURVE_PARAMS.getCurve(), Sign.CURVE_PARAMS.getG(), Sign.CURVE_PARAMS.getN());
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final LinkedList<JsonObject> mempool = new LinkedList<>(), history = new LinkedList<>();
    private final Map<String, List<String>> paracross = new HashMap<>();
    private final Set<String> imported = new HashSet<>();
    private long height;

    private StandInServer(JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement u : seed.getAsJsonArray("users")) users.put(str(u.getAsJsonObject(), "token"), u.getAsJsonObject());
        height = seed.get("height").getAsLong();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port with a fresh copy of the seed. */
    public static StandInServer start() throws IOException {
        try (InputStreamReader in = new InputStreamReader(StandInServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new StandInServer(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    /** Base URL, "http://127.0.0.1:port/". */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    /** The bearer token of the seed's first user. */
    public String seedToken() {
        return str(seed.getAsJsonArray("users").get(0).getAsJsonObject(), "token");
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject rpc = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
            synchronized (this) {
                // Settling happens only here, when a request comes in, so a transaction that has
                // waited SETTLE_MS leaves the mempool at the next request. A real chain node makes
                // blocks on its own, without waiting for a client call.
                settle();
                if (rpc != null && rpc.has("method")) {
                    JsonElement params = rpc.has("params") ? rpc.get("params") : new JsonObject();
                    if (params.isJsonArray()) params = params.getAsJsonArray().get(0);
                    try {
                        reply = obj("id", rpc.get("id"), "result", call(str(rpc, "method"), params.getAsJsonObject()), "error", null);
                    } catch (RpcError e) {
                        reply = obj("id", rpc.get("id"), "result", null, "error", e.getMessage());
                    }
                } else {
                    Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                    if (rpc == null) p.putAll(form(body));
                    reply = rest(ex, ex.getRequestURI().getPath(), p);
                    int code = reply.get("code").getAsInt();
                    if (code == 401 || code == 404) status = code;
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = result(500, null, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- REST: the deposit backend and the app API

    private JsonObject rest(HttpExchange ex, String path, Map<String, String> p) {
        if (path.equals("/interface/app/update-version") || path.equals("/v1/data/version")) {
            return ok(seed.get("version"));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject user = auth != null && auth.startsWith("Bearer ") ? users.get(auth.substring(7)) : null;
        if (user == null) return result(401, null, "missing or unknown token");
        switch (path) {
            case "/v1/user/info":
                return ok(obj("id", user.get("id"), "mobile", user.get("mobile"), "email", user.get("email"), "avatar_url", user.get("avatar_url")));
            case "/v1/fleet/brief-info":
                return ok(user.get("fleet"));
            case "/v1/user/invite-info":
                return ok(user.get("invite"));
            case "/v1/user/validate-pay-password":
                return payPasswordOk(user, p.get("pay_password")) ? ok(null) : result(10002, null, "wrong pay password");
            case "/v1/coin/get-fee-config": {
                JsonElement fee = seed.getAsJsonObject("fees").get(String.valueOf(p.get("name")));
                return fee == null ? result(10001, null, "unknown currency: " + p.get("name")) : ok(obj("fee", fee));
            }
            default:
        }
        String currency = p.get("currency");
        if (!path.startsWith("/v1/coin/")) return result(404, null, "no such path: " + path);
        JsonObject rates = seed.getAsJsonObject("rates");
        if (currency == null || !rates.has(currency)) return result(10001, null, "unknown currency: " + currency);
        JsonObject coins = user.getAsJsonObject("coins");
        if (!coins.has(currency)) coins.add(currency, obj("active", "0", "address", "", "records", new JsonArray()));
        JsonObject coin = coins.getAsJsonObject(currency);
        BigDecimal active = new BigDecimal(str(coin, "active"));
        switch (path) {
            case "/v1/coin/assets":
                return ok(obj("active", active.toPlainString(), "value", "¥" + active.multiply(rates.get(currency).getAsBigDecimal()).setScale(2, RoundingMode.DOWN).toPlainString()));
            case "/v1/coin/get-address":
                return ok(obj("address", coin.get("address")));
            case "/v1/coin/get-record": {
                JsonArray records = coin.getAsJsonArray("records"), page = new JsonArray();
                int size = Math.max(1, Integer.parseInt(p.getOrDefault("size", "20"))), from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
                for (int i = Math.max(0, from); i < records.size() && i < from + size; i++) page.add(records.get(i));
                return ok(obj("data", page));
            }
            case "/v1/coin/withdraw": {
                if (!payPasswordOk(user, p.get("payword"))) return result(10002, null, "wrong pay password");
                BigDecimal amount = decimal(p.get("amount")), fee = decimal(p.getOrDefault("fee", "0"));
                if (amount == null || fee == null || amount.signum() <= 0 || fee.signum() < 0) return result(10003, null, "bad amount or fee");
                if (amount.add(fee).compareTo(active) > 0) return result(10004, null, "insufficient balance");
                if (p.getOrDefault("opp_address", "").isEmpty()) return result(10005, null, "no address");
                coin.addProperty("active", active.subtract(amount).subtract(fee).toPlainString());
                JsonObject record = obj("create_at", System.currentTimeMillis() / 1000, "type", 1, "amount", amount.toPlainString(), "category_name", currency,
                        "chain", currency, "status", 0, "opp_address", p.get("opp_address"));
                JsonArray records = new JsonArray();
                records.add(record);
                records.addAll(coin.getAsJsonArray("records"));
                coin.add("records", records);
                return ok(record);
            }
            default:
                return result(404, null, "no such path: " + path);
        }
    }

    private static boolean payPasswordOk(JsonObject user, String password) {
        return password != null && password.equals(str(user, "pay_password"));
    }

    private static JsonObject ok(JsonElement data) {
        return result(0, data, "success");
    }

    private static JsonObject result(int code, JsonElement data, String msg) {
        return obj("code", code, "data", data, "msg", msg);
    }

    /** An object of the given key/value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    // ---- JSON-RPC: the chain node and the wallet backend

    private Object call(String method, JsonObject p) throws RpcError {
        switch (method) {
            case "Chain33.SendTransaction":
                return accept(str(p, "data"));
            case "Wallet.SendRawTransaction":
                return accept(str(p, "signedTx"));
            case "Chain33.GetMempool":
                return obj("txs", mempool);
            case "Wallet.CacheSendParacrossTx": {
                List<String> hashes = paracross.computeIfAbsent(str(p, "address"), k -> new ArrayList<>());
                JsonElement txs = p.get("signedRawtx");
                if (txs == null || !txs.isJsonArray() || txs.getAsJsonArray().size() == 0) throw new RpcError("no signedRawtx");
                for (JsonElement tx : txs.getAsJsonArray()) hashes.add(accept(tx.getAsString()));
                return true;
            }
            case "Wallet.QueryParacrossTxStatus": {
                JsonArray r = new JsonArray();
                for (String hash : paracross.getOrDefault(str(p, "address"), new ArrayList<>())) r.add(obj("txid", hash, "status", find(history, hash) != null ? 1 : 0));
                return r;
            }
            case "Wallet.Transport": {
                JsonObject raw = p.getAsJsonObject("rawdata");
                JsonObject q = raw == null ? null : raw.getAsJsonObject("payload");
                if (q == null) throw new RpcError("no rawdata payload");
                List<JsonObject> txs = select(q, str(q, "from"), str(q, "to"));
                if ("QueryTxHistoryCount".equals(str(raw, "method"))) return String.valueOf(txs.size());
                if (!"QueryTxHistoryDetail".equals(str(raw, "method"))) throw new RpcError("unknown transport method " + str(raw, "method"));
                return obj("total", txs.size(), "txs", page(txs, q));
            }
            case "Wallet.QueryTransactionsByaddress":
                return page(select(p, str(p, "address"), str(p, "address")), p);
            case "Wallet.QueryTransactionByTxid": {
                JsonObject tx = find(mempool, str(p, "txid"));
                if (tx == null) tx = find(history, str(p, "txid"));
                if (tx == null) throw new RpcError("ErrTxNotExist");
                return tx;
            }
            case "Wallet.CreateRawTransaction": {
                for (String k : new String[]{"from", "to", "amount"}) if (!p.has(k) || str(p, k).isEmpty()) throw new RpcError("no " + k);
                return Numeric.toHexStringNoPrefix(p.toString().getBytes(StandardCharsets.UTF_8));
            }
            case "Wallet.ImportAddress":
                return imported.add(str(p, "address"));
            case "Wallet.ImportMulAddress":
                return imported.add(str(p, "mulAddr"));
            case "Wallet.DeleteMulAddress":
                return imported.remove(str(p, "mulAddr"));
            case "Wallet.GetBalance":
                return obj("address", str(p, "address"), "balance", balance(str(p, "address"), symbol(p)).toPlainString());
            case "Wallet.QueryTokenListByAddr": {
                JsonObject held = seed.getAsJsonObject("balances").getAsJsonObject(str(p, "address"));
                JsonArray r = new JsonArray();
                if (held != null) for (String token : held.keySet()) r.add(token);
                return r;
            }
            default:
                throw new RpcError("unknown method " + method);
        }
    }

    /** Checks the signed form and signature, puts the transaction in the mempool, returns its hash. */
    private String accept(String signedHex) throws RpcError {
        byte[] b;
        try {
            b = Numeric.hexStringToByteArray(signedHex);
        } catch (RuntimeException e) {
            throw new RpcError("ErrTxFormat: not hex");
        }
        int n = b.length - 97;
        if (n <= 0) throw new RpcError("ErrTxFormat: too short for raw || pub || r || s");
        byte[] raw = Arrays.copyOf(b, n), pub = Arrays.copyOfRange(b, n, n + 33);
        byte[] sha = Hash.sha256(raw);
        String from;
        try {
            ECDSASigner verifier = new ECDSASigner();
            verifier.init(false, new ECPublicKeyParameters(CURVE.getCurve().decodePoint(pub), CURVE));
            if (!verifier.verifySignature(sha, new BigInteger(1, Arrays.copyOfRange(b, n + 33, n + 65)), new BigInteger(1, Arrays.copyOfRange(b, n + 65, n + 97)))) {
                throw new IllegalArgumentException("signature does not match");
            }
            from = Walletapi.pubToAddress_v2("BTY", pub);
        } catch (Exception e) {
            throw new RpcError("ErrSign: " + e.getMessage());
        }
        String hash = Numeric.toHexString(sha);
        if (find(mempool, hash) != null || find(history, hash) != null) throw new RpcError("ErrTxExist");
        JsonObject body = new JsonObject();
        try {
            body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException notJson) {
            // a raw transaction not made by Wallet.CreateRawTransaction: only its signer is known
        }
        BigDecimal amount = new BigDecimal(body.has("amount") ? str(body, "amount") : "0"), fee = new BigDecimal(body.has("fee") ? str(body, "fee") : "0");
        JsonObject tx = obj("hash", hash, "from", body.has("from") ? str(body, "from") : from, "to", body.has("to") ? str(body, "to") : "",
                "amount", amount.movePointRight(8).longValue(), "amountfmt", amount.toPlainString(), "fee", fee.movePointRight(8).longValue(), "feefmt", fee.toPlainString(),
                "tokensymbol", body.has("cointype") ? symbol(body) : "BTY", "execer", body.has("execer") ? str(body, "execer") : "coins", "rawPayload", Numeric.toHexString(raw),
                "signature", obj("ty", 1, "pubkey", Numeric.toHexString(pub), "signature", Numeric.toHexString(Arrays.copyOfRange(b, n + 33, b.length))),
                "time", System.currentTimeMillis(), "expire", 0);
        mempool.add(tx);
        return hash;
    }

    /** Moves mempool entries older than SETTLE_MS to the history, newest first, in a new block. */
    private void settle() {
        long now = System.currentTimeMillis();
        while (!mempool.isEmpty() && now - mempool.getFirst().get("time").getAsLong() >= SETTLE_MS) {
            JsonObject tx = mempool.removeFirst();
            // Each settled transaction gets a block height of its own, so the height rises by one
            // per transaction. A real chain can put many transactions into one block.
            tx.addProperty("height", ++height);
            tx.addProperty("blocktime", now / 1000);
            history.addFirst(tx);
        }
    }

    /** The seed's balance, plus what settled transactions brought in, less what they took out. */
    private BigDecimal balance(String address, String token) {
        JsonObject held = seed.getAsJsonObject("balances").getAsJsonObject(address);
        BigDecimal b = held != null && held.has(token) ? held.get(token).getAsBigDecimal() : BigDecimal.ZERO;
        for (JsonObject tx : history) {
            if (!token.equals(str(tx, "tokensymbol"))) continue;
            if (address.equals(str(tx, "to"))) b = b.add(new BigDecimal(str(tx, "amountfmt")));
            if (address.equals(str(tx, "from"))) b = b.subtract(new BigDecimal(str(tx, "amountfmt"))).subtract(new BigDecimal(str(tx, "feefmt")));
        }
        return b;
    }

    /** Settled transactions of q's token sent from `from` or to `to`, newest first. */
    private List<JsonObject> select(JsonObject q, String from, String to) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject tx : history) {
            boolean mine = (from != null && !from.isEmpty() && from.equals(str(tx, "from"))) || (to != null && !to.isEmpty() && to.equals(str(tx, "to")));
            if (mine && symbol(q).equals(str(tx, "tokensymbol"))) r.add(tx);
        }
        return r;
    }

    /** count entries from index; direction 1 reads oldest first. */
    private static JsonArray page(List<JsonObject> txs, JsonObject q) {
        List<JsonObject> list = new ArrayList<>(txs);
        if (q.has("direction") && q.get("direction").getAsInt() == 1) Collections.reverse(list);
        int index = q.has("index") ? q.get("index").getAsInt() : 0, count = q.has("count") ? q.get("count").getAsInt() : list.size();
        JsonArray r = new JsonArray();
        for (int i = Math.max(0, index); i < list.size() && i < index + count; i++) r.add(list.get(i));
        return r;
    }

    private static String symbol(JsonObject q) {
        String token = str(q, "tokensymbol");
        return token == null || token.isEmpty() ? String.valueOf(str(q, "cointype")) : token;
    }

    private static JsonObject find(List<JsonObject> txs, String hash) {
        for (JsonObject tx : txs) if (tx.get("hash").getAsString().equals(hash)) return tx;
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> r = new HashMap<>();
        if (raw == null || raw.isEmpty()) return r;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) r.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return r;
    }

    private static final class RpcError extends Exception {
        RpcError(String message) {
            super(message);
        }
    }
}

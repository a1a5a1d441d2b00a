// Stand-in for walletapi.Walletapi, the entry class of the Go wallet library (gomobile). The
// library is the maker's and is not served, so its calls that project code makes (through GoUtils,
// UtilsKt and BatchDealActivity) are written here, with the real work done by web3j crypto,
// BouncyCastle and javax.crypto. The natives of the generated SignData and GWithoutTx are
// played by Robolectric shadows (stubs.shadows); their values are read here through their getters.
//
// Keys and addresses: BIP39 mnemonics (English word list), BIP32 keys on secp256k1 at
// m/44'/coin'/0'/0/index (coin: BTC 0, ETH 60, BTY 13107). Public keys are the 33-byte compressed
// form. Address of "ETH": "0x" + hex of the last 20 bytes of Keccak-256 of the 64-byte public key;
// of any other coin: Base58Check of version byte 0 + RIPEMD-160(SHA-256(compressed public key)).
//
// Passwords and seeds: encPasswd(p) = SHA-256(UTF-8 p), the password key (32 bytes);
// passwdHash(k) = hex SHA-256(k), the stored hash; checkPasswd(p, h) compares
// passwdHash(encPasswd(p)) with h. seedEncKey(k, p) gives the seed key for password p: k itself,
// after checking k == encPasswd(p). encKey(clear, key) is AES-256-GCM with a random 12-byte IV:
// IV || ciphertext+tag; decKey/seedDecKey(key, cipher) reverse it (a wrong key throws).
// A wallet is stored as: password = passwdHash(encPasswd(p)),
// mnem = hex(encKey(UTF-8 mnemonic, seedEncKey(encPasswd(p), UTF-8 p))), and opened with
// seedDecKey(encPasswd(p), hexTobyte(mnem)).
//
// Signed-transaction form (what signRawTransaction returns and what a stand-in node checks):
//   lower-case hex of  raw || pub || r || s
//   raw: the unsigned transaction bytes; pub: the signer's 33-byte compressed secp256k1 public
//   key; r, s: 32 bytes each, the ECDSA signature (low s) of SHA-256(raw) by that key.
//   So the last 97 bytes are pub || r || s and everything before them is the raw transaction.
//   The transaction hash is "0x" + hex SHA-256(raw). SignData's AddressID does not change it.
// Group without fee (coinsWithoutTxGroup): the inner transaction (GWithoutTx.RawTx, hex) is signed
//   with Txpriv; then raw' = UTF-8 JSON {"execer":NoneExecer,"fee":Fee,"tx":"<inner signed hex>"}
//   is signed with Feepriv in the same form. The group's txId is the hash of raw'.
//
// Node calls: a JSON-RPC POST to the node URL set on the call's Util,
//   {"jsonrpc":"2.0","id":n,"method":M,"params":[{...}]}, answering the reply bytes unchanged:
//   Wallet.CreateRawTransaction  {cointype, tokensymbol, from, to, amount, fee, note}
//   Wallet.SendRawTransaction    {cointype, tokensymbol, signedTx}   (signed form above)
//   Wallet.QueryTransactionByTxid {cointype, tokensymbol, txid}
//   Wallet.QueryTransactionsByaddress {cointype, tokensymbol, address, type, direction, count, index}
//   Wallet.ImportAddress         {cointype, address, appid, appSymbol}
//   Wallet.ImportMulAddress / Wallet.DeleteMulAddress {appid, appSymbol, mulAddr}  (result: true)
//   Wallet.GetBalance            {cointype, tokensymbol, address}
//   Wallet.QueryTokenListByAddr  {cointype, address}
package walletapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import go.Seq;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.math.ec.ECPoint;
import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.ECDSASignature;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.MnemonicUtils;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Walletapi {
    private static final SecureRandom random = new SecureRandom();
    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private Walletapi() {
    }

    /** Called by the generated classes to load the library; nothing native is loaded here. */
    public static void touch() {
    }

    // ---- conversions

    public static String byteTohex(byte[] b) {
        StringBuilder hex = new StringBuilder(b.length * 2);
        for (byte x : b) hex.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        return hex.toString();
    }

    public static byte[] hexTobyte(String hex) throws Exception {
        String h = hex.startsWith("0x") || hex.startsWith("0X") ? hex.substring(2) : hex;
        if (h.length() % 2 != 0 || !h.matches("[0-9a-fA-F]*")) throw new Exception("not a hex string");
        return Numeric.hexStringToByteArray(h);
    }

    public static String byteTostring(byte[] b) throws Exception {
        return new String(b, StandardCharsets.UTF_8);
    }

    public static byte[] stringTobyte(String s) throws Exception {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    // ---- mnemonic, keys, addresses

    /** A new English BIP39 mnemonic from bits of entropy (128, 160, 192, 224 or 256). */
    public static String newMnemonicString(long bits, long language) throws Exception {
        if (language != 0) throw new Exception("only the English word list (language 0) is available");
        if (bits < 128 || bits > 256 || bits % 32 != 0) throw new Exception("bad entropy size " + bits);
        byte[] entropy = new byte[(int) bits / 8];
        random.nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    /**
     * The HD wallet of a mnemonic for a coin type.
     */
    public static HDWallet newWalletFromMnemonic_v2(String cointype, String mnemonic) throws Exception {
        if (!MnemonicUtils.validateMnemonic(mnemonic)) throw new Exception("not a valid mnemonic");
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(MnemonicUtils.generateSeed(mnemonic, ""));
        int hardened = Bip32ECKeyPair.HARDENED_BIT;
        int[] path = {44 | hardened, coinIndex(cointype) | hardened, hardened, 0};
        return new HDWallet(Bip32ECKeyPair.deriveKeyPair(master, path));
    }

    private static int coinIndex(String cointype) throws Exception {
        switch (cointype) {
            case "BTC":
                return 0;
            case "ETH":
                return 60;
            case "BTY":
                return 13107;
            default:
                throw new Exception("unknown coin type " + cointype);
        }
    }

    /** The 33-byte compressed public key of a private key. */
    public static byte[] privkeyToPub_v2(String cointype, byte[] priv) throws Exception {
        if (priv == null || priv.length != 32) throw new Exception("a private key has 32 bytes");
        return Sign.publicPointFromPrivate(new BigInteger(1, priv)).getEncoded(true);
    }

    public static String pubToAddress_v2(String cointype, byte[] pub) throws Exception {
        ECPoint point = Sign.CURVE_PARAMS.getCurve().decodePoint(pub);
        if ("ETH".equals(cointype)) {
            byte[] raw = point.getEncoded(false);
            byte[] hash = Hash.sha3(Arrays.copyOfRange(raw, 1, raw.length));
            return "0x" + byteTohex(Arrays.copyOfRange(hash, 12, 32));
        }
        RIPEMD160Digest ripemd = new RIPEMD160Digest();
        byte[] sha = sha256(point.getEncoded(true));
        byte[] payload = new byte[21];
        ripemd.update(sha, 0, sha.length);
        ripemd.doFinal(payload, 1);
        byte[] check = sha256(sha256(payload));
        byte[] full = Arrays.copyOf(payload, 25);
        System.arraycopy(check, 0, full, 21, 4);
        return base58(full);
    }

    private static String base58(byte[] data) {
        StringBuilder out = new StringBuilder();
        BigInteger n = new BigInteger(1, data);
        BigInteger base = BigInteger.valueOf(58);
        while (n.signum() > 0) {
            BigInteger[] qr = n.divideAndRemainder(base);
            out.append(BASE58.charAt(qr[1].intValue()));
            n = qr[0];
        }
        for (int i = 0; i < data.length && data[i] == 0; i++) out.append('1');
        return out.reverse().toString();
    }

    // ---- signing

    /** Signs SignData's Data with its PrivKey (hex) in the signed form described at the top. */
    public static String signRawTransaction(Seq.Proxy signData) throws Exception {
        byte[] data = (byte[]) read(signData, "getData");
        String privKey = (String) read(signData, "getPrivKey");
        if (data == null) throw new Exception("no transaction to sign");
        return byteTohex(sign(data, privKey));
    }

    /** Signs GWithoutTx's RawTx with Txpriv and wraps it in a fee transaction signed with Feepriv. */
    public static GsendTxResp coinsWithoutTxGroup(Seq.Proxy gWithoutTx) throws Exception {
        String rawTx = (String) read(gWithoutTx, "getRawTx");
        if (rawTx == null) throw new Exception("no transaction to sign");
        byte[] inner = sign(hexTobyte(rawTx), (String) read(gWithoutTx, "getTxpriv"));
        JsonObject group = new JsonObject();
        group.addProperty("execer", (String) read(gWithoutTx, "getNoneExecer"));
        group.addProperty("fee", (Double) read(gWithoutTx, "getFee"));
        group.addProperty("tx", byteTohex(inner));
        byte[] raw = group.toString().getBytes(StandardCharsets.UTF_8);
        byte[] outer = sign(raw, (String) read(gWithoutTx, "getFeepriv"));
        return new GsendTxResp("0x" + byteTohex(sha256(raw)), byteTohex(outer));
    }

    /** No project code fills a GsendTx, so there is never a transaction to group. */
    public static GsendTxResp coinsTxGroup(GsendTx gsendTx) throws Exception {
        throw new Exception("the group holds no transactions");
    }

    private static Object read(Object handle, String getter) throws Exception {
        return handle.getClass().getMethod(getter).invoke(handle);
    }

    private static byte[] sign(byte[] raw, String privKeyHex) throws Exception {
        if (privKeyHex == null || privKeyHex.isEmpty()) throw new Exception("no private key");
        byte[] priv = hexTobyte(privKeyHex);
        if (priv.length != 32) throw new Exception("a private key has 32 bytes");
        ECKeyPair key = ECKeyPair.create(priv);
        ECDSASignature signature = key.sign(sha256(raw));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(raw);
        out.write(privkeyToPub_v2(null, priv));
        out.write(Numeric.toBytesPadded(signature.r, 32));
        out.write(Numeric.toBytesPadded(signature.s, 32));
        return out.toByteArray();
    }

    // ---- passwords and seed encryption

    public static byte[] encPasswd(String passwd) throws Exception {
        return sha256(passwd.getBytes(StandardCharsets.UTF_8));
    }

    public static String passwdHash(byte[] encPasswd) throws Exception {
        return byteTohex(sha256(encPasswd));
    }

    public static boolean checkPasswd(String passwd, String passwdHash) throws Exception {
        byte[] hash = passwdHash(encPasswd(passwd)).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(hash, passwdHash.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] seedEncKey(byte[] encPasswd, byte[] passwd) throws Exception {
        if (!MessageDigest.isEqual(encPasswd, sha256(passwd))) throw new Exception("the key is not this password's");
        return encPasswd.clone();
    }

    public static byte[] encKey(byte[] clearText, byte[] key) throws Exception {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(clearText);
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return out;
    }

    public static byte[] decKey(byte[] key, byte[] cipherText) throws Exception {
        if (cipherText.length < 12 + 16) throw new Exception("cipher text too short");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, cipherText, 0, 12));
        return cipher.doFinal(cipherText, 12, cipherText.length - 12);
    }

    public static byte[] seedDecKey(byte[] key, byte[] cipherText) throws Exception {
        return decKey(key, cipherText);
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    // ---- node calls

    public static byte[] createRawTransaction(WalletTx tx) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("cointype", tx.cointype);
        p.addProperty("tokensymbol", tx.tokenSymbol);
        p.addProperty("from", tx.tx.from);
        p.addProperty("to", tx.tx.to);
        p.addProperty("amount", tx.tx.amount);
        p.addProperty("fee", tx.tx.fee);
        p.addProperty("note", tx.tx.note);
        return tx.util.call("Wallet.CreateRawTransaction", p);
    }

    public static byte[] sendRawTransaction(WalletSendTx tx) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("cointype", tx.cointype);
        p.addProperty("tokensymbol", tx.tokenSymbol);
        p.addProperty("signedTx", tx.signedTx);
        return tx.util.call("Wallet.SendRawTransaction", p);
    }

    public static byte[] queryTransactionByTxid(WalletQueryByTxid q) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("cointype", q.cointype);
        p.addProperty("tokensymbol", q.tokenSymbol);
        p.addProperty("txid", q.txid);
        return q.util.call("Wallet.QueryTransactionByTxid", p);
    }

    public static byte[] queryTransactionsByaddress(WalletQueryByAddr q) throws Exception {
        QueryByPage page = q.queryByPage;
        JsonObject p = new JsonObject();
        p.addProperty("cointype", page.cointype);
        p.addProperty("tokensymbol", page.tokenSymbol);
        p.addProperty("address", page.address);
        p.addProperty("type", page.type);
        p.addProperty("direction", page.direction);
        p.addProperty("count", page.count);
        p.addProperty("index", page.index);
        return q.util.call("Wallet.QueryTransactionsByaddress", p);
    }

    public static byte[] importaddress(WalletImporAddr a) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("cointype", a.cointype);
        p.addProperty("address", a.addrinfo.addr);
        p.addProperty("appid", a.addrinfo.appid);
        p.addProperty("appSymbol", a.addrinfo.appSymbol);
        return a.util.call("Wallet.ImportAddress", p);
    }

    /** True when the node answers result true. A failed call throws (GoUtils does not catch). */
    public static boolean deleteMulAddress(WalletMulAddr a) {
        return mulAddressCall("Wallet.DeleteMulAddress", a);
    }

    public static boolean imortMulAddress(WalletMulAddr a) {
        return mulAddressCall("Wallet.ImportMulAddress", a);
    }

    private static boolean mulAddressCall(String method, WalletMulAddr a) {
        JsonObject p = new JsonObject();
        p.addProperty("appid", a.appid);
        p.addProperty("appSymbol", a.appSymbol);
        p.addProperty("mulAddr", a.mulAddr);
        try {
            JsonObject reply = JsonParser.parseString(new String(a.util.call(method, p), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement result = reply.get("result");
            JsonElement error = reply.get("error");
            return (error == null || error.isJsonNull()) && result != null && result.isJsonPrimitive() && result.getAsBoolean();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static byte[] getbalance(WalletBalance b) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("cointype", b.cointype);
        p.addProperty("tokensymbol", b.tokenSymbol);
        p.addProperty("address", b.address);
        return b.util.call("Wallet.GetBalance", p);
    }

    public static byte[] queryTokenListByAddr(WalletTokens t, Util util) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("cointype", t.cointype);
        p.addProperty("address", t.address);
        return util.call("Wallet.QueryTokenListByAddr", p);
    }
}

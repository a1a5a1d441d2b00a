/*
 * Follows the wallet crypto path as the app uses it. A wallet is stored with a hashed password and
 * a mnemonic encrypted under a password-derived key, then reopened. Its derived private key,
 * public key, address and transaction signature are checked against fixed values and by an
 * independent ECDSA check with Bouncy Castle on web3j's secp256k1 parameters. store saves the
 * wallet and records its id in MMKV, which getUsingWallet and the coin lookups read. The other
 * tests check that coin lookups follow the wallet in use and that the node send call reaches the
 * host set at run time.
 */
package com.bravarex.wallet.wallet;

import com.bravarex.base.utils.MMkvUtil;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.db.entity.PWallet;
import com.bravarex.wallet.manager.GoManager;
import com.bravarex.wallet.utils.GoUtils;

import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.ECDSASigner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Sign;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import walletapi.SignData;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WalletCryptoTest {
    /**
     * The same mnemonic is used in WebTest, which expects the same BTY address.
     */
    static final String MNEM = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    /** Stores a wallet as the app does and makes it the one in use. */
    static PWallet store(String name, String pw) {
        PWallet w = new PWallet();
        w.setName(name);
        // Only passwdHash(encPasswd(pw)) is kept, and checkPasswd compares a typed password
        // against it.
        w.setPassword(GoUtils.passwdHash(GoUtils.encPasswd(pw)));
        // Mnemonic bytes are encrypted with a key from seedEncKeyHex(encPasswd(pw), pw) and stored
        // as hex; decMnem is given encPasswd of the password to reverse this.
        w.setMnem(GoUtils.bytesToHex(GoUtils.encKey(MNEM.getBytes(), GoUtils.seedEncKeyHex(GoUtils.encPasswd(pw), pw))));
        assertTrue(w.save());
        // Writing the id under PWALLET_ID makes this the wallet getUsingWallet returns, so a later
        // store replaces it.
        MMkvUtil.INSTANCE.encode(PWallet.PWALLET_ID, w.getId());
        return w;
    }

    @Test
    public void storedWalletOpensAgainAndItsKeySigns() throws Exception {
        store("w1", "secret1");
        PWallet w = PWallet.getUsingWallet();
        assertEquals("w1", w.getName());
        assertTrue(GoUtils.checkPasswd("secret1", w.getPassword()));
        assertFalse(GoUtils.checkPasswd("secret2", w.getPassword()));
        // A wrong password makes decMnem return null rather than garbled words.
        assertNull(new GoManager().decMnem(GoUtils.encPasswd("secret2"), w.getMnem()));
        String mnem = new GoManager().decMnem(GoUtils.encPasswd("secret1"), w.getMnem());
        assertEquals(MNEM, mnem);

        // m/44'/13107'/0'/0/0 of the BIP39 test mnemonic, worked out apart from the app
        String priv = GoUtils.bytesToHex(GoUtils.newWalletFromMnemonic("BTY", mnem).newKeyPriv(0));
        assertEquals("e26dc9426b11ab982db2ca8558f5e7e6c4d0107322843865204b99851d32403f", priv);
        String pub = GoUtils.privKeyToPubHex("BTY", GoUtils.hexToBytes(priv));
        assertEquals("03419a2135b0ffbcd7a06b00c8c7b9d484eaf8de986fa180fb3021ecbf94dee90f", pub);
        assertEquals("1aW9d1GMxsx64JnHDpTYYV9cJKZ3P64Px", GoUtils.pubToAddress("BTY", GoUtils.hexToBytes(pub)));
        // 128 bits of entropy give a 12-word mnemonic.
        String fresh = GoUtils.newMnemonic(128, 0);
        assertEquals(12, fresh.split(" ").length);
        assertNotNull(GoUtils.newWalletFromMnemonic("BTY", fresh));

        byte[] raw = GoUtils.hexToBytes("0a05636f696e73120e18010a0a1080c2d72f1a03627479");
        // Signed layout checked below: the raw bytes, then the 33-byte compressed public key, then
        // r and s as 32 bytes each, n + 97 bytes in all.
        byte[] signed = GoUtils.hexToBytes(GoUtils.signRawTransaction("BTY", raw, priv));
        int n = raw.length;
        assertArrayEquals(raw, Arrays.copyOf(signed, n));
        assertEquals(pub, GoUtils.bytesToHex(Arrays.copyOfRange(signed, n, n + 33)));
        ECDSASigner verifier = new ECDSASigner();
        X9ECParameters k1 = Sign.CURVE_PARAMS;
        verifier.init(false, new ECPublicKeyParameters(k1.getCurve().decodePoint(GoUtils.hexToBytes(pub)),
                new ECDomainParameters(k1.getCurve(), k1.getG(), k1.getN())));
        // The signature covers SHA-256 of the raw bytes; flipping one hash bit must make
        // verification fail, so the check is not passing vacuously.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(signed, n + 33, n + 65));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(signed, n + 65, n + 97));
        assertTrue(verifier.verifySignature(hash, r, s));
        hash[0] ^= 1;
        assertFalse(verifier.verifySignature(hash, r, s));
        // An empty private key yields null instead of a signature.
        assertNull(GoUtils.signRawTransaction("BTY", raw, ""));

        // sign inputs holding the same bytes are equal and hash alike
        SignData one = new SignData(), two = new SignData();
        one.setData(raw.clone());
        two.setData(raw.clone());
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
    }

    @Test
    public void coinsAreFoundForTheWalletInUse() {
        // No wallet has been stored yet in this test, so both lookups return null.
        assertNull(PWallet.getUsingWallet());
        assertNull(GoUtils.findBtyCoin(null));
        PWallet a = store("a", "pa");
        PWallet b = store("b", "pb");
        for (PWallet w : new PWallet[]{a, b}) {
            Coin c = new Coin();
            c.setName("BTY");
            c.setChain("BTY");
            c.setAddress("addr-" + w.getName());
            c.setpWallet(w);
            assertTrue(c.save());
        }
        // b was stored last, so its id is in MMKV and it is the wallet in use.
        assertEquals("b", PWallet.getUsingWallet().getName());
        // Both wallets own a coin with the same name and chain; findBtyCoin(null) picks the one
        // belonging to the wallet in use.
        Coin coin = GoUtils.findBtyCoin(null);
        assertEquals("addr-b", coin.getAddress());
        assertEquals(b.getId(), coin.getpWallet().getId());
        // No ETH coin was saved, so the lookup returns null.
        assertNull(GoUtils.findCoinByChain("ETH"));

        // Changing the stored id alone switches wallets, and the lookups now return a's coin.
        MMkvUtil.INSTANCE.encode(PWallet.PWALLET_ID, a.getId());
        assertEquals("a", PWallet.getUsingWallet().getName());
        assertEquals("addr-a", GoUtils.findCoinByChain("BTY").getAddress());
        assertEquals("a", GoUtils.findCoinByChain("BTY").getpWallet().getName());
    }

    @Test
    public void nodeCallsGoToTheMachineTheRunSets() throws Exception {
        okhttp3.mockwebserver.MockWebServer node = new okhttp3.mockwebserver.MockWebServer();
        // sendTransactionApi returns the response body text unchanged, which the next assertion
        // compares verbatim.
        node.enqueue(new okhttp3.mockwebserver.MockResponse().setBody("{\"id\":1,\"result\":\"0xab\",\"error\":null}"));
        me.jessyan.retrofiturlmanager.RetrofitUrlManager.getInstance().setGlobalDomain(node.url("/").toString());
        try {
            assertEquals("{\"id\":1,\"result\":\"0xab\",\"error\":null}", GoUtils.sendTransactionApi("BTY", "0a0b", ""));
            String body = node.takeRequest().getBody().readUtf8();
            // Checked by substring, so the order of fields and any other params do not matter.
            assertTrue(body, body.contains("\"method\":\"Wallet.SendRawTransaction\"") && body.contains("\"signedTx\":\"0a0b\""));
        } finally {
            node.shutdown();
        }
    }
}

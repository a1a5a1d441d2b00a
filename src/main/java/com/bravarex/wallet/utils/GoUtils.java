/*
 * Wraps the native walletapi bindings in static helpers for mnemonics and keys, password and seed
 * encryption, and creating, signing, sending and querying transactions, plus two LitePal lookups
 * of stored coins. Most helpers fill a walletapi request object, attach a Util that carries a node
 * URL, make one Walletapi call and turn the returned bytes into a String with byteTostring.
 * Helpers with a try block print any exception and return null, false or createErrorText instead.
 * deleteMulAddress and importMulAddress have no try block, so whatever Walletapi raises reaches
 * the caller. Network calls use ApiEnv's node through apiUtil(), except sendTransaction, which
 * uses the fixed node from defaultUtil(). A transfer runs createRawTransaction, then a
 * signRawTransaction variant, then a send; coinsTxGroup builds a group and sends it in one call.
 */
package com.bravarex.wallet.utils;

import android.content.Context;
import android.util.Log;

import com.bravarex.wallet.api.ApiEnv;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.db.entity.PWallet;
import com.bravarex.wallet.utils.common.JsonFormatUtils;
import com.bravarex.wallet.utils.common.ListUtils;

import java.util.List;

import org.litepal.LitePal;

import walletapi.Addrinfo;
import walletapi.GWithoutTx;
import walletapi.GsendTx;
import walletapi.GsendTxResp;
import walletapi.HDWallet;
import walletapi.QueryByPage;
import walletapi.SignData;
import walletapi.Txdata;
import walletapi.Util;
import walletapi.WalletBalance;
import walletapi.WalletImporAddr;
import walletapi.WalletMulAddr;
import walletapi.WalletQueryByAddr;
import walletapi.WalletQueryByTxid;
import walletapi.WalletSendTx;
import walletapi.WalletTokens;
import walletapi.WalletTx;
import walletapi.Walletapi;

public class GoUtils {
    public static final String gdKey = "gd";
    public static final String platformKey = "p";
    public static final String walletKey = "w";
    /**
     * Sentinel that createRawTransaction returns in place of a raw transaction when anything in it
     * throws, so its callers must compare against this value rather than test for null.
     */
    public static final String createErrorText = "err_create";

    // 固定节点
    public static Util defaultUtil() {
        // A new Util is built on each call and pinned to a fixed node that does not depend on
        // ApiEnv; in this class only sendTransaction uses it.
        Util util = new Util();
        util.setNode("https://203.0.113.10:8083");
        return util;
    }

    public static Util apiUtil() {
        // A fresh Util is created per call, so a node URL changed in ApiEnv takes effect on the
        // next request; no instance is cached.
        Util util = new Util();
        util.setNode(ApiEnv.getNodeUrl());
        return util;
    }

    /**
     * 字节转16进制字符串
     *
     * @param b: bytes
     */
    public static final String toHex(byte[] b) {
        return Walletapi.byteTohex(b);
    }

    /**
     * 生成新助记词
     *
     * @param bits     助记词位数
     * @param language 助记词语言
     */
    public static String newMnemonic(long bits, long language) {
        String ret = null;
        try {
            // If the native call throws, ret stays null, so callers must check for null before
            // deriving a wallet from the phrase.
            ret = Walletapi.newMnemonicString(bits, language);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 根据助记词创建钱包
     */
    public static HDWallet newWalletFromMnemonic(String coinType, String mnemonic) {
        HDWallet hdWallet = null;
        try {
            // Returns null on any failure, so the HDWallet must be null-checked before use.
            hdWallet = Walletapi.newWalletFromMnemonic_v2(coinType, mnemonic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdWallet;
    }

    /**
     * 根据币种和私钥获取公钥
     *
     * @param coinName 币种
     * @param priv     私钥
     * @return 公钥
     */
    public static String privKeyToPubHex(String coinName, byte[] priv) {
        String pk = null;
        try {
            // The native call returns raw public-key bytes, which toHex encodes; if derivation
            // throws, pk stays null.
            pk = toHex(Walletapi.privkeyToPub_v2(coinName, priv));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pk;
    }

    /**
     * 根据币种和公钥获取地址
     *
     * @param coinName 币种
     * @param pub      公钥
     * @return 地址
     */
    public static String pubToAddress(String coinName, byte[] pub) {
        String address = null;
        try {
            // On failure the address stays null; no fallback format is produced.
            address = Walletapi.pubToAddress_v2(coinName, pub);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 创建交易
     *
     * @param coinName    币种
     * @param from        地址
     * @param to          地址
     * @param amount      金额
     * @param fee         矿工费
     * @param note        备注
     * @param tokenSymbol 代币币种符号
     * @return 未签名交易
     */
    public static String createRawTransaction(String coinName, String from, String to, double amount, double fee,
                                              String note, String tokenSymbol) {
        try {
            // Coin type and token symbol go on the outer WalletTx, while amount, fee, addresses
            // and note go into the nested Txdata, which must be attached before the native call.
            WalletTx tx = new WalletTx();
            tx.setCointype(coinName);
            tx.setTokenSymbol(tokenSymbol);

            Txdata txdata = new Txdata();
            txdata.setAmount(amount);
            txdata.setFee(fee);
            txdata.setFrom(from);
            txdata.setNote(note);
            txdata.setTo(to);

            tx.setTx(txdata);

            // Builds against the ApiEnv node, the same node that sendTransactionApi targets.
            tx.setUtil(apiUtil());
            byte[] cb = Walletapi.createRawTransaction(tx);
            // The raw transaction comes back as bytes and leaves here as a String;
            // signRawTransaction takes bytes, so callers convert it back, for example with
            // stringToBytes.
            String rawTx = Walletapi.byteTostring(cb);
            Log.v("tag", "创建交易: " + rawTx);
            return rawTx;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createErrorText;
    }

    /**
     * 签名交易
     *
     * @param coinName 币种
     * @param rawTx    未签名交易
     * @param privKey  私钥
     * @return 签名交易
     */
    public static String signRawTransaction(String coinName, byte[] rawTx, String privKey) {
        try {
            // No Util is attached to SignData, so signing takes no node URL, unlike creation and
            // sending.
            SignData signData = new SignData();
            signData.setCointype(coinName);
            signData.setData(rawTx);
            signData.setPrivKey(privKey);

            String txSign = Walletapi.signRawTransaction(signData);

            Log.v("tag", "签名交易: " + txSign);
            return txSign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String signRawTransactionWithAddress(String coinName, byte[] rawTx, String privKey, int addrId) {
        try {
            SignData signData = new SignData();
            signData.setCointype(coinName);
            signData.setData(rawTx);
            signData.setPrivKey(privKey);
            // -1 means "no address id": the field is left at its default, and the request is then
            // built exactly as in signRawTransaction.
            if (addrId != -1) {
                signData.setAddressID(addrId);
            }
            String txSign = Walletapi.signRawTransaction(signData);

            Log.v("tag", "签名交易: " + txSign);
            return txSign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送交易
     *
     * @param coinName    币种
     * @param signTx      签名交易
     * @param tokenSymbol 代币币种符号
     * @return 交易哈希
     */
    public static String sendTransaction(String coinName, String signTx, String tokenSymbol) {
        try {
            // Identical to sendTransactionApi except that it broadcasts through defaultUtil()'s
            // fixed node instead of ApiEnv's node.
            WalletSendTx walletSendTx = new WalletSendTx();
            walletSendTx.setCointype(coinName);
            walletSendTx.setSignedTx(signTx);
            walletSendTx.setTokenSymbol(tokenSymbol);

            walletSendTx.setUtil(defaultUtil());

            byte[] result = Walletapi.sendRawTransaction(walletSendTx);

            // The node's byte response becomes the returned String; null means some step threw.
            String sendRes = Walletapi.byteTostring(result);

            Log.v("tag", "发送交易: " + sendRes);
            return sendRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 发送交易 新
     *
     * @param coinName    币种
     * @param signTx      签名交易
     * @param tokenSymbol 代币币种符号
     * @return 交易哈希
     */
    public static String sendTransactionApi(String coinName, String signTx, String tokenSymbol) {
        try {
            WalletSendTx walletSendTx = new WalletSendTx();
            walletSendTx.setCointype(coinName);
            walletSendTx.setSignedTx(signTx);
            walletSendTx.setTokenSymbol(tokenSymbol);

            // ApiEnv node; coinsTxGroup sends its group transaction through this variant.
            walletSendTx.setUtil(apiUtil());

            byte[] result = Walletapi.sendRawTransaction(walletSendTx);

            String sendRes = Walletapi.byteTostring(result);

            Log.v("tag", "发送交易: " + sendRes);
            return sendRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过txid查询交易
     *
     * @param coinName    币种
     * @param tokenSymbol 代币币种符号
     * @param txid        交易哈希
     * @return 查询到的交易
     */
    public static String queryTransactionByTxid(String coinName, String tokenSymbol, String txid) {
        try {
            WalletQueryByTxid wqbt = new WalletQueryByTxid();
            wqbt.setCointype(coinName);
            wqbt.setTokenSymbol(tokenSymbol);
            wqbt.setTxid(txid);

            // Query goes to the ApiEnv node; the response is returned as text, or null if the
            // query throws.
            wqbt.setUtil(apiUtil());

            byte[] result = Walletapi.queryTransactionByTxid(wqbt);

            return Walletapi.byteTostring(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询地址中的交易
     *
     * @param coinName    币种
     * @param address     地址
     * @param tokenSymbol 代币币种符号
     * @param index       下标
     * @return 地址下的交易列表
     */
    public static String queryTransactionsByAddress(String coinName, String address, String tokenSymbol, int index) {
        try {
            WalletQueryByAddr wqba = new WalletQueryByAddr();

            QueryByPage qbp = new QueryByPage();
            qbp.setCointype(coinName);
            // A main-coin query sends an empty token symbol. If coinName and tokenSymbol are both
            // "ABC", the token field becomes "", while any other symbol is passed through. A null
            // coinName throws here and the catch turns that into a null result.
            if (coinName.equals(tokenSymbol))
                qbp.setTokenSymbol("");
            else
                qbp.setTokenSymbol(tokenSymbol);
            qbp.setAddress(address);
            // Page size is fixed at 20. The caller's index and direction 0 go to walletapi
            // unchanged, so paging is driven only by index.
            qbp.setCount(20);
            qbp.setDirection(0);
            qbp.setIndex(index);
            wqba.setQueryByPage(qbp);

            wqba.setUtil(apiUtil());

            byte[] result = Walletapi.queryTransactionsByaddress(wqba);

            return Walletapi.byteTostring(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询地址中的交易
     *
     * @param coinName    币种
     * @param address     地址
     * @param tokenSymbol 代币币种符号
     * @param index       下标
     * @param txType      交易类型，0 表示不限定类型
     * @return 地址下的交易列表
     */
    public static String queryTransactionsByAddressType(String coinName, String address,
                                                        String tokenSymbol, int index, int txType) {
        try {
            WalletQueryByAddr wqba = new WalletQueryByAddr();

            QueryByPage qbp = new QueryByPage();
            qbp.setCointype(coinName);
            if (coinName.equals(tokenSymbol))
                qbp.setTokenSymbol("");
            else
                qbp.setTokenSymbol(tokenSymbol);
            qbp.setAddress(address);
            qbp.setCount(20);
            qbp.setDirection(0);
            qbp.setIndex(index);
            // 0 means any type: the type field is set only for a non-zero txType. With 0, this
            // query is built exactly as in queryTransactionsByAddress.
            if (txType != 0) {
                qbp.setType(txType);
            }
            wqba.setQueryByPage(qbp);

            wqba.setUtil(apiUtil());

            byte[] result = Walletapi.queryTransactionsByaddress(wqba);

            return Walletapi.byteTostring(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 导入地址
     *
     * @param coinName 币种
     * @param address  地址
     * @param appId    应用id
     * @param label    标签
     */
    public static String importAddress(String coinName, String address, String appId, String label) {
        try {
            WalletImporAddr walletImporAddr = new WalletImporAddr();
            walletImporAddr.setCointype(coinName);

            // The label is stored as the Addrinfo's app symbol, next to the app id.
            Addrinfo addrinfo = new Addrinfo();
            addrinfo.setAddr(address);
            addrinfo.setAppid(appId);
            addrinfo.setAppSymbol(label);

            walletImporAddr.setAddrinfo(addrinfo);

            walletImporAddr.setUtil(apiUtil());

            byte[] result = Walletapi.importaddress(walletImporAddr);
            String res = Walletapi.byteTostring(result);

            // The response is pretty-printed only for the log; the raw string is what gets
            // returned.
            Log.v("tag", "导入地址: " + coinName + ": " + JsonFormatUtils.formatJson(res));
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除地址
     *
     * @param appId     应用id
     * @param appSymbol 子应用id
     * @param mulAddr   地址
     *                  返回值：True为删除成功，false为删除失败
     */
    public static Boolean deleteMulAddress(String appId, String appSymbol, String mulAddr) {
        // The Boolean comes straight from walletapi; with no try block, a failure in the native
        // call throws to the caller instead of returning false.
        WalletMulAddr walletMulAddr = new WalletMulAddr();
        walletMulAddr.setUtil(apiUtil());
        walletMulAddr.setAppid(appId);
        walletMulAddr.setAppSymbol(appSymbol);
        walletMulAddr.setMulAddr(mulAddr);
        return Walletapi.deleteMulAddress(walletMulAddr);
    }

    /**
     * 导入多签地址
     *
     * @param appId     应用id
     * @param appSymbol 子应用id
     * @param mulAddr   多签地址
     *                  返回值：True为导入成功，false为导入失败
     */
    public static Boolean importMulAddress(String appId, String appSymbol, String mulAddr) {
        // Same request shape as deleteMulAddress, sent to the import call instead of the delete
        // call.
        WalletMulAddr walletMulAddr = new WalletMulAddr();
        walletMulAddr.setUtil(apiUtil());
        walletMulAddr.setAppid(appId);
        walletMulAddr.setAppSymbol(appSymbol);
        walletMulAddr.setMulAddr(mulAddr);
        return Walletapi.imortMulAddress(walletMulAddr);
    }

    /**
     * 获取资产余额
     *
     * @param coinName    币种
     * @param address     地址
     * @param tokenSymbol 代币币种符号
     */
    public static String getBalance(String coinName, String address, String tokenSymbol, int addrId) {
        try {
            // Coin type and token symbol for the request come from the CoinToken that
            // UtilsKt.createCoinToken builds from coinName, tokenSymbol and addrId, not from the
            // arguments directly.
            CoinToken coinToken = UtilsKt.createCoinToken(coinName, tokenSymbol, addrId);
            WalletBalance walletBalance = new WalletBalance();
            walletBalance.setCointype(coinToken.getCoinType());
            walletBalance.setAddress(address);
            walletBalance.setTokenSymbol(coinToken.getTokenSymbol());
            walletBalance.setUtil(apiUtil());

            return Walletapi.byteTostring(Walletapi.getbalance(walletBalance));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 密码获取hash
     */
    public static String passwdHash(byte[] passwd) {
        try {
            // Returns null if walletapi throws.
            return Walletapi.passwdHash(passwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 密码加密
     */
    public static byte[] encPasswd(String passwd) {
        try {
            return Walletapi.encPasswd(passwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 密码校验
     */
    public static boolean checkPasswd(String passwd, String passwdHash) {
        try {
            // An exception from walletapi yields false, the same result as a failed check, so
            // callers cannot tell the two apart.
            return Walletapi.checkPasswd(passwd, passwdHash);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据密码生成种子加密秘钥
     *
     * @param seedEncKey 加密秘钥
     * @param passwd     密码
     */
    public static String seedEncKeyHex(byte[] seedEncKey, String passwd) {
        try {
            // The password is turned into bytes with stringTobyte and combined with seedEncKey by
            // walletapi, and the derived key is hex-encoded. encKey expects this hex form and
            // decodes it with hexTobyte.
            return Walletapi.byteTohex(Walletapi.seedEncKey(seedEncKey, Walletapi.stringTobyte(passwd)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加密
     *
     * @param clearText 需要加密的内容 （私钥或种子）
     * @param encKey    encKey（由密码生成）
     */
    public static byte[] encKey(byte[] clearText, String encKey) {
        try {
            // The key arrives as hex, the form seedEncKeyHex returns, and is decoded to bytes
            // before encryption. The ciphertext is returned as raw bytes, or null on failure.
            return Walletapi.encKey(clearText, Walletapi.hexTobyte(encKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param encKey  encKey（由密码生成）
     * @param cipherText 加密内容 （加密后的私钥或种子）
     */
    public static String decKeyHex(byte[] encKey, byte[] cipherText) {
        try {
            // Unlike encKey, the key is taken as raw bytes. The decrypted result is hex-encoded,
            // so callers receive the plaintext as hex.
            return Walletapi.byteTohex(Walletapi.decKey(encKey, cipherText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like the three converters below it, this delegates to walletapi and returns null instead of
     * throwing.
     */
    public static String bytesToString(byte[] bytes) {
        try {
            return Walletapi.byteTostring(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        try {
            return Walletapi.byteTohex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] stringToBytes(String string) {
        try {
            return Walletapi.stringTobyte(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] hexToBytes(String hex) {
        try {
            return Walletapi.hexTobyte(hex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String queryTokenList(String address, String coin) {
        try {
            WalletTokens walletTokens = new WalletTokens();

            walletTokens.setAddress(address);
            walletTokens.setCointype(coin);

            // Unlike the other queries, the Util goes to walletapi as a separate argument rather
            // than being set on the request object.
            return Walletapi.byteTostring(Walletapi.queryTokenListByAddr(walletTokens, apiUtil()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param encKey  encKey（由密码生成）
     * @param cipherText 加密内容（加密后的私钥或种子）
     */
    public static String seedDecKey(byte[] encKey, String cipherText) {
        try {
            // The ciphertext arrives as hex and is decoded first. The plaintext is returned as
            // text through byteTostring, whereas decKeyHex returns hex.
            return Walletapi.byteTostring(Walletapi.seedDecKey(encKey, Walletapi.hexTobyte(cipherText)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Coin findCoinByChain(String chain) {
        // Searches only the wallet now in use, matching pwallet_id against
        // PWallet.getUseWalletId() as a string. find(Coin.class, true) loads associated rows
        // eagerly. The first match is returned, and an empty result gives null.
        long id = PWallet.getUseWalletId();
        List<Coin> coinAllDatas = LitePal.select().where("chain = ? and pwallet_id = ?", chain, String.valueOf(id)).find(Coin.class, true);
        if (!ListUtils.isEmpty(coinAllDatas)) {
            return coinAllDatas.get(0);
        } else {
            return null;
        }
    }

    public static Coin findBtyCoin(Context context) {
        long id = PWallet.getUseWalletId();
        // Same query as findCoinByChain with the chain fixed to "BTY".
        List<Coin> coinAllDatas = LitePal.select().where("chain = ? and pwallet_id = ?", "BTY", String.valueOf(id)).find(Coin.class, true);
        if (!ListUtils.isEmpty(coinAllDatas)) {
            return coinAllDatas.get(0);
        } else {
            return null;
        }
    }

    public static String[] coinsTxGroup(GsendTx gsendTx, String coinName, String tokenName) {
        try {
            // Slot 0 holds the group's transaction id from walletapi and slot 1 holds the send
            // response. If sending fails inside sendTransactionApi, slot 1 is null while slot 0 is
            // still set. If coinsTxGroup itself throws, the whole array is null.
            String[] result = {"", ""};
            GsendTxResp gsendTxResp = Walletapi.coinsTxGroup(gsendTx);
            result[0] = gsendTxResp.getTxId();
            result[1] = sendTransactionApi(coinName, gsendTxResp.getSignedTx(), tokenName);
            return result;
        } catch (Exception e) {
            Log.e("coinsTxGroup", e.toString());
            e.printStackTrace();
        }
        return null;
    }

    public static String coinsWithoutTxGroup(String execer, String rawTx, String txPriv, String feePriv, double fee, int addrId) {
        try {
            // The raw transaction, the fee and both private keys go to walletapi, and only the
            // signed result is returned; nothing is broadcast here.
            GWithoutTx gWithoutTx = new GWithoutTx();
            gWithoutTx.setNoneExecer(execer);
            gWithoutTx.setFeepriv(feePriv);
            gWithoutTx.setTxpriv(txPriv);
            gWithoutTx.setRawTx(rawTx);
            gWithoutTx.setFee(fee);
            // -1 again means "no address id", as in signRawTransactionWithAddress.
            if (addrId != -1) {
                gWithoutTx.setAddressID(addrId);
            }
            GsendTxResp gsendTxResp = Walletapi.coinsWithoutTxGroup(gWithoutTx);
            return gsendTxResp.getSignedTx();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

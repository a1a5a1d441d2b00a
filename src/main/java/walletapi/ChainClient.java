/*
 * Native client handle created from a Config. It exposes no readable fields, only native
 * operations. These operations build, decode and sign transactions, transaction groups and
 * red-packet transactions, and all of them except setCfg return a string. Many of them are
 * declared to throw Exception.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class ChainClient implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    ChainClient(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Builds the native client through __NewChainClient with the given Config and registers the
     * returned reference number.
     */
    public ChainClient(Config cfg) {
        this.refnum = __NewChainClient(cfg);
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewChainClient(Config cfg);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ChainClient)) {
            return false;
        }
        ChainClient that = (ChainClient)o;
        // With no fields to compare, any two ChainClient instances are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode of an empty array is always 1, which agrees with equals treating every
        // client as equal.
        return Arrays.hashCode(new Object[] {});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Always produces "ChainClient{}".
        b.append("ChainClient").append("{");
        return b.append("}").toString();
    }

    /**
     * 转移资产到执行器中
     */
    public native String transferToExec(long amount, long decimal, String tokenName, String rawUnsignTx, String mainChainTitle);

    /**
     * 从执行器中取回资产
     */
    public native String withdrawFromExec(long amount, long decimal, String tokenName, String rawUnsignTx, String mainChainTitle);

    public native String decodeTx(String unsignedTx) throws Exception;

    /**
     * 构造交易组
     */
    public native String creatTxGroup(String unsignedTx, String mainChainExecerName, long decimal) throws Exception;

    public native String convertExectoAddr(String exec);

    /**
     * Takes an index along with the group transaction and a private key, and returns the signed
     * result as a string.
     */
    public native String signTransactionGroup(int index, String groupTx, String prikey) throws Exception;

    /**
     * 签名交易群组
     */
    public native String signTxGroup(String unsignedTxs, String prikey) throws Exception;

    public native String signTransaction(String unsignedTx, String prikey) throws Exception;

    public native String signNoBalanceTransaction(String unsignedTx, String prikey) throws Exception;

    /**
     * Replaces the client's configuration with a JSON string and the main and current chain names,
     * and returns nothing.
     */
    public native void setCfg(String jsonStr, String mainChain, String currentChain);

    /**
     * The three red-packet calls each take a matching proxy (SendRedPacket, ReceiveRedPacket or
     * BackRedPacket) and return a transaction string.
     */
    public native String sendRedPacketTx(SendRedPacket packet) throws Exception;

    public native String receiveReadPacketTx(ReceiveRedPacket packet) throws Exception;

    public native String backReadPacketTx(BackRedPacket packet) throws Exception;
}

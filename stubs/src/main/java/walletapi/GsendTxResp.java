// Stand-in for walletapi.GsendTxResp of the Go wallet library (gomobile), which is not served: the
// answer of the group-signing calls, the group's transaction id and its signed form.
package walletapi;

public final class GsendTxResp {
    private final String txId;
    private final String signedTx;

    GsendTxResp(String txId, String signedTx) {
        this.txId = txId;
        this.signedTx = signedTx;
    }

    public String getTxId() {
        return txId;
    }

    public String getSignedTx() {
        return signedTx;
    }
}

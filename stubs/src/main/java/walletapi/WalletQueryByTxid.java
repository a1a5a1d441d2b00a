// Stand-in for walletapi.WalletQueryByTxid of the Go wallet library (gomobile), which is not
// served: a query of one transaction by its hash. Only the setters that GoUtils calls; the
// Walletapi stand-in reads the fields.
package walletapi;

public final class WalletQueryByTxid {
    String cointype;
    String tokenSymbol;
    String txid;
    Util util;

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public void setUtil(Util util) {
        this.util = util;
    }
}

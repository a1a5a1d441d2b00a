// Stand-in for walletapi.WalletTx of the Go wallet library (gomobile), which is not served: the
// transaction to build: coin, token and the transfer data. Only the setters that GoUtils calls; the
// Walletapi stand-in reads the fields.
package walletapi;

public final class WalletTx {
    String cointype;
    String tokenSymbol;
    Txdata tx;
    Util util;

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public void setTx(Txdata tx) {
        this.tx = tx;
    }

    public void setUtil(Util util) {
        this.util = util;
    }
}

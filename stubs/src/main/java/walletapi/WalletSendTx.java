// Stand-in for walletapi.WalletSendTx of the Go wallet library (gomobile), which is not served: a
// signed transaction to send. Only the setters that GoUtils calls; the Walletapi stand-in reads the
// fields.
package walletapi;

public final class WalletSendTx {
    String cointype;
    String signedTx;
    String tokenSymbol;
    Util util;

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public void setSignedTx(String signedTx) {
        this.signedTx = signedTx;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public void setUtil(Util util) {
        this.util = util;
    }
}

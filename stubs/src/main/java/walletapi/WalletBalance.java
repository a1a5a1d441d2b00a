// Stand-in for walletapi.WalletBalance of the Go wallet library (gomobile), which is not served: a
// balance query of an address. Only the setters that GoUtils calls; the Walletapi stand-in reads
// the fields.
package walletapi;

public final class WalletBalance {
    String cointype;
    String address;
    String tokenSymbol;
    Util util;

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public void setUtil(Util util) {
        this.util = util;
    }
}

// Stand-in for walletapi.WalletImporAddr of the Go wallet library (gomobile), which is not served:
// an address to import into the node's watch list. Only the setters that GoUtils calls; the
// Walletapi stand-in reads the fields.
package walletapi;

public final class WalletImporAddr {
    String cointype;
    Addrinfo addrinfo;
    Util util;

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public void setAddrinfo(Addrinfo addrinfo) {
        this.addrinfo = addrinfo;
    }

    public void setUtil(Util util) {
        this.util = util;
    }
}

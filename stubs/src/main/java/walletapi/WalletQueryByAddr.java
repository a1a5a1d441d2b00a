// Stand-in for walletapi.WalletQueryByAddr of the Go wallet library (gomobile), which is not
// served: a paged query of an address's transactions. Only the setters that GoUtils calls; the
// Walletapi stand-in reads the fields.
package walletapi;

public final class WalletQueryByAddr {
    QueryByPage queryByPage;
    Util util;

    public void setQueryByPage(QueryByPage queryByPage) {
        this.queryByPage = queryByPage;
    }

    public void setUtil(Util util) {
        this.util = util;
    }
}

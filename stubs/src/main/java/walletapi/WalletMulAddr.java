// Stand-in for walletapi.WalletMulAddr of the Go wallet library (gomobile), which is not served: a
// multi-signature address to import or delete. Only the setters that GoUtils calls; the Walletapi
// stand-in reads the fields.
package walletapi;

public final class WalletMulAddr {
    Util util;
    String appid;
    String appSymbol;
    String mulAddr;

    public void setUtil(Util util) {
        this.util = util;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppSymbol(String appSymbol) {
        this.appSymbol = appSymbol;
    }

    public void setMulAddr(String mulAddr) {
        this.mulAddr = mulAddr;
    }
}

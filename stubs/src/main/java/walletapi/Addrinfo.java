// Stand-in for walletapi.Addrinfo of the Go wallet library (gomobile), which is not served: an
// address with the app it belongs to. Only the setters that GoUtils calls; the Walletapi stand-in
// reads the fields.
package walletapi;

public final class Addrinfo {
    String addr;
    String appid;
    String appSymbol;

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppSymbol(String appSymbol) {
        this.appSymbol = appSymbol;
    }
}

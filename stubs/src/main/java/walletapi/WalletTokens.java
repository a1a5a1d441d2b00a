// Stand-in for walletapi.WalletTokens of the Go wallet library (gomobile), which is not served: a
// query of the tokens an address holds. Only the setters that GoUtils calls; the Walletapi stand-in
// reads the fields.
package walletapi;

public final class WalletTokens {
    String address;
    String cointype;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }
}

// Stand-in for walletapi.QueryByPage of the Go wallet library (gomobile), which is not served: the
// page of an address's transactions to query. Only the setters that GoUtils calls; the Walletapi
// stand-in reads the fields.
package walletapi;

public final class QueryByPage {
    String cointype;
    String tokenSymbol;
    String address;
    long count;
    long direction;
    long index;
    long type;

    public void setCointype(String cointype) {
        this.cointype = cointype;
    }

    public void setTokenSymbol(String tokenSymbol) {
        this.tokenSymbol = tokenSymbol;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDirection(long direction) {
        this.direction = direction;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setType(long type) {
        this.type = type;
    }
}

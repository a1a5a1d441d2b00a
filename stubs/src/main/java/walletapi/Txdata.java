// Stand-in for walletapi.Txdata of the Go wallet library (gomobile), which is not served: the
// transfer data of a transaction to build. Only the setters that GoUtils calls; the Walletapi
// stand-in reads the fields.
package walletapi;

public final class Txdata {
    double amount;
    double fee;
    String from;
    String note;
    String to;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTo(String to) {
        this.to = to;
    }
}

/*
 * Holds sender and recipient addresses, a transaction ID and a double fee in a Go object reached
 * through refnum. Every accessor is a native call, and equals, hashCode and toString compose those
 * calls rather than reading any copy held on the Java side.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class TxDetail implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object storing From, To, Txid and Fee.
     */
    private final int refnum;

    TxDetail(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object via __New and registers it with the bridge.
     */
    public TxDetail() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getFrom();
    public final native void setFrom(String v);
    
    public final native String getTo();
    public final native void setTo(String v);
    
    public final native String getTxid();
    public final native void setTxid(String v);
    
    public final native double getFee();
    public final native void setFee(double v);
    
    /**
     * From, To and Txid compare null-safely in that order, then Fee with primitive !=; the first
     * mismatch ends the check.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TxDetail)) {
            return false;
        }
        TxDetail that = (TxDetail)o;
        String thisFrom = getFrom();
        String thatFrom = that.getFrom();
        if (thisFrom == null) {
            if (thatFrom != null) {
             return false;
            }
        } else if (!thisFrom.equals(thatFrom)) {
            return false;
        }
        String thisTo = getTo();
        String thatTo = that.getTo();
        if (thisTo == null) {
            if (thatTo != null) {
             return false;
            }
        } else if (!thisTo.equals(thatTo)) {
            return false;
        }
        String thisTxid = getTxid();
        String thatTxid = that.getTxid();
        if (thisTxid == null) {
            if (thatTxid != null) {
             return false;
            }
        } else if (!thisTxid.equals(thatTxid)) {
            return false;
        }
        if (getFee() != that.getFee()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Fee is boxed to Double. For example, 0.5 has IEEE bits 0x3FE0000000000000, and XOR-ing
        // their halves contributes 0x3FE00000.
        return Arrays.hashCode(new Object[] {getFrom(), getTo(), getTxid(), getFee()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TxDetail").append("{");
        b.append("From:").append(getFrom()).append(",");
        b.append("To:").append(getTo()).append(",");
        b.append("Txid:").append(getTxid()).append(",");
        // Fee uses Double's string form, so 0.0001 prints as 1.0E-4.
        b.append("Fee:").append(getFee()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Raises the Go reference count before returning the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

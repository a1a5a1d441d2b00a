/*
 * Proxy for a Go-held fee record made of a destination string and a double amount, tracked through
 * Seq by refnum. Both accessors are native. equals, hashCode and toString each read the two fields
 * fresh on every call.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class WithdrawFee implements Seq.Proxy {
    static {
        Walletapi.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing refnum without allocating a new Go value.
     */
    WithdrawFee(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WithdrawFee() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof WithdrawFee)) {
            return false;
        }
        WithdrawFee that = (WithdrawFee)o;
        String thisToFeeAddr = getToFeeAddr();
        String thatToFeeAddr = that.getToFeeAddr();
        if (thisToFeeAddr == null) {
            if (thatToFeeAddr != null) return false;
        } else if (!thisToFeeAddr.equals(thatToFeeAddr)) {
            return false;
        }
        // The fee is compared exactly with no tolerance, so 0.1 and 0.1000001 make two records
        // unequal.
        double thisFee = getFee();
        double thatFee = that.getFee();
        if (thisFee != thatFee) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The double is boxed to Double, so its hash comes from Double.hashCode of the fee.
        return Arrays.hashCode(new Object[] {
            getToFeeAddr(),
            getFee()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // Produces for example "WithdrawFee{ToFeeAddr:abc,Fee:0.5,}", with the trailing comma
        // kept.
        b.append("WithdrawFee").append("{");
        b.append("ToFeeAddr:").append(getToFeeAddr()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        return b.append("}").toString();
    }

    public final native void setToFeeAddr(String v);
    public final native String getToFeeAddr();

    public final native void setFee(double v);
    public final native double getFee();

}

/*
 * Holds an executor name, a byte payload, a long fee rate and a private key string, all in a Go
 * object addressed by refnum. Accessors are native calls, so equals and hashCode read the values
 * live. Payload is the one byte[] field, so it is handled by the content-based Arrays helpers.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class TxInfo implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object holding Exec, Payload, FeeRate and Prikey.
     */
    private final int refnum;

    TxInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object through __New and registers it.
     */
    public TxInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getExec();
    public final native void setExec(String v);
    
    public final native byte[] getPayload();
    public final native void setPayload(byte[] v);
    
    public final native long getFeeRate();
    public final native void setFeeRate(long v);
    
    public final native String getPrikey();
    public final native void setPrikey(String v);
    
    /**
     * Exec and Prikey compare null-safely and FeeRate by value. Payload is compared by content,
     * between Exec and FeeRate.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TxInfo)) {
            return false;
        }
        TxInfo that = (TxInfo)o;
        String thisExec = getExec();
        String thatExec = that.getExec();
        if (thisExec == null) {
            if (thatExec != null) {
             return false;
            }
        } else if (!thisExec.equals(thatExec)) {
            return false;
        }
        byte[] thisPayload = getPayload();
        byte[] thatPayload = that.getPayload();
        // A null Payload equals only another null. An empty array is non-null and matches only
        // another empty array.
        if (thisPayload == null) {
            if (thatPayload != null) {
             return false;
            }
        } else if (!Arrays.equals(thisPayload, thatPayload)) {
            return false;
        }
        if (getFeeRate() != that.getFeeRate()) {
            return false;
        }
        String thisPrikey = getPrikey();
        String thatPrikey = that.getPrikey();
        if (thisPrikey == null) {
            if (thatPrikey != null) {
             return false;
            }
        } else if (!thisPrikey.equals(thatPrikey)) {
            return false;
        }
        return true;
    }
    
    /**
     * Field order matches equals, Payload is hashed by content, and FeeRate is boxed to Long.
     */
    @Override public int hashCode() {
        // For Exec null, Payload {7}, FeeRate 3 and Prikey null: 31*1+0 = 31, then 31*31+38 = 999,
        // then 999*31+3 = 30972, then 30972*31+0 = 960132.
        return Arrays.deepHashCode(new Object[] {getExec(), getPayload(), getFeeRate(), getPrikey()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TxInfo").append("{");
        b.append("Exec:").append(getExec()).append(",");
        // Payload is appended as an Object, so it prints as the array's type and identity hash,
        // not its bytes.
        b.append("Payload:").append(getPayload()).append(",");
        b.append("FeeRate:").append(getFeeRate()).append(",");
        b.append("Prikey:").append(getPrikey()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Increments the Go reference count, then returns the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

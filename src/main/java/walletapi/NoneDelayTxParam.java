/*
 * Carries an executor name, two int identifiers (AddressID, ChainID) and a double Fee;
 * WalletRecover.createNoneDelayTx takes it as its argument. The fields live in the Go object
 * behind refnum and are read and written only through native accessors, so equality, hashing and
 * printing always see the current Go values.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class NoneDelayTxParam implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Reference to the Go object holding Execer, AddressID, ChainID and Fee.
     */
    private final int refnum;

    NoneDelayTxParam(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object through __New and registers it with the bridge.
     */
    public NoneDelayTxParam() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getExecer();
    public final native void setExecer(String v);
    
    public final native int getAddressID();
    public final native void setAddressID(int v);
    
    public final native int getChainID();
    public final native void setChainID(int v);
    
    public final native double getFee();
    public final native void setFee(double v);
    
    /**
     * Execer compares null-safely, while the two ints and the double Fee compare with !=. A fee of
     * 0.1 therefore differs from one computed as 0.1000000001.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof NoneDelayTxParam)) {
            return false;
        }
        NoneDelayTxParam that = (NoneDelayTxParam)o;
        String thisExecer = getExecer();
        String thatExecer = that.getExecer();
        if (thisExecer == null) {
            if (thatExecer != null) {
             return false;
            }
        } else if (!thisExecer.equals(thatExecer)) {
            return false;
        }
        if (getAddressID() != that.getAddressID()) {
            return false;
        }
        if (getChainID() != that.getChainID()) {
            return false;
        }
        if (getFee() != that.getFee()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the four fields in the order equals checks them, boxing the ints to Integer and
        // Fee to Double.
        return Arrays.hashCode(new Object[] {getExecer(), getAddressID(), getChainID(), getFee()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("NoneDelayTxParam").append("{");
        b.append("Execer:").append(getExecer()).append(",");
        b.append("AddressID:").append(getAddressID()).append(",");
        b.append("ChainID:").append(getChainID()).append(",");
        // Fee uses Double's string form, so 2 prints as 2.0 and 0.0001 prints as 1.0E-4.
        b.append("Fee:").append(getFee()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Bumps the Go reference count, then returns the handle for Go to use.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

/*
 * Gathers a coin type string, a raw byte payload, a private key string and an int address ID
 * inside a Go object addressed by refnum. Accessors are native, so getData returns the bytes as
 * they stand in Go when called. Data is the only array field, which is why equality uses
 * Arrays.equals and hashing uses Arrays.deepHashCode instead of the identity-based array defaults.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class SignData implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object holding Cointype, Data, PrivKey and AddressID.
     */
    private final int refnum;

    SignData(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object through __New and registers it.
     */
    public SignData() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getCointype();
    public final native void setCointype(String v);
    
    public final native byte[] getData();
    public final native void setData(byte[] v);
    
    public final native String getPrivKey();
    public final native void setPrivKey(String v);
    
    public final native int getAddressID();
    public final native void setAddressID(int v);
    
    /**
     * Cointype and PrivKey compare null-safely, Data by content, and AddressID by value. The
     * first mismatch returns false.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SignData)) {
            return false;
        }
        SignData that = (SignData)o;
        String thisCointype = getCointype();
        String thatCointype = that.getCointype();
        if (thisCointype == null) {
            if (thatCointype != null) {
             return false;
            }
        } else if (!thisCointype.equals(thatCointype)) {
            return false;
        }
        byte[] thisData = getData();
        byte[] thatData = that.getData();
        // A null Data matches only another null. An empty array is not null, so Arrays.equals(new
        // byte[0], null) is false.
        if (thisData == null) {
            if (thatData != null) {
             return false;
            }
        } else if (!Arrays.equals(thisData, thatData)) {
            return false;
        }
        String thisPrivKey = getPrivKey();
        String thatPrivKey = that.getPrivKey();
        if (thisPrivKey == null) {
            if (thatPrivKey != null) {
             return false;
            }
        } else if (!thisPrivKey.equals(thatPrivKey)) {
            return false;
        }
        if (getAddressID() != that.getAddressID()) {
            return false;
        }
        return true;
    }
    
    /**
     * Field order matches equals. Data is hashed by content, the int AddressID is boxed, and the
     * result follows the current native values.
     */
    @Override public int hashCode() {
        // With deepHashCode, Data {1,2} contributes element-wise (31*1+1)*31+2 = 994 instead of an
        // identity hash.
        return Arrays.deepHashCode(new Object[] {getCointype(), getData(), getPrivKey(), getAddressID()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SignData").append("{");
        b.append("Cointype:").append(getCointype()).append(",");
        // Data goes through append(Object), so it prints as the array's type and identity hash,
        // e.g. [B@..., rather than its bytes.
        b.append("Data:").append(getData()).append(",");
        b.append("PrivKey:").append(getPrivKey()).append(",");
        b.append("AddressID:").append(getAddressID()).append(",");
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

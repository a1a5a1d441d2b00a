/*
 * Proxy for a recovery-parameter record held on the Go side and identified by an int refnum,
 * exposing its six fields only through native getters and setters. Each constructor obtains the
 * refnum and registers the proxy with Seq under it: the public one allocates a fresh Go value,
 * while the package-private one wraps an existing number. equals, hashCode and toString keep no
 * Java copy; they read every field back through the native getters on each call, so their results
 * follow the Go value's current contents.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class WalletRecoverParam implements Seq.Proxy {
    static {
        // Calling a static method of Walletapi forces that class to initialise before any member
        // of this class runs.
        Walletapi.touch();
    }
    
    /**
     * The only Java-side state; it is fixed for the proxy's lifetime, and all field values are
     * fetched natively through it.
     */
    private final int refnum;
    
    /**
     * Records one more Go-side reference for this refnum through Seq and returns the number, so
     * the value can be handed to Go.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: wraps a refnum supplied by the caller instead of allocating through __New.
     */
    WalletRecoverParam(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WalletRecoverParam() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Compares field contents rather than identity, so two proxies with different refnums can be
     * equal. The three strings are null-safe, with two nulls counting as equal, while the numbers
     * use plain !=. The first mismatch returns false without fetching the remaining fields.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof WalletRecoverParam)) {
            return false;
        }
        WalletRecoverParam that = (WalletRecoverParam)o;
        String thisCtrPubKey = getCtrPubKey();
        String thatCtrPubKey = that.getCtrPubKey();
        if (thisCtrPubKey == null) {
            if (thatCtrPubKey != null) return false;
        } else if (!thisCtrPubKey.equals(thatCtrPubKey)) {
            return false;
        }
        String thisBackupPubKey = getBackupPubKey();
        String thatBackupPubKey = that.getBackupPubKey();
        if (thisBackupPubKey == null) {
            if (thatBackupPubKey != null) return false;
        } else if (!thisBackupPubKey.equals(thatBackupPubKey)) {
            return false;
        }
        long thisRelativeDelayTime = getRelativeDelayTime();
        long thatRelativeDelayTime = that.getRelativeDelayTime();
        if (thisRelativeDelayTime != thatRelativeDelayTime) {
            return false;
        }
        int thisAddressID = getAddressID();
        int thatAddressID = that.getAddressID();
        if (thisAddressID != thatAddressID) {
            return false;
        }
        String thisNoneExecer = getNoneExecer();
        String thatNoneExecer = that.getNoneExecer();
        if (thisNoneExecer == null) {
            if (thatNoneExecer != null) return false;
        } else if (!thisNoneExecer.equals(thatNoneExecer)) {
            return false;
        }
        int thisChainID = getChainID();
        int thatChainID = that.getChainID();
        if (thisChainID != thatChainID) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Uses the same six fields as equals and boxes the primitives to Long or Integer, so equal
        // proxies produce equal hashes.
        return Arrays.hashCode(new Object[] {
            getCtrPubKey(),
            getBackupPubKey(),
            getRelativeDelayTime(),
            getAddressID(),
            getNoneExecer(),
            getChainID()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // The output keeps a trailing comma before the brace, for example
        // "WalletRecoverParam{CtrPubKey:a,BackupPubKey:null,RelativeDelayTime:10,AddressID:0,NoneExecer:x,ChainID:1,}".
        b.append("WalletRecoverParam").append("{");
        b.append("CtrPubKey:").append(getCtrPubKey()).append(",");
        b.append("BackupPubKey:").append(getBackupPubKey()).append(",");
        b.append("RelativeDelayTime:").append(getRelativeDelayTime()).append(",");
        b.append("AddressID:").append(getAddressID()).append(",");
        b.append("NoneExecer:").append(getNoneExecer()).append(",");
        b.append("ChainID:").append(getChainID()).append(",");
        return b.append("}").toString();
    }

    public final native void setCtrPubKey(String v);
    public final native String getCtrPubKey();

    public final native void setBackupPubKey(String v);
    public final native String getBackupPubKey();

    public final native void setRelativeDelayTime(long v);
    public final native long getRelativeDelayTime();

    public final native void setAddressID(int v);
    public final native int getAddressID();

    public final native void setNoneExecer(String v);
    public final native String getNoneExecer();

    public final native void setChainID(int v);
    public final native int getChainID();

}

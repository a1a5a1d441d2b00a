/*
 * Wraps a Go recovery object holding a WalletRecoverParam and exposes its native operations. These
 * sign a recovery transaction with a backup key or a control key, build a no-delay transaction
 * from a NoneDelayTxParam, and return the recovery address. Each operation runs in Go and surfaces
 * failures as thrown Exceptions, and only Param takes part in equals, hashCode and toString.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class WalletRecover implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object whose Param and methods this proxy exposes.
     */
    private final int refnum;

    WalletRecover(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WalletRecover() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native WalletRecoverParam getParam();
    public final native void setParam(WalletRecoverParam v);
    
    public native String signRecoverTxWithBackupKey(byte[] txHex, String backupKey, byte[] data) throws Exception;
    
    public native String signRecoverTxWithCtrKey(byte[] txHex, String ctrKey) throws Exception;
    
    public native byte[] createNoneDelayTx(NoneDelayTxParam param) throws Exception;
    
    public native String getWalletRecoverAddr() throws Exception;
    
    /**
     * Delegates entirely to WalletRecoverParam.equals, null-safely; the native operations add
     * nothing to the comparison.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof WalletRecover)) {
            return false;
        }
        WalletRecover that = (WalletRecover)o;
        WalletRecoverParam thisParam = getParam();
        WalletRecoverParam thatParam = that.getParam();
        if (thisParam == null) {
            if (thatParam != null) {
             return false;
            }
        } else if (!thisParam.equals(thatParam)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes a one-element array, giving 31 plus Param's hash, or 31 when Param is null.
        return Arrays.hashCode(new Object[] {getParam()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("WalletRecover").append("{");
        b.append("Param:").append(getParam()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Bumps the Go reference count before returning the handle to Go.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

/*
 * Holds an int Ty and a Signature string in a Go object, and forwards every get and set through
 * native calls keyed by refnum. ReceiveRedPacket embeds this type and relies on its equals and
 * hashCode.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class RedpacketSign implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object storing Ty and Signature.
     */
    private final int refnum;

    RedpacketSign(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public RedpacketSign() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native int getTy();
    public final native void setTy(int v);
    
    public final native String getSignature();
    public final native void setSignature(String v);
    
    /**
     * Compares the primitive Ty first, then Signature null-safely.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof RedpacketSign)) {
            return false;
        }
        RedpacketSign that = (RedpacketSign)o;
        if (getTy() != that.getTy()) {
            return false;
        }
        String thisSignature = getSignature();
        String thatSignature = that.getSignature();
        if (thisSignature == null) {
            if (thatSignature != null) {
             return false;
            }
        } else if (!thisSignature.equals(thatSignature)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Ty is boxed to Integer. For Ty 2 and a null Signature: 31*1+2 = 33, then 31*33+0 = 1023.
        return Arrays.hashCode(new Object[] {getTy(), getSignature()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("RedpacketSign").append("{");
        b.append("Ty:").append(getTy()).append(",");
        b.append("Signature:").append(getSignature()).append(",");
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

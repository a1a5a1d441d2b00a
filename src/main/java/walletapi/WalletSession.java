/*
 * Proxy for a Go-held session record with three string fields, addressed by a refnum that is
 * registered with Seq at construction. Every accessor crosses into native code. equals, hashCode
 * and toString are built from those same three reads, so two proxies over different Go values are
 * equal when their strings match.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class WalletSession implements Seq.Proxy {
    static {
        Walletapi.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing refnum; the public constructor below allocates a new Go value instead.
     */
    WalletSession(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WalletSession() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        // Strings are compared null-safely in a fixed order, and the first mismatch stops the
        // comparison before the remaining getters are called.
        if (o == null || !(o instanceof WalletSession)) {
            return false;
        }
        WalletSession that = (WalletSession)o;
        String thisAppSymbol = getAppSymbol();
        String thatAppSymbol = that.getAppSymbol();
        if (thisAppSymbol == null) {
            if (thatAppSymbol != null) return false;
        } else if (!thisAppSymbol.equals(thatAppSymbol)) {
            return false;
        }
        String thisHardinfo = getHardinfo();
        String thatHardinfo = that.getHardinfo();
        if (thisHardinfo == null) {
            if (thatHardinfo != null) return false;
        } else if (!thisHardinfo.equals(thatHardinfo)) {
            return false;
        }
        String thisAppid = getAppid();
        String thatAppid = that.getAppid();
        if (thisAppid == null) {
            if (thatAppid != null) return false;
        } else if (!thisAppid.equals(thatAppid)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes exactly the fields that equals compares, keeping the two consistent.
        return Arrays.hashCode(new Object[] {
            getAppSymbol(),
            getHardinfo(),
            getAppid()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // A null field is appended as "null", giving for example
        // "WalletSession{AppSymbol:a,Hardinfo:null,Appid:b,}".
        b.append("WalletSession").append("{");
        b.append("AppSymbol:").append(getAppSymbol()).append(",");
        b.append("Hardinfo:").append(getHardinfo()).append(",");
        b.append("Appid:").append(getAppid()).append(",");
        return b.append("}").toString();
    }

    public final native void setAppSymbol(String v);
    public final native String getAppSymbol();

    public final native void setHardinfo(String v);
    public final native String getHardinfo();

    public final native void setAppid(String v);
    public final native String getAppid();

}

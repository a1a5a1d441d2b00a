/*
 * Holds the inputs of an EVM balance request, an address string and a CoinTokenInfo, in an object
 * that lives on the Go side of the gomobile Seq bridge. This Java class keeps only an integer
 * reference to it. Every getter and setter is a native call that reads or writes the Go object, so
 * equals, hashCode and toString reflect the values at the moment they run.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class GetEvmBalanceReq implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go-side object; incRefnum hands it back to Go when this proxy is passed across
     * the bridge.
     */
    private final int refnum;

    /**
     * Wraps a Go object the bridge already holds; trackGoRef ties that Go reference to this Java
     * object's lifetime.
     */
    GetEvmBalanceReq(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Asks Go for a new object through __New and registers it the same way as the wrapping
     * constructor.
     */
    public GetEvmBalanceReq() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getAddr();
    public final native void setAddr(String v);
    
    public final native CoinTokenInfo getCoinTokenInfo();
    public final native void setCoinTokenInfo(CoinTokenInfo v);
    
    /**
     * Two proxies over different Go objects are equal when Addr matches null-safely and
     * CoinTokenInfo matches through its own equals.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GetEvmBalanceReq)) {
            return false;
        }
        GetEvmBalanceReq that = (GetEvmBalanceReq)o;
        String thisAddr = getAddr();
        String thatAddr = that.getAddr();
        if (thisAddr == null) {
            if (thatAddr != null) {
             return false;
            }
        } else if (!thisAddr.equals(thatAddr)) {
            return false;
        }
        CoinTokenInfo thisCoinTokenInfo = getCoinTokenInfo();
        CoinTokenInfo thatCoinTokenInfo = that.getCoinTokenInfo();
        if (thisCoinTokenInfo == null) {
            if (thatCoinTokenInfo != null) {
             return false;
            }
        } else if (!thisCoinTokenInfo.equals(thatCoinTokenInfo)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same two fields equals checks, so equal requests hash alike.
        return Arrays.hashCode(new Object[] {getAddr(), getCoinTokenInfo()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GetEvmBalanceReq").append("{");
        b.append("Addr:").append(getAddr()).append(",");
        b.append("CoinTokenInfo:").append(getCoinTokenInfo()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Raises the Go reference count before returning the handle, so the Go object stays alive
     * while Go code holds it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

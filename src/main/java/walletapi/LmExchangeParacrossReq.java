/*
 * Carries the parameters of a paracross exchange request: five strings (Cointype, CoinToken,
 * Address, Amount, SignedRawTxs) and a long CrossType, all held in a Go object reached through the
 * Seq bridge. The Java side stores only the reference number. Each accessor is a native call into
 * the Go value, and equals, hashCode and toString read every field afresh through those accessors.
 * The package-private constructor wraps a Go object the bridge already holds, while the public one
 * asks Go for a new one.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class LmExchangeParacrossReq implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object that actually stores the six fields.
     */
    private final int refnum;

    /**
     * Used by the bridge to wrap an existing Go value; trackGoRef links its lifetime to this
     * proxy.
     */
    LmExchangeParacrossReq(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go-side object through __New and registers this proxy as its owner.
     */
    public LmExchangeParacrossReq() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getCointype();
    public final native void setCointype(String v);
    
    public final native String getCoinToken();
    public final native void setCoinToken(String v);
    
    public final native String getAddress();
    public final native void setAddress(String v);
    
    public final native String getAmount();
    public final native void setAmount(String v);
    
    public final native String getSignedRawTxs();
    public final native void setSignedRawTxs(String v);
    
    public final native long getCrossType();
    public final native void setCrossType(long v);
    
    /**
     * Walks the six fields in declaration order and returns false at the first difference; strings
     * compare null-safely, so two null Amounts count as equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LmExchangeParacrossReq)) {
            return false;
        }
        LmExchangeParacrossReq that = (LmExchangeParacrossReq)o;
        String thisCointype = getCointype();
        String thatCointype = that.getCointype();
        if (thisCointype == null) {
            if (thatCointype != null) {
             return false;
            }
        } else if (!thisCointype.equals(thatCointype)) {
            return false;
        }
        String thisCoinToken = getCoinToken();
        String thatCoinToken = that.getCoinToken();
        if (thisCoinToken == null) {
            if (thatCoinToken != null) {
             return false;
            }
        } else if (!thisCoinToken.equals(thatCoinToken)) {
            return false;
        }
        String thisAddress = getAddress();
        String thatAddress = that.getAddress();
        if (thisAddress == null) {
            if (thatAddress != null) {
             return false;
            }
        } else if (!thisAddress.equals(thatAddress)) {
            return false;
        }
        String thisAmount = getAmount();
        String thatAmount = that.getAmount();
        if (thisAmount == null) {
            if (thatAmount != null) {
             return false;
            }
        } else if (!thisAmount.equals(thatAmount)) {
            return false;
        }
        String thisSignedRawTxs = getSignedRawTxs();
        String thatSignedRawTxs = that.getSignedRawTxs();
        if (thisSignedRawTxs == null) {
            if (thatSignedRawTxs != null) {
             return false;
            }
        } else if (!thisSignedRawTxs.equals(thatSignedRawTxs)) {
            return false;
        }
        // CrossType is a primitive long, so plain != is an exact comparison.
        if (getCrossType() != that.getCrossType()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Uses the same six fields as equals, with CrossType boxed to Long. Because the values
        // live in Go, calling a setter after the object is put in a HashSet changes its hash.
        return Arrays.hashCode(new Object[] {getCointype(), getCoinToken(), getAddress(), getAmount(), getSignedRawTxs(), getCrossType()});
    }
    
    /**
     * Prints each field as Name:value followed by a comma, including one before the closing brace,
     * e.g. ...CrossType:1,}; null strings print as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LmExchangeParacrossReq").append("{");
        b.append("Cointype:").append(getCointype()).append(",");
        b.append("CoinToken:").append(getCoinToken()).append(",");
        b.append("Address:").append(getAddress()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("SignedRawTxs:").append(getSignedRawTxs()).append(",");
        b.append("CrossType:").append(getCrossType()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Increments the Go reference count for this handle before returning it, keeping the Go object
     * alive while Go holds it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

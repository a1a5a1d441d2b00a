/*
 * Describes a red packet to send: the asset (AssetExec, AssetSymbol), an amount and packet count,
 * a type, a remark, a signing key pair, an expiry time and the asset's decimal places. All ten of
 * these fields sit in a Go object behind refnum. Getters and setters are native calls, and equals,
 * hashCode and toString read the live Go values each time they run.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class SendRedPacket implements Seq.Proxy {
    static { Walletapi.touch(); }
    
    /**
     * Handle of the Go object holding every field below.
     */
    private final int refnum;

    /**
     * Wraps an existing Go value; trackGoRef links its lifetime to this proxy.
     */
    SendRedPacket(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a new Go object via __New and registers it with the bridge.
     */
    public SendRedPacket() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    
    public final native String getAssetExec();
    public final native void setAssetExec(String v);
    
    public final native String getAssetSymbol();
    public final native void setAssetSymbol(String v);
    
    public final native long getAmount();
    public final native void setAmount(long v);
    
    public final native int getSize();
    public final native void setSize(int v);
    
    public final native int getType();
    public final native void setType(int v);
    
    public final native String getRemark();
    public final native void setRemark(String v);
    
    public final native String getSignPubkey();
    public final native void setSignPubkey(String v);
    
    public final native String getSignPrikey();
    public final native void setSignPrikey(String v);
    
    public final native long getExpiresTime();
    public final native void setExpiresTime(long v);
    
    public final native int getDecimalPlaces();
    public final native void setDecimalPlaces(int v);
    
    /**
     * Native method with no matching getter here, so the value it passes is not visible to equals,
     * hashCode or toString.
     */
    public native void setToAddr(String str);
    
    /**
     * Checks fields in declaration order and stops at the first mismatch; strings compare
     * null-safely, so two null Remarks are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SendRedPacket)) {
            return false;
        }
        SendRedPacket that = (SendRedPacket)o;
        String thisAssetExec = getAssetExec();
        String thatAssetExec = that.getAssetExec();
        if (thisAssetExec == null) {
            if (thatAssetExec != null) {
             return false;
            }
        } else if (!thisAssetExec.equals(thatAssetExec)) {
            return false;
        }
        String thisAssetSymbol = getAssetSymbol();
        String thatAssetSymbol = that.getAssetSymbol();
        if (thisAssetSymbol == null) {
            if (thatAssetSymbol != null) {
             return false;
            }
        } else if (!thisAssetSymbol.equals(thatAssetSymbol)) {
            return false;
        }
        // Amount, Size and Type are primitives, so != is an exact comparison.
        if (getAmount() != that.getAmount()) {
            return false;
        }
        if (getSize() != that.getSize()) {
            return false;
        }
        if (getType() != that.getType()) {
            return false;
        }
        String thisRemark = getRemark();
        String thatRemark = that.getRemark();
        if (thisRemark == null) {
            if (thatRemark != null) {
             return false;
            }
        } else if (!thisRemark.equals(thatRemark)) {
            return false;
        }
        String thisSignPubkey = getSignPubkey();
        String thatSignPubkey = that.getSignPubkey();
        if (thisSignPubkey == null) {
            if (thatSignPubkey != null) {
             return false;
            }
        } else if (!thisSignPubkey.equals(thatSignPubkey)) {
            return false;
        }
        String thisSignPrikey = getSignPrikey();
        String thatSignPrikey = that.getSignPrikey();
        if (thisSignPrikey == null) {
            if (thatSignPrikey != null) {
             return false;
            }
        } else if (!thisSignPrikey.equals(thatSignPrikey)) {
            return false;
        }
        // ExpiresTime and DecimalPlaces also compare as primitives, closing out the same ten
        // fields hashCode uses.
        if (getExpiresTime() != that.getExpiresTime()) {
            return false;
        }
        if (getDecimalPlaces() != that.getDecimalPlaces()) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Amount and ExpiresTime are boxed to Long, and Size, Type and DecimalPlaces to Integer. A
        // setter call after insertion into a hash-based collection changes this value.
        return Arrays.hashCode(new Object[] {getAssetExec(), getAssetSymbol(), getAmount(), getSize(), getType(), getRemark(), getSignPubkey(), getSignPrikey(), getExpiresTime(), getDecimalPlaces()});
    }
    
    /**
     * Emits Name:value pairs with a comma after each, including before the closing brace; null
     * strings print as null.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SendRedPacket").append("{");
        b.append("AssetExec:").append(getAssetExec()).append(",");
        b.append("AssetSymbol:").append(getAssetSymbol()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Size:").append(getSize()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("Remark:").append(getRemark()).append(",");
        b.append("SignPubkey:").append(getSignPubkey()).append(",");
        b.append("SignPrikey:").append(getSignPrikey()).append(",");
        b.append("ExpiresTime:").append(getExpiresTime()).append(",");
        b.append("DecimalPlaces:").append(getDecimalPlaces()).append(",");
        return b.append("}").toString();
    }
    
    /**
     * Raises the Go reference count before returning the handle to Go.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
}

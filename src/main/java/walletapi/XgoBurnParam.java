/*
 * Proxy for a Go-held burn request holding a symbol, an integer decimal count, a double amount and
 * fee, and a nested CommonParam proxy, addressed by a Seq-tracked refnum. Callers fill it through
 * the native setters and pass it to Xgo.xgoBurnMap. equals and hashCode cover all five fields, and
 * the nested CommonParam is compared through its own equals.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class XgoBurnParam implements Seq.Proxy {
    static {
        Walletapi.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing refnum instead of allocating through __New.
     */
    XgoBurnParam(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public XgoBurnParam() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof XgoBurnParam)) {
            return false;
        }
        XgoBurnParam that = (XgoBurnParam)o;
        String thisSymbol = getSymbol();
        String thatSymbol = that.getSymbol();
        if (thisSymbol == null) {
            if (thatSymbol != null) return false;
        } else if (!thisSymbol.equals(thatSymbol)) {
            return false;
        }
        // The decimal count is a long compared exactly, while the amount and fee below are doubles
        // compared with != and no tolerance.
        long thisDecimal = getDecimal();
        long thatDecimal = that.getDecimal();
        if (thisDecimal != thatDecimal) {
            return false;
        }
        double thisAmount = getAmount();
        double thatAmount = that.getAmount();
        if (thisAmount != thatAmount) {
            return false;
        }
        double thisFee = getFee();
        double thatFee = that.getFee();
        if (thisFee != thatFee) {
            return false;
        }
        // The nested CommonParam is compared through its own equals, and two nulls count as equal.
        CommonParam thisCommonParam = getCommonParam();
        CommonParam thatCommonParam = that.getCommonParam();
        if (thisCommonParam == null) {
            if (thatCommonParam != null) return false;
        } else if (!thisCommonParam.equals(thatCommonParam)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same five fields, boxing the long and the doubles, so records that pass
        // equals share a hash.
        return Arrays.hashCode(new Object[] {
            getSymbol(),
            getDecimal(),
            getAmount(),
            getFee(),
            getCommonParam()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // The nested CommonParam is rendered through its toString, for example
        // "XgoBurnParam{Symbol:s,Decimal:8,Amount:1.5,Fee:0.01,CommonParam:...,}".
        b.append("XgoBurnParam").append("{");
        b.append("Symbol:").append(getSymbol()).append(",");
        b.append("Decimal:").append(getDecimal()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("CommonParam:").append(getCommonParam()).append(",");
        return b.append("}").toString();
    }

    public final native void setSymbol(String v);
    public final native String getSymbol();

    public final native void setDecimal(long v);
    public final native long getDecimal();

    public final native void setAmount(double v);
    public final native double getAmount();

    public final native void setFee(double v);
    public final native double getFee();

    public final native void setCommonParam(CommonParam v);
    public final native CommonParam getCommonParam();

}

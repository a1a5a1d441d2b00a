/*
 * Proxy for a Go-held transfer request with eight fields: an amount and fee as doubles, a decimal
 * count as a long, four strings, and a nested CommonParam proxy. It is addressed by a refnum
 * registered with Seq, and every field lives on the Go side behind the native accessors. Callers
 * populate it with the setters and pass it to Xgo.xgoTransferToExec. equals, hashCode and toString
 * all walk the same eight fields in the same order, fetching each one natively on every call.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class XgoTransferToExecParam implements Seq.Proxy {
    static {
        Walletapi.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: adopts an existing refnum without calling __New.
     */
    XgoTransferToExecParam(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public XgoTransferToExecParam() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Fields are checked in declaration order, numbers first, then the four strings null-safely,
     * then the fee and the nested CommonParam. The first difference returns false, so later
     * getters are not called.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof XgoTransferToExecParam)) {
            return false;
        }
        XgoTransferToExecParam that = (XgoTransferToExecParam)o;
        double thisAmount = getAmount();
        double thatAmount = that.getAmount();
        if (thisAmount != thatAmount) {
            return false;
        }
        long thisDecimal = getDecimal();
        long thatDecimal = that.getDecimal();
        if (thisDecimal != thatDecimal) {
            return false;
        }
        String thisTo = getTo();
        String thatTo = that.getTo();
        if (thisTo == null) {
            if (thatTo != null) return false;
        } else if (!thisTo.equals(thatTo)) {
            return false;
        }
        String thisNote = getNote();
        String thatNote = that.getNote();
        if (thisNote == null) {
            if (thatNote != null) return false;
        } else if (!thisNote.equals(thatNote)) {
            return false;
        }
        String thisCoinToken = getCoinToken();
        String thatCoinToken = that.getCoinToken();
        if (thisCoinToken == null) {
            if (thatCoinToken != null) return false;
        } else if (!thisCoinToken.equals(thatCoinToken)) {
            return false;
        }
        String thisToExecer = getToExecer();
        String thatToExecer = that.getToExecer();
        if (thisToExecer == null) {
            if (thatToExecer != null) return false;
        } else if (!thisToExecer.equals(thatToExecer)) {
            return false;
        }
        // The fee is compared after the strings, so a record that differs only in fee still
        // fetches all four strings first.
        double thisFee = getFee();
        double thatFee = that.getFee();
        if (thisFee != thatFee) {
            return false;
        }
        // The nested comparison is delegated to CommonParam.equals, and null on both sides counts
        // as equal.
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
        // Hashes all eight fields in the order equals checks them, boxing the two doubles and the
        // long.
        return Arrays.hashCode(new Object[] {
            getAmount(),
            getDecimal(),
            getTo(),
            getNote(),
            getCoinToken(),
            getToExecer(),
            getFee(),
            getCommonParam()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        // With To null and an empty Note, the output begins
        // "XgoTransferToExecParam{Amount:2.0,Decimal:8,To:null,Note:,", so a null string and an
        // empty string can be told apart.
        b.append("XgoTransferToExecParam").append("{");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Decimal:").append(getDecimal()).append(",");
        b.append("To:").append(getTo()).append(",");
        b.append("Note:").append(getNote()).append(",");
        b.append("CoinToken:").append(getCoinToken()).append(",");
        b.append("ToExecer:").append(getToExecer()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("CommonParam:").append(getCommonParam()).append(",");
        return b.append("}").toString();
    }

    /**
     * Each setter writes straight into the Go value, so a change is seen at once by every proxy
     * that shares the same refnum.
     */
    public final native void setAmount(double v);
    public final native double getAmount();

    public final native void setDecimal(long v);
    public final native long getDecimal();

    public final native void setTo(String v);
    public final native String getTo();

    public final native void setNote(String v);
    public final native String getNote();

    public final native void setCoinToken(String v);
    public final native String getCoinToken();

    public final native void setToExecer(String v);
    public final native String getToExecer();

    public final native void setFee(double v);
    public final native double getFee();

    public final native void setCommonParam(CommonParam v);
    public final native CommonParam getCommonParam();

}

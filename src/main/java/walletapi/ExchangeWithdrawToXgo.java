/*
 * Native-backed request for a withdrawal exchange. It holds an address, a nested CoinTokenInfo, an
 * amount, a note, a fee, a chain id and a nested Execers. Every accessor is a native call.
 * Equality walks the seven fields in declaration order and delegates the two nested proxies to
 * their own equals, and hashCode and toString use the same order.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class ExchangeWithdrawToXgo implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    ExchangeWithdrawToXgo(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ExchangeWithdrawToXgo() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ExchangeWithdrawToXgo)) {
            return false;
        }
        ExchangeWithdrawToXgo that = (ExchangeWithdrawToXgo)o;
        String thisAddr = this.getAddr();
        String thatAddr = that.getAddr();
        // String fields use the null-safe rule: null equals only null, otherwise String.equals
        // decides.
        if (thisAddr == null) {
            if (thatAddr != null) {
                return false;
            }
        } else if (!thisAddr.equals(thatAddr)) {
            return false;
        }
        // When one CoinTokenInfo is null the other must also be null. Otherwise
        // CoinTokenInfo.equals decides, and the same holds for Execers below.
        CoinTokenInfo thisCoinTokenInfo = this.getCoinTokenInfo();
        CoinTokenInfo thatCoinTokenInfo = that.getCoinTokenInfo();
        if (thisCoinTokenInfo == null) {
            if (thatCoinTokenInfo != null) {
                return false;
            }
        } else if (!thisCoinTokenInfo.equals(thatCoinTokenInfo)) {
            return false;
        }
        // Amount and fee are doubles compared with primitive !=, and the chain id is an int
        // compared exactly.
        if (this.getAmount() != that.getAmount()) {
            return false;
        }
        String thisNote = this.getNote();
        String thatNote = that.getNote();
        if (thisNote == null) {
            if (thatNote != null) {
                return false;
            }
        } else if (!thisNote.equals(thatNote)) {
            return false;
        }
        if (this.getFee() != that.getFee()) {
            return false;
        }
        if (this.getChainID() != that.getChainID()) {
            return false;
        }
        Execers thisExecers = this.getExecers();
        Execers thatExecers = that.getExecers();
        if (thisExecers == null) {
            if (thatExecers != null) {
                return false;
            }
        } else if (!thisExecers.equals(thatExecers)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the doubles and the int, and it hashes the nested proxies through
        // their own hashCode in the order equals uses.
        return Arrays.hashCode(new Object[] {this.getAddr(), this.getCoinTokenInfo(), this.getAmount(), this.getNote(), this.getFee(), this.getChainID(), this.getExecers()});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Nested values appear through their own toString, or as null, and every field is followed
        // by a comma.
        b.append("ExchangeWithdrawToXgo").append("{");
        b.append("Addr:").append(getAddr()).append(",");
        b.append("CoinTokenInfo:").append(getCoinTokenInfo()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("Note:").append(getNote()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("ChainID:").append(getChainID()).append(",");
        b.append("Execers:").append(getExecers()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native String getAddr();
    public final native void setAddr(String addr);
    public final native CoinTokenInfo getCoinTokenInfo();
    public final native void setCoinTokenInfo(CoinTokenInfo coinTokenInfo);
    public final native double getAmount();
    public final native void setAmount(double amount);
    public final native String getNote();
    public final native void setNote(String note);
    public final native double getFee();
    public final native void setFee(double fee);
    public final native int getChainID();
    public final native void setChainID(int chainID);
    /**
     * Returns a proxy for the nested native Execers value.
     */
    public final native Execers getExecers();
    public final native void setExecers(Execers execers);
}

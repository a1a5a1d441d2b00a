/*
 * Proxy for a pending-transaction record kept in Go, with two strings and a nested TxDetail proxy,
 * addressed by a Seq-tracked refnum. Each getter and setter is native, including the nested one,
 * which passes a TxDetail across. equals and hashCode combine the two strings with the TxDetail's
 * own equality and hash.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class WalletTxPending implements Seq.Proxy {
    static {
        Walletapi.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: adopts a refnum that already exists rather than allocating one through
     * __New.
     */
    WalletTxPending(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public WalletTxPending() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof WalletTxPending)) {
            return false;
        }
        WalletTxPending that = (WalletTxPending)o;
        String thisCointype = getCointype();
        String thatCointype = that.getCointype();
        if (thisCointype == null) {
            if (thatCointype != null) return false;
        } else if (!thisCointype.equals(thatCointype)) {
            return false;
        }
        String thisTokenSymbol = getTokenSymbol();
        String thatTokenSymbol = that.getTokenSymbol();
        if (thisTokenSymbol == null) {
            if (thatTokenSymbol != null) return false;
        } else if (!thisTokenSymbol.equals(thatTokenSymbol)) {
            return false;
        }
        // The nested value is compared through TxDetail.equals, so whether two pending records
        // match depends on how that class defines equality; two null details count as equal.
        TxDetail thisTxinfo = getTxinfo();
        TxDetail thatTxinfo = that.getTxinfo();
        if (thisTxinfo == null) {
            if (thatTxinfo != null) return false;
        } else if (!thisTxinfo.equals(thatTxinfo)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // The TxDetail contributes its own hashCode, or 0 when it is null, which keeps this hash
        // consistent with equals.
        return Arrays.hashCode(new Object[] {
            getCointype(),
            getTokenSymbol(),
            getTxinfo()
        });
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("WalletTxPending").append("{");
        b.append("Cointype:").append(getCointype()).append(",");
        b.append("TokenSymbol:").append(getTokenSymbol()).append(",");
        // The nested TxDetail is rendered through its own toString, so its text appears inline
        // inside this one.
        b.append("Txinfo:").append(getTxinfo()).append(",");
        return b.append("}").toString();
    }

    public final native void setCointype(String v);
    public final native String getCointype();

    public final native void setTokenSymbol(String v);
    public final native String getTokenSymbol();

    public final native void setTxinfo(TxDetail v);
    public final native TxDetail getTxinfo();

}

/*
 * Proxy for a transaction parameter set made of a fee private key, a transaction private key, a
 * none-execer name, a raw transaction, a fee and an address id. It is held natively behind refnum.
 * Equality, hashing and the text form all read these six fields through native getters in the same
 * order.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class GWithoutTx implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    GWithoutTx(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public GWithoutTx() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GWithoutTx)) {
            return false;
        }
        GWithoutTx that = (GWithoutTx)o;
        // The four string fields use the null-safe rule: null equals only null, otherwise
        // String.equals decides.
        String thisFeepriv = this.getFeepriv();
        String thatFeepriv = that.getFeepriv();
        if (thisFeepriv == null) {
            if (thatFeepriv != null) {
                return false;
            }
        } else if (!thisFeepriv.equals(thatFeepriv)) {
            return false;
        }
        String thisTxpriv = this.getTxpriv();
        String thatTxpriv = that.getTxpriv();
        if (thisTxpriv == null) {
            if (thatTxpriv != null) {
                return false;
            }
        } else if (!thisTxpriv.equals(thatTxpriv)) {
            return false;
        }
        String thisNoneExecer = this.getNoneExecer();
        String thatNoneExecer = that.getNoneExecer();
        if (thisNoneExecer == null) {
            if (thatNoneExecer != null) {
                return false;
            }
        } else if (!thisNoneExecer.equals(thatNoneExecer)) {
            return false;
        }
        String thisRawTx = this.getRawTx();
        String thatRawTx = that.getRawTx();
        if (thisRawTx == null) {
            if (thatRawTx != null) {
                return false;
            }
        } else if (!thisRawTx.equals(thatRawTx)) {
            return false;
        }
        // The fee is a double compared with primitive !=, and the address id is an int compared
        // exactly.
        if (this.getFee() != that.getFee()) {
            return false;
        }
        if (this.getAddressID() != that.getAddressID()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxes the double and int fields and hashes all six in equals order.
        return Arrays.hashCode(new Object[] {this.getFeepriv(), this.getTxpriv(), this.getNoneExecer(), this.getRawTx(), this.getFee(), this.getAddressID()});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Prints all six fields, both private keys included, each followed by a comma before the
        // closing brace.
        b.append("GWithoutTx").append("{");
        b.append("Feepriv:").append(getFeepriv()).append(",");
        b.append("Txpriv:").append(getTxpriv()).append(",");
        b.append("NoneExecer:").append(getNoneExecer()).append(",");
        b.append("RawTx:").append(getRawTx()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("AddressID:").append(getAddressID()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native String getFeepriv();
    public final native void setFeepriv(String feepriv);
    public final native String getTxpriv();
    public final native void setTxpriv(String txpriv);
    public final native String getNoneExecer();
    public final native void setNoneExecer(String noneExecer);
    public final native String getRawTx();
    public final native void setRawTx(String rawTx);
    public final native double getFee();
    public final native void setFee(double fee);
    /**
     * The address id is a plain int stored natively.
     */
    public final native int getAddressID();
    public final native void setAddressID(int addressID);
}

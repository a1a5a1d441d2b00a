/*
 * Proxy for a chain description made of four strings: a fee private key, a fee address, a title
 * and a base exec. It is held natively behind refnum, and equality, hashing and the text form all
 * use those four fields in that order.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class Chain implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    Chain(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Chain() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Chain)) {
            return false;
        }
        Chain that = (Chain)o;
        String thisFeePrikey = this.getFeePrikey();
        String thatFeePrikey = that.getFeePrikey();
        // All four fields are strings, compared with the null-safe pattern: null equals only null.
        // Equality depends on the values alone and ignores refnum.
        if (thisFeePrikey == null) {
            if (thatFeePrikey != null) {
                return false;
            }
        } else if (!thisFeePrikey.equals(thatFeePrikey)) {
            return false;
        }
        String thisFeeAddr = this.getFeeAddr();
        String thatFeeAddr = that.getFeeAddr();
        if (thisFeeAddr == null) {
            if (thatFeeAddr != null) {
                return false;
            }
        } else if (!thisFeeAddr.equals(thatFeeAddr)) {
            return false;
        }
        String thisTitle = this.getTitle();
        String thatTitle = that.getTitle();
        if (thisTitle == null) {
            if (thatTitle != null) {
                return false;
            }
        } else if (!thisTitle.equals(thatTitle)) {
            return false;
        }
        String thisBaseExec = this.getBaseExec();
        String thatBaseExec = that.getBaseExec();
        if (thisBaseExec == null) {
            if (thatBaseExec != null) {
                return false;
            }
        } else if (!thisBaseExec.equals(thatBaseExec)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the four strings in equals order, so equal chains hash alike.
        return Arrays.hashCode(new Object[] {this.getFeePrikey(), this.getFeeAddr(), this.getTitle(), this.getBaseExec()});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Prints all four fields, the fee private key included, each followed by a comma, for
        // example "Chain{FeePrikey:k,FeeAddr:a,Title:t,BaseExec:b,}".
        b.append("Chain").append("{");
        b.append("FeePrikey:").append(getFeePrikey()).append(",");
        b.append("FeeAddr:").append(getFeeAddr()).append(",");
        b.append("Title:").append(getTitle()).append(",");
        b.append("BaseExec:").append(getBaseExec()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native String getFeePrikey();
    public final native void setFeePrikey(String feePrikey);
    public final native String getFeeAddr();
    public final native void setFeeAddr(String feeAddr);
    public final native String getTitle();
    public final native void setTitle(String title);
    public final native String getBaseExec();
    public final native void setBaseExec(String baseExec);
}

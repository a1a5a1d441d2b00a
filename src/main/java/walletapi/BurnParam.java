/*
 * Native-backed parameter set for a burn request. It holds a token address, a receiver address, an
 * amount, a bridge-bank contract address, an execer, a decimal, a chain id, a fee and a nested
 * WithdrawFee. Every accessor crosses into native code, and equals, hashCode and toString read all
 * nine fields in one fixed order, so those three stay consistent with each other. The nested
 * WithdrawFee is itself a proxy, and its comparison goes through its own equals.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class BurnParam implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    /**
     * Adopts an existing native reference number. The public constructor below allocates a new one
     * through __New instead.
     */
    BurnParam(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public BurnParam() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof BurnParam)) {
            return false;
        }
        BurnParam that = (BurnParam)o;
        String thisTokenAddr = this.getTokenAddr();
        String thatTokenAddr = that.getTokenAddr();
        // Each string field follows the same rule: null matches only null, otherwise String.equals
        // decides.
        if (thisTokenAddr == null) {
            if (thatTokenAddr != null) {
                return false;
            }
        } else if (!thisTokenAddr.equals(thatTokenAddr)) {
            return false;
        }
        String thisEthReceiverAddr = this.getEthReceiverAddr();
        String thatEthReceiverAddr = that.getEthReceiverAddr();
        if (thisEthReceiverAddr == null) {
            if (thatEthReceiverAddr != null) {
                return false;
            }
        } else if (!thisEthReceiverAddr.equals(thatEthReceiverAddr)) {
            return false;
        }
        // Amount and fee are doubles compared with primitive !=, so 1.5 and 1.5 match but any
        // difference, however small, does not.
        if (this.getAmount() != that.getAmount()) {
            return false;
        }
        String thisBridgeBankContractAddr = this.getBridgeBankContractAddr();
        String thatBridgeBankContractAddr = that.getBridgeBankContractAddr();
        if (thisBridgeBankContractAddr == null) {
            if (thatBridgeBankContractAddr != null) {
                return false;
            }
        } else if (!thisBridgeBankContractAddr.equals(thatBridgeBankContractAddr)) {
            return false;
        }
        String thisExecer = this.getExecer();
        String thatExecer = that.getExecer();
        if (thisExecer == null) {
            if (thatExecer != null) {
                return false;
            }
        } else if (!thisExecer.equals(thatExecer)) {
            return false;
        }
        // Decimal is a long and the chain id an int. Both are compared exactly.
        if (this.getDecimal() != that.getDecimal()) {
            return false;
        }
        if (this.getChainID() != that.getChainID()) {
            return false;
        }
        if (this.getFee() != that.getFee()) {
            return false;
        }
        // When one WithdrawFee is null the other must also be null. Otherwise WithdrawFee.equals
        // decides.
        WithdrawFee thisWithdrawFee = this.getWithdrawFee();
        WithdrawFee thatWithdrawFee = that.getWithdrawFee();
        if (thisWithdrawFee == null) {
            if (thatWithdrawFee != null) {
                return false;
            }
        } else if (!thisWithdrawFee.equals(thatWithdrawFee)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode boxes the double, long and int fields, and the array order matches the
        // order equals compares them in.
        return Arrays.hashCode(new Object[] {this.getTokenAddr(), this.getEthReceiverAddr(), this.getAmount(), this.getBridgeBankContractAddr(), this.getExecer(), this.getDecimal(), this.getChainID(), this.getFee(), this.getWithdrawFee()});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        // The text lists all nine fields in equals order, each followed by a comma. The nested
        // WithdrawFee shows through its own toString, or as null.
        StringBuilder b = new StringBuilder();
        b.append("BurnParam").append("{");
        b.append("TokenAddr:").append(getTokenAddr()).append(",");
        b.append("EthReceiverAddr:").append(getEthReceiverAddr()).append(",");
        b.append("Amount:").append(getAmount()).append(",");
        b.append("BridgeBankContractAddr:").append(getBridgeBankContractAddr()).append(",");
        b.append("Execer:").append(getExecer()).append(",");
        b.append("Decimal:").append(getDecimal()).append(",");
        b.append("ChainID:").append(getChainID()).append(",");
        b.append("Fee:").append(getFee()).append(",");
        b.append("WithdrawFee:").append(getWithdrawFee()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native String getTokenAddr();
    public final native void setTokenAddr(String tokenAddr);
    public final native String getEthReceiverAddr();
    public final native void setEthReceiverAddr(String ethReceiverAddr);
    public final native double getAmount();
    public final native void setAmount(double amount);
    public final native String getBridgeBankContractAddr();
    public final native void setBridgeBankContractAddr(String bridgeBankContractAddr);
    public final native String getExecer();
    public final native void setExecer(String execer);
    public final native long getDecimal();
    public final native void setDecimal(long decimal);
    public final native int getChainID();
    public final native void setChainID(int chainID);
    public final native double getFee();
    public final native void setFee(double fee);
    /**
     * The getter returns a WithdrawFee proxy for the nested native value, and the setter stores
     * one.
     */
    public final native WithdrawFee getWithdrawFee();
    public final native void setWithdrawFee(WithdrawFee withdrawFee);
}

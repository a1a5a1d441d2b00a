/*
 * Java proxy for an account record whose fields live in native memory. Each instance holds only an
 * integer reference number, and every getter and setter is a native call on the value that number
 * points to. Equality, hashing and the text form read the account, coin type and token symbol
 * afresh through those getters, so they show the current native values and nothing cached in Java.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class Account implements Seq.Proxy {
    static {
        // Calling a static method of Walletapi makes the JVM initialise that class before any
        // native method here can run.
        Walletapi.touch();
    }

    private final int refnum;

    /**
     * Wraps a reference number the native side has already created and registers this proxy with
     * Seq under that number.
     */
    Account(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Allocates a new native value through __New and registers the returned reference number, so
     * the two constructors end in the same state.
     */
    public Account() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Account)) {
            return false;
        }
        Account that = (Account)o;
        // Fields are compared one at a time, and a null field equals only another null. Two
        // proxies with different reference numbers are still equal when all three values match.
        String thisAccount = this.getAccount();
        String thatAccount = that.getAccount();
        if (thisAccount == null) {
            if (thatAccount != null) {
            return false;
            }
        } else if (!thisAccount.equals(thatAccount)) {
            return false;
        }
        String thisCointype = this.getCointype();
        String thatCointype = that.getCointype();
        if (thisCointype == null) {
            if (thatCointype != null) {
                return false;
            }
        } else if (!thisCointype.equals(thatCointype)) {
            return false;
        }
        String thisTokenSymbol = this.getTokenSymbol();
        String thatTokenSymbol = that.getTokenSymbol();
        if (thisTokenSymbol == null) {
            if (thatTokenSymbol != null) {
                return false;
            }
        } else if (!thisTokenSymbol.equals(thatTokenSymbol)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies hash alike.
        return Arrays.hashCode(new Object[] {this.getAccount(), this.getCointype(), this.getTokenSymbol()});
    }

    @Override
    public final int incRefnum() {
        // Records one more reference to refnum with Seq before handing the number out.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // With the values a, b and c this builds "Account{Account:a,Cointype:b,TokenSymbol:c,}",
        // which keeps the comma after the last field.
        b.append("Account").append("{");
        b.append("Account:").append(getAccount()).append(",");
        b.append("Cointype:").append(getCointype()).append(",");
        b.append("TokenSymbol:").append(getTokenSymbol()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native String getAccount();
    public final native void setAccount(String account);
    public final native String getCointype();
    public final native void setCointype(String cointype);
    public final native String getTokenSymbol();
    public final native void setTokenSymbol(String tokenSymbol);
}

/*
 * Proxy for an encryption option that holds one integer sign type, stored natively behind refnum.
 * Equality, hashing and the text form all use that one integer.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class EncryptOpt implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    EncryptOpt(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public EncryptOpt() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof EncryptOpt)) {
            return false;
        }
        EncryptOpt that = (EncryptOpt)o;
        // The sign type is a primitive int compared exactly, and refnum is ignored.
        if (this.getSignType() != that.getSignType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxes the sign type into a one-element array, so a sign type of 2 hashes to 31 + 2 = 33.
        return Arrays.hashCode(new Object[] {this.getSignType()});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("EncryptOpt").append("{");
        // For a sign type of 2 the result is "EncryptOpt{SignType:2,}".
        b.append("SignType:").append(getSignType()).append(",");
        return b.append("}").toString();
    }

    // -----------Getters and Setters
    public final native int getSignType();
    public final native void setSignType(int signType);
}

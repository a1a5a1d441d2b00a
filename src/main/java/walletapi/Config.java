/*
 * Opaque native-backed configuration handle that ChainClient's constructor takes. It has no fields
 * in Java, only a reference number.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class Config implements Seq.Proxy {
    static {
        Walletapi.touch();
    }

    private final int refnum;

    Config(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Config() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Config)) {
            return false;
        }
        Config that = (Config)o;
        // With nothing to compare, any two Config instances are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing an empty array always gives 1, so every Config hashes the same.
        return Arrays.hashCode(new Object[] {});
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Config").append("{");
        return b.append("}").toString();
    }
}

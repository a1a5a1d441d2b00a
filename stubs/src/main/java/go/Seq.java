// Stand-in for go.Seq, the reference bridge of the Go wallet library built with gomobile. The
// library's Go/native side is the maker's and is not served, so nothing is loaded here: there is no
// Go object whose lifetime these calls would have to manage. The generated walletapi classes only
// need the Proxy type and the two tracking calls.
package go;

public final class Seq {
    private Seq() {
    }

    /** A Java handle of a Go value; incRefnum hands its number to the Go side. */
    public interface Proxy {
        int incRefnum();
    }

    /** Ties a Go value to its Java proxy. No Go side exists, so nothing has to be tracked. */
    public static void trackGoRef(int refnum, Proxy proxy) {
    }

    /** Adds a Go-side reference. No Go side exists, so nothing has to be counted. */
    public static void incGoRef(int refnum, Proxy proxy) {
    }
}

/*
 * Native-backed object without data fields, tracked through Seq by refnum, whose methods pass
 * request proxies and strings to Go. Two methods return a string built from a request object and
 * declare Exception. Three methods take a base URL, an authorization string, a payload and a URL
 * suffix, return a byte array and also declare Exception. The remaining three return a string and
 * declare no exception.
 */
package walletapi;

import go.Seq;

import java.util.Arrays;

public final class Xgo implements Seq.Proxy {
    static {
        Walletapi.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Package-private: adopts an existing refnum.
     */
    Xgo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Xgo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    /**
     * Because the method declares Exception, callers must handle a failure reported from the
     * native side as a checked exception.
     */
    public native String createEvmToExchangeTx(EvmLockToExchangeReq req) throws Exception;

    public native String createExchangeToEvmTx(ExchangeWithdrawToEvmReq req) throws Exception;

    public native byte[] transportSendExchangeToEvmTx(String baseUrl, String authorization, WithdrawParam req, String gatewayURLSuffix) throws Exception;

    public native byte[] transportSendQueryBalance(String baseUrl, String authorization, QueryBalanceReq req, String gatewayURLSuffix) throws Exception;

    public native byte[] transportSendSignedTx(String baseUrl, String authorization, String signedTx, String gatewayURLSuffix) throws Exception;

    /**
     * Declares no checked exception, unlike the methods above, so any failure must be carried in
     * the returned string or thrown unchecked.
     */
    public native String xgoBurnMap(XgoBurnParam req);

    public native String xgoTransferToExec(XgoTransferToExecParam req);

    public native String xgoWithdrawFromExchange(ExchangeWithdrawToEvmReq req);

    @Override public boolean equals(Object o) {
        // There are no fields to compare, so any two Xgo proxies are equal whatever their refnums.
        if (o == null || !(o instanceof Xgo)) {
            return false;
        }
        Xgo that = (Xgo)o;
        return true;
    }
    
    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every Xgo hashes to 1, which is consistent
        // with equals treating all instances alike.
        return Arrays.hashCode(new Object[] {
        });
    }
    
    @Override public String toString() {
        // Always yields "Xgo{}".
        StringBuilder b = new StringBuilder();
        b.append("Xgo").append("{");
        return b.append("}").toString();
    }
    

}

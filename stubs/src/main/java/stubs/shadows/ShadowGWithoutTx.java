// Robolectric shadow for the natives of the generated walletapi.GWithoutTx. Its values live on
// the Go side of the wallet library, which is not served (see walletapi/Walletapi.java); this
// shadow keeps the ones Walletapi.coinsWithoutTxGroup reads per object instead; AddressID stays a
// no-op. Registered in robolectric.properties
// (instrumentedPackages=walletapi, shadows=...,stubs.shadows.ShadowGWithoutTx).
package stubs.shadows;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "walletapi.GWithoutTx", isInAndroidSdk = false)
public class ShadowGWithoutTx {
    private static final AtomicInteger nextRefnum = new AtomicInteger(1);

    private String feepriv;
    private String txpriv;
    private String noneExecer;
    private String rawTx;
    private double fee;

    @Implementation
    protected static int __New() {
        return nextRefnum.getAndIncrement();
    }

    @Implementation
    protected String getFeepriv() {
        return feepriv;
    }

    @Implementation
    protected void setFeepriv(String v) {
        feepriv = v;
    }

    @Implementation
    protected String getTxpriv() {
        return txpriv;
    }

    @Implementation
    protected void setTxpriv(String v) {
        txpriv = v;
    }

    @Implementation
    protected String getNoneExecer() {
        return noneExecer;
    }

    @Implementation
    protected void setNoneExecer(String v) {
        noneExecer = v;
    }

    @Implementation
    protected String getRawTx() {
        return rawTx;
    }

    @Implementation
    protected void setRawTx(String v) {
        rawTx = v;
    }

    @Implementation
    protected double getFee() {
        return fee;
    }

    @Implementation
    protected void setFee(double v) {
        fee = v;
    }
}

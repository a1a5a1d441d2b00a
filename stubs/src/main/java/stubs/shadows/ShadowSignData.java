// Robolectric shadow for the natives of the first-commit walletapi.SignData. Its values live on the
// Go side of the wallet library, which is not served (see walletapi/Walletapi.java); this shadow
// keeps them per object instead. Registered in robolectric.properties (instrumentedPackages=walletapi,
// shadows=stubs.shadows.ShadowSignData,...).
package stubs.shadows;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "walletapi.SignData", isInAndroidSdk = false)
public class ShadowSignData {
    private static final AtomicInteger nextRefnum = new AtomicInteger(1);

    private String cointype;
    private byte[] data;
    private String privKey;
    private int addressID;

    @Implementation
    protected static int __New() {
        return nextRefnum.getAndIncrement();
    }

    @Implementation
    protected String getCointype() {
        return cointype;
    }

    @Implementation
    protected void setCointype(String v) {
        cointype = v;
    }

    @Implementation
    protected byte[] getData() {
        return data;
    }

    @Implementation
    protected void setData(byte[] v) {
        data = v;
    }

    @Implementation
    protected String getPrivKey() {
        return privKey;
    }

    @Implementation
    protected void setPrivKey(String v) {
        privKey = v;
    }

    @Implementation
    protected int getAddressID() {
        return addressID;
    }

    @Implementation
    protected void setAddressID(int v) {
        addressID = v;
    }
}

// Robolectric shadow for the natives of the generated walletapi.SignData. Its values live on the
// Go side of the wallet library, which is not served (see walletapi/Walletapi.java); this shadow
// keeps the two that Walletapi.signRawTransaction reads (Data, PrivKey) per object instead; the
// other natives stay no-ops. Registered in robolectric.properties (instrumentedPackages=walletapi,
// shadows=stubs.shadows.ShadowSignData,...).
package stubs.shadows;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "walletapi.SignData", isInAndroidSdk = false)
public class ShadowSignData {
    private static final AtomicInteger nextRefnum = new AtomicInteger(1);

    private byte[] data;
    private String privKey;

    @Implementation
    protected static int __New() {
        return nextRefnum.getAndIncrement();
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
}

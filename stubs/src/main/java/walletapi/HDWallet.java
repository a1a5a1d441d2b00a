// Stand-in for walletapi.HDWallet of the Go wallet library (gomobile), which is not served: an HD
// wallet (BIP32 over secp256k1, through web3j crypto) made from a BIP39 mnemonic by
// Walletapi.newWalletFromMnemonic_v2. Keys follow the path m/44'/coin'/0'/0/index.
package walletapi;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.utils.Numeric;

public final class HDWallet {
    private final Bip32ECKeyPair account;

    /** account is the key at m/44'/coin'/0'/0. */
    HDWallet(Bip32ECKeyPair account) {
        this.account = account;
    }

    /** The 32-byte private key of the key with this index (0 is the first). */
    public byte[] newKeyPriv(long index) throws Exception {
        if (index < 0 || index > Integer.MAX_VALUE) throw new Exception("bad key index " + index);
        Bip32ECKeyPair key = Bip32ECKeyPair.deriveKeyPair(account, new int[]{(int) index});
        return Numeric.toBytesPadded(key.getPrivateKey(), 32);
    }
}

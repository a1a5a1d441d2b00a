package com.bravarex.wallet.manager;

import com.bravarex.wallet.utils.GoUtils;

/**
 * Wallet operations over GoUtils.
 */
public class GoManager {

    /**
     * Decrypts a wallet's stored mnemonic.
     *
     * @param encPasswd the password key, {@code GoUtils.encPasswd(password)}
     * @param mnem      the stored mnemonic ({@code PWallet.getMnem()}, encrypted, hex)
     * @return the mnemonic, or null when it cannot be decrypted with this key
     */
    public String decMnem(byte[] encPasswd, String mnem) {
        if (encPasswd == null || mnem == null) return null;
        return GoUtils.seedDecKey(encPasswd, mnem);
    }
}

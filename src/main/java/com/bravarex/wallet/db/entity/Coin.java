package com.bravarex.wallet.db.entity;

/**
 * A coin of a wallet: the address it holds and the wallet it belongs to (stored as pwallet_id).
 * Serializable (through BaseCoin), so screens pass it as an intent extra.
 */
public class Coin extends BaseCoin {
    private String address;
    private PWallet pWallet;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The owning wallet; loaded only by an eager query. */
    public PWallet getpWallet() {
        return pWallet;
    }

    public void setpWallet(PWallet pWallet) {
        this.pWallet = pWallet;
    }
}

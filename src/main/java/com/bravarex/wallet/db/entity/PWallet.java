package com.bravarex.wallet.db.entity;

import com.bravarex.base.utils.MMkvUtil;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A wallet stored with LitePal. {@code password} is the password hash,
 * {@code GoUtils.passwdHash(GoUtils.encPasswd(password))}. {@code mnem} is the mnemonic encrypted
 * with the password key, as hex:
 * {@code GoUtils.bytesToHex(GoUtils.encKey(mnemonicBytes, GoUtils.seedEncKeyHex(encPasswd, password)))}
 * with {@code encPasswd = GoUtils.encPasswd(password)}; {@code GoManager.decMnem(encPasswd, mnem)}
 * opens it again. The wallet in use is the one whose id is stored under {@link #PWALLET_ID} with
 * MMkvUtil.
 */
public class PWallet extends LitePalSupport implements Serializable {
    /** MMkvUtil key of the id of the wallet in use. */
    public static final String PWALLET_ID = "pwallet_id";

    /** Made from a mnemonic. */
    public static final int TYPE_MNEMONIC = 1;
    /** Imported from a private key. */
    public static final int TYPE_PRI_KEY = 2;
    /** Watches an address only; holds no key. */
    public static final int TYPE_OBSERVE = 3;

    private String name;
    private String password;
    private String mnem;
    private int type;
    private int mnemType;

    /** The row id (0 while not saved). */
    public long getId() {
        return getBaseObjId();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMnem() {
        return mnem;
    }

    public void setMnem(String mnem) {
        this.mnem = mnem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The word list (language) of the mnemonic. */
    public int getMnemType() {
        return mnemType;
    }

    public boolean isPriKeyWallet() {
        return type == TYPE_PRI_KEY;
    }

    public boolean isObserveWallet() {
        return type == TYPE_OBSERVE;
    }

    /** The stored id of the wallet in use; 0 when none was chosen. */
    public static long getUseWalletId() {
        return MMkvUtil.INSTANCE.decodeLong(PWALLET_ID);
    }

    /** The wallet in use, or null when none is stored under the chosen id. */
    public static PWallet getUsingWallet() {
        long id = getUseWalletId();
        return id > 0 ? LitePal.find(PWallet.class, id) : null;
    }
}

// Part of the LitePal stand-in (LitePal is not served by the registry; see org/litepal/LitePal.java).
// The base class of the app's database entities: save() on the object's own row.
// Serializable so that entities passed in intents keep their row id.
package org.litepal.crud;

import java.io.Serializable;

public class LitePalSupport implements Serializable {
    /** The row id; 0 while the object is not saved. */
    long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the object, or updates its row when it is saved already. False when that fails. */
    public boolean save() {
        try {
            SqlStore.save(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

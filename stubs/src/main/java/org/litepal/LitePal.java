// Stand-in for LitePal (org.litepal), the ORM the app keeps its wallets and coins in. The registry
// does not serve it, so this small replacement does the calls the app makes on real SQLite through
// Android's SQLiteDatabase (tables from the entity fields, see crud/SqlStore.java): initialize,
// select(...).where(...).find(cls[, eager]), where(...).find(...), findAll, find by id, and
// save() on entities (crud/LitePalSupport).
package org.litepal;

import android.content.Context;

import org.litepal.crud.SqlStore;

import java.util.List;

public class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        SqlStore.initialize(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Reads only these columns (and the id); none for all columns. */
    public static FluentQuery select(String... columns) {
        return new FluentQuery(columns);
    }

    /** A query of all columns; conditions as in FluentQuery.where. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(null).where(conditions);
    }

    /** All rows of the class's table. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return SqlStore.query(modelClass, null, null, null, false);
    }

    /** The row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> found = SqlStore.query(modelClass, null, "id = ?", new String[]{String.valueOf(id)}, false);
        return found.isEmpty() ? null : found.get(0);
    }
}

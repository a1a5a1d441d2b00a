// Part of the LitePal stand-in (LitePal is not served by the registry; see LitePal.java): a query
// built as LitePal.select(columns).where(clause, args...) and run by find.
package org.litepal;

import org.litepal.crud.SqlStore;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] columns;
    private String where;
    private String[] args;

    FluentQuery(String[] columns) {
        this.columns = columns;
    }

    /** conditions[0] is the clause with ? placeholders, the rest are the values bound to them. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    /** isEager also loads the associated objects (e.g. a Coin's PWallet). */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return SqlStore.query(modelClass, columns, where, args, isEager);
    }
}

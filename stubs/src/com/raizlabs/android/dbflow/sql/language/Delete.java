// Stand-in for DBFlow's Delete: a DELETE waiting for its table.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Made by SQLite.delete().
 */
public class Delete {

    public <T> Where<T> from(Class<T> table) {
        return new Where<>("DELETE", table);
    }
}

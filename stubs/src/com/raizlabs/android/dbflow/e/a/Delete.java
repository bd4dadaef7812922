// Stand-in for DBFlow's Delete: a DELETE waiting for its table.
package com.raizlabs.android.dbflow.e.a;

/**
 * Made by q.a().
 */
public class Delete {

    /**
     * from.
     */
    public <T> Where<T> a(Class<T> table) {
        return new Where<>("DELETE", table);
    }
}

// Stand-in for DBFlow's FlowCursor: a Cursor with by-name getters that default when a column is missing or NULL.
package com.raizlabs.android.dbflow.f.b;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Read by the adapters' loadFromCursor.
 */
public class j extends CursorWrapper {

    public j(Cursor cursor) {
        super(cursor);
    }

    /**
     * getStringOrDefault: null when the column is missing or NULL.
     */
    public String a(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? null : getString(index);
    }

    /**
     * getIntOrDefault: 0 when the column is missing or NULL.
     */
    public int b(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0 : getInt(index);
    }

    /**
     * getDoubleOrDefault: 0.0 when the column is missing or NULL.
     */
    public double c(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0.0 : getDouble(index);
    }

    /**
     * getBoolean: true when the value is 1.
     */
    public boolean d(int index) {
        return getInt(index) == 1;
    }
}

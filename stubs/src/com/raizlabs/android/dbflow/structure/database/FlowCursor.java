// Stand-in for DBFlow's FlowCursor: a Cursor with by-name getters that default when a column is missing or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Read by the adapters' loadFromCursor.
 */
public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Null when the column is missing or NULL.
     */
    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? null : getString(index);
    }

    /**
     * 0 when the column is missing or NULL.
     */
    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0 : getInt(index);
    }

    /**
     * 0.0 when the column is missing or NULL.
     */
    public double getDoubleOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0.0 : getDouble(index);
    }

    /**
     * True when the value is 1.
     */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}

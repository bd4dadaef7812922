// Stand-in for DBFlow's DatabaseStatement: a compiled SQLite statement with 1-based bind indexes.
package com.raizlabs.android.dbflow.f.b;

import android.database.sqlite.SQLiteStatement;

/**
 * Wraps an SQLiteStatement for the adapters' bind methods.
 */
public class g {
    private final SQLiteStatement statement;

    public g(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * bindStringOrNull.
     */
    public void b(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * bindDouble.
     */
    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    /**
     * bindLong.
     */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public void executeUpdateDelete() {
        statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}

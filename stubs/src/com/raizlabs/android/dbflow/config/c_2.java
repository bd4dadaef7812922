// Stand-in for DBFlow's DatabaseDefinition: one SQLite database file and the adapters of its tables.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.f.b.a.ITransaction;
import com.raizlabs.android.dbflow.f.b.a.f;
import com.raizlabs.android.dbflow.f.b.i;
import com.raizlabs.android.dbflow.f.g;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates every registered table from its getCreationQuery() when the file is created or upgraded.
 */
public class c_2 {
    private final Map<Class<?>, g<?>> adapters = new HashMap<>();
    private final SQLiteOpenHelper helper;

    public c_2(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (g<?> adapter : adapters.values()) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            /**
             * The creation queries are IF NOT EXISTS, so this only adds tables that are missing.
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }

    void addModelAdapter(g<?> adapter) {
        adapters.put(adapter.getModelClass(), adapter);
    }

    @SuppressWarnings("unchecked")
    <T> g<T> getModelAdapter(Class<T> modelClass) {
        return (g<T>) adapters.get(modelClass);
    }

    public i getWritableDatabase() {
        return new i(helper.getWritableDatabase());
    }

    /**
     * beginTransactionAsync: the returned builder makes a Transaction running it on this database.
     */
    public f.Builder a(ITransaction transaction) {
        return new f.Builder(transaction, this);
    }

    /**
     * Runs the transaction inside one SQLite transaction, rolled back if it throws.
     */
    public void executeTransaction(ITransaction transaction) {
        i database = getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

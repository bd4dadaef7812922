// Stand-in for DBFlow's FlowManager: opens the app's one database and hands out its table adapters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.f.g;
import com.zenrozo.eap.alert.data.source.local.AlertDatabase;

/**
 * Holds the database opened by the last {@link #a(e_2)}; a later init (a new Application) replaces it.
 */
public class FlowManager {
    private static c_2 database;

    /**
     * init: defines AlertDatabase with its tables against the config's Context.
     */
    public static void a(e_2 config) {
        c_2 definition = new c_2(config.context, AlertDatabase.NAME, AlertDatabase.VERSION);
        for (g<?> adapter : AlertDatabase.tables(definition)) {
            definition.addModelAdapter(adapter);
        }
        database = definition;
        if (config.openDatabasesOnInit) {
            definition.getWritableDatabase();
        }
    }

    /**
     * getDatabase: there is one database, so the class only names it.
     */
    public static c_2 c(Class<?> databaseClass) {
        return database;
    }

    /**
     * getInstanceAdapter: the registered X_Table for model class X.
     */
    public static <T> g<T> g(Class<T> modelClass) {
        return database.getModelAdapter(modelClass);
    }
}

// Stand-in for DBFlow's FlowManager: opens the app's one database and hands out its table adapters.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.zenrozo.eap.alert.data.source.local.AlertDatabase;

/**
 * Holds the database opened by the last {@link #init(FlowConfig)}; a later init (a new Application) replaces it.
 */
public class FlowManager {
    private static DatabaseDefinition database;

    /**
     * Defines AlertDatabase with its tables against the config's Context.
     */
    public static void init(FlowConfig config) {
        DatabaseDefinition definition = new DatabaseDefinition(config.context, AlertDatabase.NAME, AlertDatabase.VERSION);
        for (ModelAdapter<?> adapter : AlertDatabase.tables(definition)) {
            definition.addModelAdapter(adapter);
        }
        database = definition;
        if (config.openDatabasesOnInit) {
            definition.getWritableDatabase();
        }
    }

    /**
     * There is one database, so the class only names it.
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return database;
    }

    /**
     * The registered X_Table for model class X.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return database.getModelAdapter(modelClass);
    }
}

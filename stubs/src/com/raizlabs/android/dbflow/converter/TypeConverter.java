// Stand-in for DBFlow's TypeConverter: turns a model value into its column value and back.
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model type M to the stored type DB and back.
 */
public abstract class TypeConverter<DB, M> {

    public abstract DB getDBValue(M model);

    public abstract M getModelValue(DB data);
}

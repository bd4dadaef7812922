// Stand-in for DBFlow's ModelAdapter: the generated X_Table classes extend it with their table's SQL and binds.
package com.raizlabs.android.dbflow.f;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.f.b.i;
import com.raizlabs.android.dbflow.f.b.j;

/**
 * Maps model class T to its table. save, update and delete run through the model saver of
 * {@link #createSingleModelSaver()} on the adapter's database.
 */
public abstract class g<T> {
    private final c_2 databaseDefinition;

    public g(c_2 databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract T newInstance();

    public abstract b_2 getProperty(String columnName);

    public abstract a_2[] getAllColumnProperties();

    public abstract void bindToInsertStatement(com.raizlabs.android.dbflow.f.b.g statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(com.raizlabs.android.dbflow.f.b.g statement, T model);

    public abstract void bindToDeleteStatement(com.raizlabs.android.dbflow.f.b.g statement, T model);

    public abstract String getCreationQuery();

    /**
     * INSERT of every column, bound by {@link #bindToStatement}.
     */
    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void loadFromCursor(j cursor, T model);

    public abstract boolean exists(T model, i wrapper);

    public abstract n getPrimaryConditionClause(T model);

    /**
     * INSERT without an autoincrement key, bound by bindToInsertStatement from 0.
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    /**
     * Null for tables without an autoincrement key.
     */
    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(com.raizlabs.android.dbflow.f.b.g statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public com.raizlabs.android.dbflow.e.d.c_2<T> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.e.d.c_2<>();
    }

    public i getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public void save(T model) {
        createSingleModelSaver().save(model, this, getWritableDatabase());
    }

    public void update(T model) {
        createSingleModelSaver().update(model, this, getWritableDatabase());
    }

    public void delete(T model) {
        createSingleModelSaver().delete(model, this, getWritableDatabase());
    }
}

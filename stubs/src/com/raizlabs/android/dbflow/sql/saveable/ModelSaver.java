// Stand-in for DBFlow's ModelSaver: inserts, updates and deletes one model through its adapter's statements.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Rows are matched by the adapter's own update and delete queries.
 */
public class ModelSaver<T> {

    /**
     * Updates the row when the adapter finds it, else inserts it.
     */
    public void save(T model, ModelAdapter<T> adapter, DatabaseWrapper wrapper) {
        if (adapter.exists(model, wrapper)) {
            update(model, adapter, wrapper);
        } else {
            insert(model, adapter, wrapper);
        }
    }

    public void insert(T model, ModelAdapter<T> adapter, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(adapter.getCompiledStatementQuery());
        try {
            adapter.bindToInsertStatement(statement, model, 0);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void update(T model, ModelAdapter<T> adapter, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(adapter.getUpdateStatementQuery());
        try {
            adapter.bindToUpdateStatement(statement, model);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void delete(T model, ModelAdapter<T> adapter, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(adapter.getDeleteStatementQuery());
        try {
            adapter.bindToDeleteStatement(statement, model);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}

// Stand-in for DBFlow's ModelSaver: inserts, updates and deletes one model through its adapter's statements.
package com.raizlabs.android.dbflow.e.d;

import com.raizlabs.android.dbflow.f.b.g;
import com.raizlabs.android.dbflow.f.b.i;

/**
 * Rows are matched by the adapter's own update and delete queries.
 */
public class c_2<T> {

    /**
     * Updates the row when the adapter finds it, else inserts it.
     */
    public void save(T model, com.raizlabs.android.dbflow.f.g<T> adapter, i wrapper) {
        if (adapter.exists(model, wrapper)) {
            update(model, adapter, wrapper);
        } else {
            insert(model, adapter, wrapper);
        }
    }

    public void insert(T model, com.raizlabs.android.dbflow.f.g<T> adapter, i wrapper) {
        g statement = wrapper.compileStatement(adapter.getCompiledStatementQuery());
        try {
            adapter.bindToInsertStatement(statement, model, 0);
            statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void update(T model, com.raizlabs.android.dbflow.f.g<T> adapter, i wrapper) {
        g statement = wrapper.compileStatement(adapter.getUpdateStatementQuery());
        try {
            adapter.bindToUpdateStatement(statement, model);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void delete(T model, com.raizlabs.android.dbflow.f.g<T> adapter, i wrapper) {
        g statement = wrapper.compileStatement(adapter.getDeleteStatementQuery());
        try {
            adapter.bindToDeleteStatement(statement, model);
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}

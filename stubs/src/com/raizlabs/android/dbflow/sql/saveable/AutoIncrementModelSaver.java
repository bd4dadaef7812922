// Stand-in for DBFlow's AutoIncrementModelSaver: inserts a model whose key SQLite assigns.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A model whose key is still 0 is inserted without it, and then given the new rowid.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public void insert(T model, ModelAdapter<T> adapter, DatabaseWrapper wrapper) {
        boolean hasId = adapter.getAutoIncrementingId(model).longValue() > 0;
        DatabaseStatement statement = wrapper.compileStatement(hasId
                ? adapter.getCompiledStatementQuery() : adapter.getInsertStatementQuery());
        try {
            if (hasId) {
                adapter.bindToStatement(statement, model);
            } else {
                adapter.bindToInsertStatement(statement, model, 0);
            }
            adapter.updateAutoIncrement(model, statement.executeInsert());
        } finally {
            statement.close();
        }
    }
}

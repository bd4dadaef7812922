// Stand-in for DBFlow's AutoIncrementModelSaver: inserts a model whose key SQLite assigns.
package com.raizlabs.android.dbflow.e.d;

import com.raizlabs.android.dbflow.f.b.g;
import com.raizlabs.android.dbflow.f.b.i;

/**
 * A model whose key is still 0 is inserted without it, and then given the new rowid.
 */
public class a_2<T> extends c_2<T> {

    @Override
    public void insert(T model, com.raizlabs.android.dbflow.f.g<T> adapter, i wrapper) {
        boolean hasId = adapter.getAutoIncrementingId(model).longValue() > 0;
        g statement = wrapper.compileStatement(hasId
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

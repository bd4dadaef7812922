// Stand-in for DBFlow's OperatorGroup: conditions joined by AND.
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Used by the adapters for their primary key condition.
 */
public class n implements p {
    private final List<p> conditions = new ArrayList<>();

    /**
     * clause: an empty group.
     */
    public static n i() {
        return new n();
    }

    /**
     * and.
     */
    public n a(p condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append('(');
        for (int k = 0; k < conditions.size(); k++) {
            if (k > 0) {
                sql.append(" AND ");
            }
            conditions.get(k).appendTo(sql, args);
        }
        sql.append(')');
    }
}

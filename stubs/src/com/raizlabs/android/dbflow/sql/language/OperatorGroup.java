// Stand-in for DBFlow's OperatorGroup: conditions joined by AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Used by the adapters for their primary key condition.
 */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    /**
     * An empty group.
     */
    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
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

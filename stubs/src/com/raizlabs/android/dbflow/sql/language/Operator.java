// Stand-in for DBFlow's Operator: a column compared with values, made by Property's methods.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;
import java.util.List;

/**
 * "column op ?", or "column IN (?,...)" for several values.
 */
public class Operator implements SQLOperator {
    private final String column;
    private final String operation;
    private final List<Object> values;

    public Operator(String column, String operation, Object... values) {
        this.column = column;
        this.operation = operation;
        this.values = Arrays.asList(values);
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(column).append(' ').append(operation).append(" (");
        for (int k = 0; k < values.size(); k++) {
            sql.append(k == 0 ? "?" : ",?");
        }
        sql.append(')');
        args.addAll(values);
    }
}

// Stand-in for DBFlow's SQLOperator: a condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * Writes itself as SQL with a ? for each value, and adds the values to args in the same order.
 */
public interface SQLOperator {

    void appendTo(StringBuilder sql, List<Object> args);
}

// Stand-in for DBFlow's SQLOperator: a condition of a WHERE clause.
package com.raizlabs.android.dbflow.e.a;

import java.util.List;

/**
 * Writes itself as SQL with a ? for each value, and adds the values to args in the same order.
 */
public interface p {

    void appendTo(StringBuilder sql, List<Object> args);
}

// Stand-in for DBFlow's Property: a table column that makes conditions on its values.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Each condition binds its values; a Boolean is bound as 1 or 0.
 */
public class Property<T> implements IProperty {
    private final String quotedName;

    public Property(Class<?> table, String column) {
        quotedName = QueryBuilder.quoteIfNeeded(column);
    }

    @Override
    public String getQuotedName() {
        return quotedName;
    }

    /**
     * column = value.
     */
    public Operator eq(T value) {
        return new Operator(quotedName, "=", value);
    }

    /**
     * column IN (first, rest...).
     */
    @SafeVarargs
    public final Operator in(T first, T... rest) {
        Object[] values = new Object[rest.length + 1];
        values[0] = first;
        System.arraycopy(rest, 0, values, 1, rest.length);
        return new Operator(quotedName, "IN", values);
    }

    /**
     * column != value.
     */
    public Operator isNot(T value) {
        return new Operator(quotedName, "!=", value);
    }

    /**
     * column != value.
     */
    public Operator notEq(T value) {
        return new Operator(quotedName, "!=", value);
    }
}

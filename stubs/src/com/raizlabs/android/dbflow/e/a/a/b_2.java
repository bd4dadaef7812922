// Stand-in for DBFlow's Property: a table column that makes conditions on its values.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.Operator;

/**
 * Each condition binds its values; a Boolean is bound as 1 or 0.
 */
public class b_2<T> implements a_2 {
    private final String quotedName;

    public b_2(Class<?> table, String column) {
        quotedName = com.raizlabs.android.dbflow.e.c_2.b(column);
    }

    @Override
    public String getQuotedName() {
        return quotedName;
    }

    /**
     * eq: column = value.
     */
    public Operator a(T value) {
        return new Operator(quotedName, "=", value);
    }

    /**
     * in: column IN (first, rest...).
     */
    @SafeVarargs
    public final Operator a(T first, T... rest) {
        Object[] values = new Object[rest.length + 1];
        values[0] = first;
        System.arraycopy(rest, 0, values, 1, rest.length);
        return new Operator(quotedName, "IN", values);
    }

    /**
     * isNot: column != value.
     */
    public Operator b(T value) {
        return new Operator(quotedName, "!=", value);
    }

    /**
     * notEq: column != value.
     */
    public Operator c(T value) {
        return new Operator(quotedName, "!=", value);
    }
}

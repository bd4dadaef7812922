// Stand-in for DBFlow's QueryBuilder: here only its quoting of names.
package com.raizlabs.android.dbflow.sql;

/**
 * SQL text helpers.
 */
public class QueryBuilder {

    /**
     * Wraps a name in backticks unless it already is.
     */
    public static String quoteIfNeeded(String name) {
        if (name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}

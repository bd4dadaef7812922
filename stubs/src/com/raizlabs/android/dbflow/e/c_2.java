// Stand-in for DBFlow's QueryBuilder: here only its quoting of names.
package com.raizlabs.android.dbflow.e;

/**
 * SQL text helpers.
 */
public class c_2 {

    /**
     * quoteIfNeeded: wraps a name in backticks unless it already is.
     */
    public static String b(String name) {
        if (name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}

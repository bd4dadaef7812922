// Stand-in for DBFlow's IProperty: a column that queries can name.
package com.raizlabs.android.dbflow.e.a.a;

/**
 * Used for orderBy and the adapters' column lists.
 */
public interface a_2 {

    /**
     * The column name in backticks.
     */
    String getQuotedName();
}

// Stand-in for DBFlow's IProperty: a column that queries can name.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Used for orderBy and the adapters' column lists.
 */
public interface IProperty {

    /**
     * The column name in backticks.
     */
    String getQuotedName();
}

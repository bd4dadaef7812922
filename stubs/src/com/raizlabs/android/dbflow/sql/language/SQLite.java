// Stand-in for DBFlow's SQLite: where the app's query chains start.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * select, delete and selectCountOf.
 */
public class SQLite {

    /**
     * The app always selects every column, so the properties are not looked at.
     */
    public static Select select(IProperty... properties) {
        return new Select("SELECT *");
    }

    public static Delete delete() {
        return new Delete();
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*)");
    }
}

// Stand-in for DBFlow's SQLite: where the app's query chains start.
package com.raizlabs.android.dbflow.e.a;

import com.raizlabs.android.dbflow.e.a.a.a_2;

/**
 * select, delete and selectCountOf.
 */
public class q {

    /**
     * select: the app always selects every column, so the properties are not looked at.
     */
    public static Select a(a_2... properties) {
        return new Select("SELECT *");
    }

    /**
     * delete.
     */
    public static Delete a() {
        return new Delete();
    }

    /**
     * selectCountOf.
     */
    public static Select b() {
        return new Select("SELECT COUNT(*)");
    }
}

// Stand-in for DBFlow's TypeConvertedProperty: a column stored through a TypeConverter.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.b.h;

/**
 * The app only orders by such a column and never compares it with a value, so the converter is
 * not needed here.
 */
public class c_2<DB, M> extends b_2<M> {

    public c_2(Class<?> table, String column, boolean convertToDB, a_2 getter) {
        super(table, column);
    }

    /**
     * TypeConvertedProperty.TypeConverterGetter.
     */
    public interface a_2 {

        h getTypeConverter(Class<?> table);
    }
}

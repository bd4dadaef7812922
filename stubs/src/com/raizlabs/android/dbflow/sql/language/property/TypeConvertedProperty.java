// Stand-in for DBFlow's TypeConvertedProperty: a column stored through a TypeConverter.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * The app only orders by such a column and never compares it with a value, so the converter is
 * not needed here.
 */
public class TypeConvertedProperty<DB, M> extends Property<M> {

    public TypeConvertedProperty(Class<?> table, String column, boolean convertToDB, TypeConverterGetter getter) {
        super(table, column);
    }

    public interface TypeConverterGetter {

        TypeConverter getTypeConverter(Class<?> table);
    }
}

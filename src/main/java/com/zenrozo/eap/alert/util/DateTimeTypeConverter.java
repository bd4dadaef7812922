package com.zenrozo.eap.alert.util;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import org.joda.time.DateTime;

/**
 * Description: Defines how to convert a custom [DateTime] object to and from its column representative in the [TypeConverter] annotation.
 */
public class DateTimeTypeConverter extends TypeConverter<String, DateTime> {

    /**
     * Nulls pass through in both directions, so an empty column stays null.
     */
    @Override
    public String getDBValue(DateTime model) {
        if (model != null) {
            return model.toString();
        }
        return null;
    }

    @Override
    public DateTime getModelValue(String data) {
        if (data != null) {
            return DateTime.parse(data);
        }
        return null;
    }

}

package com.zenrozo.eap.alert.util;

import com.raizlabs.android.dbflow.b.h;

import org.a.a.b_2;

/**
 * Description: Defines how to convert a custom [DateTime] object to and from its column representative in the [TypeConverter] annotation.
 */
public class DateTimeTypeConverter extends h<String, b_2> {

    /**
     * Nulls pass through in both directions, so an empty column stays null.
     */
    @Override
    public String getDBValue(b_2 model) {
        if (model != null) {
            return model.toString();
        }
        return null;
    }

    @Override
    public b_2 getModelValue(String data) {
        if (data != null) {
            return b_2.a(data);
        }
        return null;
    }

}

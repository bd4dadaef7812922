/*
 * Collects the SQL table name and column names for contact records as string constants, nested in
 * an abstract class so callers reference them without creating any object.
 */
package com.zenrozo.eap.alert.data.source.models;

import android.provider.BaseColumns;

/**
 * Only a private constructor and a nested class, so the outer class serves purely as a namespace
 * for UserEntry.
 */
public class ContactPersistence {

    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
    private ContactPersistence() {
    }

    /* Inner class that defines the table contents */
    public static abstract class UserEntry implements BaseColumns {
        // table

        public static final String TABLE_NAME = "Contact";

        // columns

        public static final String COLUMN_NAME_ID = "id";

        /**
         * These are plain, unquoted names; Contact_Table uses the same names wrapped in backticks
         * when it builds SQL.
         */
        public static final String COLUMN_NAME_NAME = "name";

        public static final String COLUMN_NAME_PHONE_NUMBER = "phone_number";

        public static final String COLUMN_NAME_PAID = "is_paid";

        public static final String COLUMN_NAME_IS_ACTIVATE = "is_activate";

        public static final String COLUMN_NAME_MEDICAL_CONDITION = "medical_condition";

        public static final String COLUMN_NAME_AGE = "age";

        public static final String COLUMN_NAME_ADDRESS = "address";

        public static final String COLUMN_NAME_EMAIL = "email";

        public static final String COLUMN_NAME_GENDER = "gender";

        /**
         * Latitude and longitude are kept as two separate columns, which Contact_Table declares as
         * REAL.
         */
        public static final String COLUMN_NAME_HOME_BASE_LAT = "homebase_lat";

        public static final String COLUMN_NAME_HOME_BASE_LONG = "homebase_long";

        public static final String COLUMN_NAME_DOB = "dob";

        public static final String COLUMN_NAME_HAS_OWNER = "has_owner";

        public static final String COLUMN_NAME_CREATE_AT = "created_at";

        public static final String COLUMN_NAME_CREATE_BY = "created_by";

    }
}

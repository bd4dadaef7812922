/*
 * Maps Contact objects to and from rows of the Contact SQLite table for DBFlow. Static Property
 * objects name each column for query building. The bind methods copy model fields into statement
 * placeholders or ContentValues in one fixed column order, and loadFromCursor copies them back.
 * The SQL strings below must list columns in that same order, because placeholders are filled by
 * position. Rows are keyed by the text id column, which update, delete and exists all match on.
 */
package com.zenrozo.eap.alert.data.source.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated class and responsible for all database related operation.
 * Contact model binds to this class.
 */
public final class Contact_Table extends ModelAdapter<Contact> {
    /**
     * Typed column handles used to build WHERE clauses and projections; each is created once in
     * the static block below.
     */
    public static final Property<String> id;
    public static final Property<String> name;
    public static final Property<String> gender;
    public static final Property<Integer> age;
    public static final Property<String> email;
    public static final Property<String> created_at;
    public static final Property<String> created_by;
    public static final Property<String> medical_condition;
    public static final Property<Double> homebase_lat;
    public static final Property<Double> homebase_long;
    public static final Property<String> phone_number;
    public static final Property<String> address;
    public static final Property<Boolean> is_paid;
    public static final Property<Boolean> is_activate;
    public static final Property<Boolean> has_owner;
    public static final Property<String> displayName;
    public static final Property<Boolean> isCurrentUser;

    /**
     * All 17 columns in insert order; getAllColumnProperties returns this array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        id = new Property<>(Contact.class, "id");

        name = new Property<>(Contact.class, "name");

        gender = new Property<>(Contact.class, "gender");

        age = new Property<>(Contact.class, "age");

        email = new Property<>(Contact.class, "email");

        created_at = new Property<>(Contact.class, "created_at");

        created_by = new Property<>(Contact.class, "created_by");

        medical_condition = new Property<>(Contact.class, "medical_condition");

        homebase_lat = new Property<>(Contact.class, "homebase_lat");

        homebase_long = new Property<>(Contact.class, "homebase_long");

        phone_number = new Property<>(Contact.class, "phone_number");

        address = new Property<>(Contact.class, "address");

        is_paid = new Property<>(Contact.class, "is_paid");

        is_activate = new Property<>(Contact.class, "is_activate");

        has_owner = new Property<>(Contact.class, "has_owner");

        displayName = new Property<>(Contact.class, "displayName");

        // displayName and isCurrentUser are columns of this table too, though the
        // ContactPersistence contract lists neither.
        isCurrentUser = new Property<>(Contact.class, "isCurrentUser");

        ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, gender, age, email, created_at, created_by, medical_condition, homebase_lat, homebase_long, phone_number, address, is_paid, is_activate, has_owner, displayName, isCurrentUser};
    }

    /**
     * The definition ties this adapter to its database and is passed straight to ModelAdapter.
     */
    public Contact_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Contact> getModelClass() {
        return Contact.class;
    }

    @Override
    public final String getTableName() {
        // The name comes back already quoted with backticks, matching the quoting in the query
        // strings below.
        return "`Contact`";
    }

    @Override
    public final Contact newInstance() {
        // An empty instance that loadFromCursor can fill from a row.
        return new Contact();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalising the quoting first lets callers pass either name or `name` and reach the same
        // case. A name with no case, such as a column of another table, ends in
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`gender`": {
                return gender;
            }
            case "`age`": {
                return age;
            }
            case "`email`": {
                return email;
            }
            case "`created_at`": {
                return created_at;
            }
            case "`created_by`": {
                return created_by;
            }
            case "`medical_condition`": {
                return medical_condition;
            }
            case "`homebase_lat`": {
                return homebase_lat;
            }
            case "`homebase_long`": {
                return homebase_long;
            }
            case "`phone_number`": {
                return phone_number;
            }
            case "`address`": {
                return address;
            }
            case "`is_paid`": {
                return is_paid;
            }
            case "`is_activate`": {
                return is_activate;
            }
            case "`has_owner`": {
                return has_owner;
            }
            case "`displayName`": {
                return displayName;
            }
            case "`isCurrentUser`": {
                return isCurrentUser;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Contact model, int start) {
        // Positions 1 to 17 are shifted by start so a caller can place other values first; with
        // start 0 they line up with the placeholders of getCompiledStatementQuery. Strings may be
        // bound as null, while the four booleans become 1 or 0.
        statement.bindStringOrNull(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.name);
        statement.bindStringOrNull(3 + start, model.gender);
        // Age is read through the getter and stored as an integer.
        statement.bindLong(4 + start, model.getAge());
        statement.bindStringOrNull(5 + start, model.email);
        statement.bindStringOrNull(6 + start, model.created_at);
        statement.bindStringOrNull(7 + start, model.created_by);
        statement.bindStringOrNull(8 + start, model.medical_condition);
        statement.bindDouble(9 + start, model.homebase_lat);
        statement.bindDouble(10 + start, model.homebase_long);
        statement.bindStringOrNull(11 + start, model.phone_number);
        statement.bindStringOrNull(12 + start, model.address);
        statement.bindLong(13 + start, model.is_paid ? 1L : 0L);
        statement.bindLong(14 + start, model.is_activate ? 1L : 0L);
        statement.bindLong(15 + start, model.has_owner ? 1L : 0L);
        statement.bindStringOrNull(16 + start, model.displayName);
        statement.bindLong(17 + start, model.isCurrentUser() ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Contact model) {
        // Keys carry the same backticks as the SQL column names. Booleans are stored as 1 or 0 so
        // that loadFromCursor can read them back with getBoolean.
        values.put("`id`", model.id);
        values.put("`name`", model.name);
        values.put("`gender`", model.gender);
        values.put("`age`", model.getAge());
        values.put("`email`", model.email);
        values.put("`created_at`", model.created_at);
        values.put("`created_by`", model.created_by);
        values.put("`medical_condition`", model.medical_condition);
        values.put("`homebase_lat`", model.homebase_lat);
        values.put("`homebase_long`", model.homebase_long);
        values.put("`phone_number`", model.phone_number);
        values.put("`address`", model.address);
        values.put("`is_paid`", model.is_paid ? 1 : 0);
        values.put("`is_activate`", model.is_activate ? 1 : 0);
        values.put("`has_owner`", model.has_owner ? 1 : 0);
        values.put("`displayName`", model.displayName);
        values.put("`isCurrentUser`", model.isCurrentUser() ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Contact model) {
        // Positions 1 to 17 fill the SET list of getUpdateStatementQuery in insert order, so the
        // id column is rewritten with its current value.
        statement.bindStringOrNull(1, model.id);
        statement.bindStringOrNull(2, model.name);
        statement.bindStringOrNull(3, model.gender);
        statement.bindLong(4, model.getAge());
        statement.bindStringOrNull(5, model.email);
        statement.bindStringOrNull(6, model.created_at);
        statement.bindStringOrNull(7, model.created_by);
        statement.bindStringOrNull(8, model.medical_condition);
        statement.bindDouble(9, model.homebase_lat);
        statement.bindDouble(10, model.homebase_long);
        statement.bindStringOrNull(11, model.phone_number);
        statement.bindStringOrNull(12, model.address);
        statement.bindLong(13, model.is_paid ? 1L : 0L);
        statement.bindLong(14, model.is_activate ? 1L : 0L);
        statement.bindLong(15, model.has_owner ? 1L : 0L);
        statement.bindStringOrNull(16, model.displayName);
        statement.bindLong(17, model.isCurrentUser() ? 1L : 0L);
        // Position 18 is the WHERE id=? placeholder, so the row updated is the one whose id equals
        // model.id.
        statement.bindStringOrNull(18, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Contact model) {
        // Binds the single placeholder of the DELETE ... WHERE `id`=? query.
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Contact model) {
        // The OrDefault getters fall back to a default (null for strings, 0 for numbers) when the
        // column is absent from the cursor or holds NULL.
        model.id = cursor.getStringOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.gender = cursor.getStringOrDefault("gender");
        model.setAge(cursor.getIntOrDefault("age"));
        model.email = cursor.getStringOrDefault("email");
        model.created_at = cursor.getStringOrDefault("created_at");
        model.created_by = cursor.getStringOrDefault("created_by");
        model.medical_condition = cursor.getStringOrDefault("medical_condition");
        model.homebase_lat = cursor.getDoubleOrDefault("homebase_lat");
        model.homebase_long = cursor.getDoubleOrDefault("homebase_long");
        model.phone_number = cursor.getStringOrDefault("phone_number");
        model.address = cursor.getStringOrDefault("address");
        // getColumnIndex returns -1 when the query did not select this column. That case and a
        // NULL value both leave the flag false instead of failing.
        int index_is_paid = cursor.getColumnIndex("is_paid");
        if (index_is_paid != -1 && !cursor.isNull(index_is_paid)) {
            model.is_paid = cursor.getBoolean(index_is_paid);
        } else {
            model.is_paid = false;
        }
        int index_is_activate = cursor.getColumnIndex("is_activate");
        if (index_is_activate != -1 && !cursor.isNull(index_is_activate)) {
            model.is_activate = cursor.getBoolean(index_is_activate);
        } else {
            model.is_activate = false;
        }
        int index_has_owner = cursor.getColumnIndex("has_owner");
        if (index_has_owner != -1 && !cursor.isNull(index_has_owner)) {
            model.has_owner = cursor.getBoolean(index_has_owner);
        } else {
            model.has_owner = false;
        }
        model.displayName = cursor.getStringOrDefault("displayName");
        // isCurrentUser is written through its setter, unlike the other three flags.
        int index_isCurrentUser = cursor.getColumnIndex("isCurrentUser");
        if (index_isCurrentUser != -1 && !cursor.isNull(index_isCurrentUser)) {
            model.setCurrentUser(cursor.getBoolean(index_isCurrentUser));
        } else {
            model.setCurrentUser(false);
        }
    }

    @Override
    public final boolean exists(Contact model, DatabaseWrapper wrapper) {
        // Runs SELECT COUNT against the id match from getPrimaryConditionClause; hasData is true
        // when the count is above zero. Every call queries the database, since there is no key
        // guard like the one in LocationHistory_Table.
        return SQLite.selectCountOf().from(Contact.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Contact model) {
        // Identity is the id column alone, matching the WHERE clause of the update and delete
        // queries.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Contact` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eighteen placeholders: seventeen in SET in bind order, then the WHERE id.
        return "UPDATE `Contact` SET `id`=?,`name`=?,`gender`=?,`age`=?,`email`=?,`created_at`=?,`created_by`=?,`medical_condition`=?,`homebase_lat`=?,`homebase_long`=?,`phone_number`=?,`address`=?,`is_paid`=?,`is_activate`=?,`has_owner`=?,`displayName`=?,`isCurrentUser`=? WHERE `id`=?";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getCreationQuery() {
        // Both id and phone_number are UNIQUE ON CONFLICT REPLACE, so an insert that repeats
        // either value first deletes the older row. Example: a stored row with id 1 and phone 555,
        // followed by an insert of id 2 with phone 555, leaves only the id-2 row. The table is
        // created only when absent, so editing this text does not change an existing table.
        return "CREATE TABLE IF NOT EXISTS `Contact`(`id` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `gender` TEXT, `age` INTEGER, `email` TEXT, `created_at` TEXT, `created_by` TEXT, `medical_condition` TEXT, `homebase_lat` REAL, `homebase_long` REAL, `phone_number` TEXT UNIQUE ON CONFLICT REPLACE, `address` TEXT, `is_paid` INTEGER, `is_activate` INTEGER, `has_owner` INTEGER, `displayName` TEXT, `isCurrentUser` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Lists all 17 columns and placeholders in the order bindToInsertStatement uses with start
        // 0. A new column has to be added here, in the bind methods and in getCreationQuery
        // together.
        return "INSERT INTO `Contact`(`id`,`name`,`gender`,`age`,`email`,`created_at`,`created_by`,`medical_condition`,`homebase_lat`,`homebase_long`,`phone_number`,`address`,`is_paid`,`is_activate`,`has_owner`,`displayName`,`isCurrentUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

}

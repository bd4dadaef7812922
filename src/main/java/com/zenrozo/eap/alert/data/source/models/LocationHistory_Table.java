/*
 * Maps LocationHistory objects to rows of the LocationHistory SQLite table for DBFlow. Rows are
 * keyed by an autoincrementing integer _id, while the text id carries a UUID. Plain inserts leave
 * _id out so SQLite assigns it, and the key reaches the model through updateAutoIncrement. Update,
 * delete and exists all match on _id. The bind methods and SQL strings share one column order,
 * because placeholders are filled by position.
 */
package com.zenrozo.eap.alert.data.source.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated class and responsible for all database related operation.
 * LocationHistory model binds to this class.
 */
public final class LocationHistory_Table extends ModelAdapter<LocationHistory> {
    /**
     * Typed column handles for query building, built once in the static block.
     */
    public static final Property<Integer> _id;
    public static final Property<String> id;
    public static final Property<String> created_at;
    public static final Property<Double> latitude;
    public static final Property<Double> longtitude;
    public static final Property<Double> speed;
    public static final Property<Boolean> save_online;
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        _id = new Property<>(LocationHistory.class, "_id");

        id = new Property<>(LocationHistory.class, "id");

        created_at = new Property<>(LocationHistory.class, "created_at");

        latitude = new Property<>(LocationHistory.class, "latitude");

        longtitude = new Property<>(LocationHistory.class, "longtitude");

        speed = new Property<>(LocationHistory.class, "speed");

        save_online = new Property<>(LocationHistory.class, "save_online");

        // All seven columns including _id, in the order of getCompiledStatementQuery.
        ALL_COLUMN_PROPERTIES = new IProperty[]{_id, id, created_at, latitude, longtitude, speed, save_online};
    }

    public LocationHistory_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LocationHistory> getModelClass() {
        return LocationHistory.class;
    }

    @Override
    public final String getTableName() {
        return "`LocationHistory`";
    }

    @Override
    public final LocationHistory newInstance() {
        return new LocationHistory();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting is normalised so that both name and `name` match. An unknown name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`": {
                return _id;
            }
            case "`id`": {
                return id;
            }
            case "`created_at`": {
                return created_at;
            }
            case "`latitude`": {
                return latitude;
            }
            case "`longtitude`": {
                return longtitude;
            }
            case "`speed`": {
                return speed;
            }
            case "`save_online`": {
                return save_online;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LocationHistory model, int start) {
        // No _id is bound here. With start 0 these six values fill getInsertStatementQuery;
        // bindToStatement calls this with start 1 after binding _id first.
        statement.bindStringOrNull(1 + start, model.id);
        statement.bindStringOrNull(2 + start, model.created_at);
        statement.bindDouble(3 + start, model.latitude);
        statement.bindDouble(4 + start, model.longtitude);
        statement.bindDouble(5 + start, model.speed);
        statement.bindLong(6 + start, model.save_online ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LocationHistory model) {
        values.put("`id`", model.id);
        values.put("`created_at`", model.created_at);
        values.put("`latitude`", model.latitude);
        values.put("`longtitude`", model.longtitude);
        values.put("`speed`", model.speed);
        values.put("`save_online`", model.save_online ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LocationHistory model) {
        // _id is bound twice, at 1 in the SET list and at 8 in the WHERE, so the row keeps its
        // key.
        statement.bindLong(1, model._id);
        statement.bindStringOrNull(2, model.id);
        statement.bindStringOrNull(3, model.created_at);
        statement.bindDouble(4, model.latitude);
        statement.bindDouble(5, model.longtitude);
        statement.bindDouble(6, model.speed);
        statement.bindLong(7, model.save_online ? 1L : 0L);
        statement.bindLong(8, model._id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LocationHistory model) {
        // Deletion matches on _id. A model never saved still has _id 0, which no AUTOINCREMENT row
        // uses, so it matches nothing.
        statement.bindLong(1, model._id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LocationHistory model) {
        // Missing or NULL columns fall back to 0, 0.0 or null, and a missing or NULL save_online
        // becomes false.
        model._id = cursor.getIntOrDefault("_id");
        model.id = cursor.getStringOrDefault("id");
        model.created_at = cursor.getStringOrDefault("created_at");
        model.latitude = cursor.getDoubleOrDefault("latitude");
        model.longtitude = cursor.getDoubleOrDefault("longtitude");
        model.speed = cursor.getDoubleOrDefault("speed");
        int index_save_online = cursor.getColumnIndex("save_online");
        if (index_save_online != -1 && !cursor.isNull(index_save_online)) {
            model.save_online = cursor.getBoolean(index_save_online);
        } else {
            model.save_online = false;
        }
    }

    @Override
    public final boolean exists(LocationHistory model, DatabaseWrapper wrapper) {
        // An _id of 0 or below means the model has no key yet, so this returns false without
        // querying; otherwise it counts rows with that _id.
        return model._id > 0 && SQLite.selectCountOf().from(LocationHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LocationHistory model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model._id));
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Six placeholders for the non-key columns, leaving SQLite to choose _id.
        return "INSERT INTO `LocationHistory`(`id`,`created_at`,`latitude`,`longtitude`,`speed`,`save_online`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LocationHistory` WHERE `_id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `LocationHistory` SET `_id`=?,`id`=?,`created_at`=?,`latitude`=?,`longtitude`=?,`speed`=?,`save_online`=? WHERE `_id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // id is UNIQUE ON CONFLICT REPLACE. Inserting a sample whose UUID is already stored
        // deletes the old row and adds a new one with a fresh _id.
        return "CREATE TABLE IF NOT EXISTS `LocationHistory`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `created_at` TEXT, `latitude` REAL, `longtitude` REAL, `speed` REAL, `save_online` INTEGER)";
    }

    @Override
    public final Number getAutoIncrementingId(LocationHistory model) {
        // Returns the in-memory key, which is 0 until updateAutoIncrement sets it.
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void updateAutoIncrement(LocationHistory model, Number id) {
        // The new row id arrives as a Number and is narrowed with intValue, so a value above
        // Integer.MAX_VALUE would wrap.
        model._id = id.intValue();
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, LocationHistory model) {
        // Puts _id first, then adds the six insert values, which omit it.
        contentValues.put("`_id`", model._id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LocationHistory model) {
        // _id takes placeholder 1 and the six insert values follow at 2 to 7, matching
        // getCompiledStatementQuery.
        statement.bindLong(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final ModelSaver<LocationHistory> createSingleModelSaver() {
        // Chooses the autoincrement-aware saver, which works with getAutoIncrementingId and
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `LocationHistory`(`_id`,`id`,`created_at`,`latitude`,`longtitude`,`speed`,`save_online`) VALUES (?,?,?,?,?,?,?)";
    }

}

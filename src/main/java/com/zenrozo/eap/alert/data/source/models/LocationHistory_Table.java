package com.zenrozo.eap.alert.data.source.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.b.i;
import com.raizlabs.android.dbflow.f.b.j;
import com.raizlabs.android.dbflow.f.g;

/**
 * This is generated class and responsible for all database related operation.
 * LocationHistory model binds to this class.
 */
public final class LocationHistory_Table extends g<LocationHistory> {
    public static final b_2<Integer> _id;
    public static final b_2<String> id;
    public static final b_2<String> created_at;
    public static final b_2<Double> latitude;
    public static final b_2<Double> longtitude;
    public static final b_2<Double> speed;
    public static final b_2<Boolean> save_online;
    public static final a_2[] ALL_COLUMN_PROPERTIES;

    static {
        _id = new b_2<>(LocationHistory.class, "_id");

        id = new b_2<>(LocationHistory.class, "id");

        created_at = new b_2<>(LocationHistory.class, "created_at");

        latitude = new b_2<>(LocationHistory.class, "latitude");

        longtitude = new b_2<>(LocationHistory.class, "longtitude");

        speed = new b_2<>(LocationHistory.class, "speed");

        save_online = new b_2<>(LocationHistory.class, "save_online");

        ALL_COLUMN_PROPERTIES = new a_2[]{_id, id, created_at, latitude, longtitude, speed, save_online};
    }

    public LocationHistory_Table(c_2 databaseDefinition) {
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
    public final b_2 getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.e.c_2.b(columnName);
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

    /**
     * Binds the six non-key columns from position 1+start. _id is left out so SQLite assigns it.
     * bindToStatement passes start 1 after placing _id at position 1.
     */
    @Override
    public final void bindToInsertStatement(com.raizlabs.android.dbflow.f.b.g statement, LocationHistory model, int start) {
        statement.b(1 + start, model.id);
        statement.b(2 + start, model.created_at);
        statement.a(3 + start, model.latitude);
        statement.a(4 + start, model.longtitude);
        statement.a(5 + start, model.speed);
        statement.a(6 + start, model.save_online ? 1L : 0L);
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

    /**
     * _id fills both the SET list at position 1 and the WHERE clause at position 8, so an update
     * leaves the key unchanged.
     */
    @Override
    public final void bindToUpdateStatement(com.raizlabs.android.dbflow.f.b.g statement, LocationHistory model) {
        statement.a(1, model._id);
        statement.b(2, model.id);
        statement.b(3, model.created_at);
        statement.a(4, model.latitude);
        statement.a(5, model.longtitude);
        statement.a(6, model.speed);
        statement.a(7, model.save_online ? 1L : 0L);
        statement.a(8, model._id);
    }

    /**
     * Deletes by _id only; the UUID column plays no part.
     */
    @Override
    public final void bindToDeleteStatement(com.raizlabs.android.dbflow.f.b.g statement, LocationHistory model) {
        statement.a(1, model._id);
    }

    @Override
    public final void loadFromCursor(j cursor, LocationHistory model) {
        // _id is read back so that later updates and deletes target the loaded row.
        model._id = cursor.b("_id");
        model.id = cursor.a("id");
        model.created_at = cursor.a("created_at");
        model.latitude = cursor.c("latitude");
        model.longtitude = cursor.c("longtitude");
        model.speed = cursor.c("speed");
        int index_save_online = cursor.getColumnIndex("save_online");
        if (index_save_online != -1 && !cursor.isNull(index_save_online)) {
            model.save_online = cursor.d(index_save_online);
        } else {
            model.save_online = false;
        }
    }

    @Override
    public final boolean exists(LocationHistory model, i wrapper) {
        // Short-circuits for _id of 0 or below. A model not yet given a key is reported absent
        // without a query.
        return model._id > 0 && q.b().a(LocationHistory.class).a(new p[]{getPrimaryConditionClause(model)}).c(wrapper);
    }

    @Override
    public final n getPrimaryConditionClause(LocationHistory model) {
        n clause = n.i();
        clause.a(_id.a(model._id));
        return clause;
    }

    /**
     * Leaves out _id so the AUTOINCREMENT column takes the next value. updateAutoIncrement then
     * writes that value back to the model.
     */
    @Override
    public final String getInsertStatementQuery() {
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
        // _id is the autoincrement primary key. id is a separate UUID column with UNIQUE ON
        // CONFLICT REPLACE, so inserting a record whose id is already stored deletes that row and
        // adds a new one with a new _id.
        return "CREATE TABLE IF NOT EXISTS `LocationHistory`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `created_at` TEXT, `latitude` REAL, `longtitude` REAL, `speed` REAL, `save_online` INTEGER)";
    }

    @Override
    public final Number getAutoIncrementingId(LocationHistory model) {
        return model._id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final a_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void updateAutoIncrement(LocationHistory model, Number id) {
        // Copies the key assigned on insert, narrowed to int by intValue.
        model._id = id.intValue();
    }

    /**
     * Adds _id ahead of the insert values, which leave it out.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, LocationHistory model) {
        contentValues.put("`_id`", model._id);
        bindToInsertValues(contentValues, model);
    }

    /**
     * _id goes to position 1 and the other six columns to positions 2..7, matching the seven
     * columns of getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(com.raizlabs.android.dbflow.f.b.g statement, LocationHistory model) {
        statement.a(1, model._id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final com.raizlabs.android.dbflow.e.d.c_2<LocationHistory> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.e.d.a_2<>();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `LocationHistory`(`_id`,`id`,`created_at`,`latitude`,`longtitude`,`speed`,`save_online`) VALUES (?,?,?,?,?,?,?)";
    }

}

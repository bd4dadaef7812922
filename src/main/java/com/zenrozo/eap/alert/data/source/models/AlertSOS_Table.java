/*
 * Maps AlertSOS to the SQLite table `AlertSOS` for DBFlow. The static Property fields name each
 * column for query building. The adapter binds model fields to insert, update and delete
 * statements and reads them back from a cursor. Along the way it turns created_at to and from text
 * through a DateTimeTypeConverter and save_online into 1 or 0. Rows are keyed by id, and the table
 * is created so that inserting an id that is already stored replaces that row.
 */
package com.zenrozo.eap.alert.data.source.models;

import android.content.ContentValues;

import com.zenrozo.eap.alert.util.DateTimeTypeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AlertSOS_Table extends ModelAdapter<AlertSOS> {
  public static final Property<String> id = new Property<>(AlertSOS.class, "id");

  public static final Property<String> content = new Property<>(AlertSOS.class, "content");

  public static final Property<Double> latitude = new Property<>(AlertSOS.class, "latitude");

  public static final Property<Double> longitude = new Property<>(AlertSOS.class, "longitude");

  /**
   * The converter is fetched from the adapter instance FlowManager holds for the table, so queries
   * use the same DateTimeTypeConverter object as the bind and load methods.
   */
  public static final TypeConvertedProperty<String, org.joda.time.DateTime> created_at = new TypeConvertedProperty<>(AlertSOS.class, "created_at", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(
            Class<?> table) {
          return ((AlertSOS_Table)FlowManager.getInstanceAdapter(table)).typeConverterDateTimeTypeConverter;
        }
  });

  public static final Property<String> sender_id = new Property<>(AlertSOS.class, "sender_id");

  public static final Property<String> receiverIds = new Property<>(AlertSOS.class, "receiverIds");

  public static final Property<String> receiverNames = new Property<>(AlertSOS.class, "receiverNames");

  public static final Property<Boolean> save_online = new Property<>(AlertSOS.class, "save_online");

  /**
   * Same column order as the creation, insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,content,latitude,longitude,created_at,sender_id,receiverIds,receiverNames,save_online};

  /**
   * Shared by binding, loading and the created_at property, so stored text and parsed DateTime
   * always go through one converter.
   */
  private final DateTimeTypeConverter typeConverterDateTimeTypeConverter = new DateTimeTypeConverter();

  public AlertSOS_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AlertSOS> getModelClass() {
    return AlertSOS.class;
  }

  @Override
  public final String getTableName() {
    return "`AlertSOS`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Binds nine values at positions start+1 to start+9 in the column order of
   * getCompiledStatementQuery; start shifts them when earlier parameters come first. A null
   * created_at is bound as SQL NULL without calling the converter.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AlertSOS model, int start) {
    statement.bindStringOrNull(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.content);
    statement.bindDouble(start + 3, model.latitude);
    statement.bindDouble(start + 4, model.longitude);
    statement.bindStringOrNull(start + 5, model.created_at != null ? typeConverterDateTimeTypeConverter.getDBValue(model.created_at) : null);
    statement.bindStringOrNull(start + 6, model.sender_id);
    statement.bindStringOrNull(start + 7, model.receiverIds);
    statement.bindStringOrNull(start + 8, model.receiverNames);
    statement.bindLong(start + 9, model.save_online ? 1L : 0L);
  }

  /**
   * Keys keep the backtick quoting used in the SQL, and save_online is stored as the integer 1 or
   * 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, AlertSOS model) {
    contentValues.put("`id`", model.id);
    contentValues.put("`content`", model.content);
    contentValues.put("`latitude`", model.latitude);
    contentValues.put("`longitude`", model.longitude);
     contentValues.put("`created_at`", model.created_at != null ? typeConverterDateTimeTypeConverter.getDBValue(model.created_at) : null );
    contentValues.put("`sender_id`", model.sender_id);
    contentValues.put("`receiverIds`", model.receiverIds);
    contentValues.put("`receiverNames`", model.receiverNames);
    contentValues.put("`save_online`", model.save_online ? 1 : 0);
  }

  /**
   * Positions 1 to 9 fill the SET list of getUpdateStatementQuery and position 10 fills WHERE id,
   * so id is rewritten with its own value and also used to find the row.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AlertSOS model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.content);
    statement.bindDouble(3, model.latitude);
    statement.bindDouble(4, model.longitude);
    statement.bindStringOrNull(5, model.created_at != null ? typeConverterDateTimeTypeConverter.getDBValue(model.created_at) : null);
    statement.bindStringOrNull(6, model.sender_id);
    statement.bindStringOrNull(7, model.receiverIds);
    statement.bindStringOrNull(8, model.receiverNames);
    statement.bindLong(9, model.save_online ? 1L : 0L);
    statement.bindStringOrNull(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AlertSOS model) {
    statement.bindStringOrNull(1, model.id);
  }

  /**
   * Because id is UNIQUE ON CONFLICT REPLACE, a plain insert of an alert whose id is already
   * stored replaces the old row rather than failing.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AlertSOS`(`id` TEXT UNIQUE ON CONFLICT REPLACE, `content` TEXT, `latitude` REAL, `longitude` REAL, `created_at` TEXT, `sender_id` TEXT, `receiverIds` TEXT, `receiverNames` TEXT, `save_online` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AlertSOS`(`id`,`content`,`latitude`,`longitude`,`created_at`,`sender_id`,`receiverIds`,`receiverNames`,`save_online`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * A missing or NULL created_at column is handed to the converter as null, so the converter
   * decides the resulting value. A missing or NULL save_online reads as false.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, AlertSOS model) {
    model.id = cursor.getStringOrDefault("id");
    model.content = cursor.getStringOrDefault("content");
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    int index_created_at = cursor.getColumnIndex("created_at");
    if(index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.created_at = typeConverterDateTimeTypeConverter.getModelValue(cursor.getString(index_created_at));
    } else {
      model.created_at = typeConverterDateTimeTypeConverter.getModelValue(null);
    }
    model.sender_id = cursor.getStringOrDefault("sender_id");
    model.receiverIds = cursor.getStringOrDefault("receiverIds");
    model.receiverNames = cursor.getStringOrDefault("receiverNames");
    int index_save_online = cursor.getColumnIndex("save_online");
    if(index_save_online != -1 && !cursor.isNull(index_save_online)) {
      model.save_online = cursor.getBoolean(index_save_online);
    } else {
      model.save_online = false;
    }
  }

  /**
   * True when at least one row has this model's id.
   */
  @Override
  public final boolean exists(AlertSOS model, DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf().from(AlertSOS.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  /**
   * The only key is id, so the update, delete and exists methods all match on it alone.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(AlertSOS model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AlertSOS` SET `id`=?,`content`=?,`latitude`=?,`longitude`=?,`created_at`=?,`sender_id`=?,`receiverIds`=?,`receiverNames`=?,`save_online`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AlertSOS` WHERE `id`=?";
  }

  /**
   * The name is quoted first, so both id and `id` find the same property; any other name throws
   * IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`content`": {
        return content;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`created_at`": {
        return created_at;
      }
      case "`sender_id`": {
        return sender_id;
      }
      case "`receiverIds`": {
        return receiverIds;
      }
      case "`receiverNames`": {
        return receiverNames;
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
   * Uses the empty constructor, so every field stays unset until loadFromCursor fills it.
   */
  @Override
  public final AlertSOS newInstance() {
    return new AlertSOS();
  }
}

package com.zenrozo.eap.alert.data.source.models;

import android.content.ContentValues;

import com.zenrozo.eap.alert.util.DateTimeTypeConverter;
import com.raizlabs.android.dbflow.b.h;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.e.a.a.b_2;
import com.raizlabs.android.dbflow.e.a.a.c_2;
import com.raizlabs.android.dbflow.e.a.n;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.f.b.i;
import com.raizlabs.android.dbflow.f.b.j;
import com.raizlabs.android.dbflow.f.g;

/**
 * Maps AlertSOS to the `AlertSOS` table. The column order must stay the same in
 * ALL_COLUMN_PROPERTIES, the INSERT query and the bind methods.
 */
public final class AlertSOS_Table extends g<AlertSOS> {
  public static final b_2<String> id = new b_2<>(AlertSOS.class, "id");

  public static final b_2<String> content = new b_2<>(AlertSOS.class, "content");

  public static final b_2<Double> latitude = new b_2<>(AlertSOS.class, "latitude");

  public static final b_2<Double> longitude = new b_2<>(AlertSOS.class, "longitude");

  /**
   * created_at is stored as TEXT through DateTimeTypeConverter, taken from the table instance
   * looked up for the given class.
   */
  public static final c_2<String, org.joda.time.DateTime> created_at = new c_2<>(AlertSOS.class, "created_at", true, new c_2.a_2() {
        @Override
        public h getTypeConverter(
            Class<?> table) {
          return ((AlertSOS_Table)FlowManager.g(table)).typeConverterDateTimeTypeConverter;
        }
  });

  public static final b_2<String> sender_id = new b_2<>(AlertSOS.class, "sender_id");

  public static final b_2<String> receiverIds = new b_2<>(AlertSOS.class, "receiverIds");

  public static final b_2<String> receiverNames = new b_2<>(AlertSOS.class, "receiverNames");

  public static final b_2<Boolean> save_online = new b_2<>(AlertSOS.class, "save_online");

  /**
   * Same order as the INSERT column list and bind indexes 1 to 9.
   */
  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{id,content,latitude,longitude,created_at,sender_id,receiverIds,receiverNames,save_online};

  private final DateTimeTypeConverter typeConverterDateTimeTypeConverter = new DateTimeTypeConverter();

  public AlertSOS_Table(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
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
  public final a_2[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.f.b.g statement, AlertSOS model, int start) {
    // Positions start + 1 to start + 9 follow getCompiledStatementQuery. Reordering only one side
    // puts values into the wrong columns.
    statement.b(start + 1, model.id);
    statement.b(start + 2, model.content);
    statement.a(start + 3, model.latitude);
    statement.a(start + 4, model.longitude);
    // A null created_at is written as SQL NULL, not passed to the converter.
    statement.b(start + 5, model.created_at != null ? typeConverterDateTimeTypeConverter.getDBValue(model.created_at) : null);
    statement.b(start + 6, model.sender_id);
    statement.b(start + 7, model.receiverIds);
    statement.b(start + 8, model.receiverNames);
    // Booleans are stored as 0 or 1 in an INTEGER column.
    statement.a(start + 9, model.save_online ? 1L : 0L);
  }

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

  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.f.b.g statement, AlertSOS model) {
    // Indexes 1 to 9 fill the SET list and index 10 fills WHERE `id`, matching
    // getUpdateStatementQuery. The id is written back onto itself.
    statement.b(1, model.id);
    statement.b(2, model.content);
    statement.a(3, model.latitude);
    statement.a(4, model.longitude);
    statement.b(5, model.created_at != null ? typeConverterDateTimeTypeConverter.getDBValue(model.created_at) : null);
    statement.b(6, model.sender_id);
    statement.b(7, model.receiverIds);
    statement.b(8, model.receiverNames);
    statement.a(9, model.save_online ? 1L : 0L);
    statement.b(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.f.b.g statement, AlertSOS model) {
    statement.b(1, model.id);
  }

  @Override
  public final String getCreationQuery() {
    // Because id is UNIQUE ON CONFLICT REPLACE, inserting an alert whose id already exists
    // replaces that row instead of failing.
    return "CREATE TABLE IF NOT EXISTS `AlertSOS`(`id` TEXT UNIQUE ON CONFLICT REPLACE, `content` TEXT, `latitude` REAL, `longitude` REAL, `created_at` TEXT, `sender_id` TEXT, `receiverIds` TEXT, `receiverNames` TEXT, `save_online` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AlertSOS`(`id`,`content`,`latitude`,`longitude`,`created_at`,`sender_id`,`receiverIds`,`receiverNames`,`save_online`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void loadFromCursor(j cursor, AlertSOS model) {
    model.id = cursor.a("id");
    model.content = cursor.a("content");
    model.latitude = cursor.c("latitude");
    model.longitude = cursor.c("longitude");
    // A missing or NULL created_at column still goes through the converter, with null as its
    // input.
    int index_created_at = cursor.getColumnIndex("created_at");
    if(index_created_at != -1 && !cursor.isNull(index_created_at)) {
      model.created_at = typeConverterDateTimeTypeConverter.getModelValue(cursor.getString(index_created_at));
    } else {
      model.created_at = typeConverterDateTimeTypeConverter.getModelValue(null);
    }
    model.sender_id = cursor.a("sender_id");
    model.receiverIds = cursor.a("receiverIds");
    model.receiverNames = cursor.a("receiverNames");
    int index_save_online = cursor.getColumnIndex("save_online");
    // A missing or NULL save_online value reads as false.
    if(index_save_online != -1 && !cursor.isNull(index_save_online)) {
      model.save_online = cursor.d(index_save_online);
    } else {
      model.save_online = false;
    }
  }

  @Override
  public final boolean exists(AlertSOS model, i databaseWrapper) {
    return q.b().a(AlertSOS.class).a(getPrimaryConditionClause(model)).c(databaseWrapper);
  }

  @Override
  public final n getPrimaryConditionClause(AlertSOS model) {
    // Rows are matched only by id, so exists, update and delete all depend on it.
    n clause = n.i();
    clause.a(id.a(model.id));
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

  @Override
  public final b_2 getProperty(String columnName) {
    // Matching is against backtick-quoted names after the call above. Any name not listed throws
    // IllegalArgumentException.
    columnName = com.raizlabs.android.dbflow.e.c_2.b(columnName);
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

  @Override
  public final AlertSOS newInstance() {
    return new AlertSOS();
  }
}

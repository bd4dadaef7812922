// Stand-in for DBFlow's From and Where: a statement on one table with its conditions and ordering.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conditions are joined by AND and their values are bound, never written into the SQL.
 */
public class Where<T> {
    private final String head;
    private final ModelAdapter<T> adapter;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> orderings = new ArrayList<>();

    Where(String head, Class<T> table) {
        this.head = head;
        adapter = FlowManager.getInstanceAdapter(table);
    }

    public Where<T> where(SQLOperator... conditions) {
        this.conditions.addAll(Arrays.asList(conditions));
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        return where(condition);
    }

    /**
     * Ascending when true, else descending.
     */
    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderings.add(property.getQuotedName() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /**
     * The matching rows, an empty list when none.
     */
    public List<T> queryList() {
        return query("");
    }

    /**
     * The first matching row, or null.
     */
    public T querySingle() {
        List<T> models = query(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        adapter.getWritableDatabase().execSQL(sql, args);
    }

    /**
     * True when the count is above 0.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        try (Cursor cursor = wrapper.rawQuery(toSql(args), args)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private List<T> query(String limit) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args) + limit;
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = new FlowCursor(adapter.getWritableDatabase().rawQuery(sql, args))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    private String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder(head).append(" FROM ").append(adapter.getTableName());
        for (int k = 0; k < conditions.size(); k++) {
            sql.append(k == 0 ? " WHERE " : " AND ");
            conditions.get(k).appendTo(sql, args);
        }
        if (!orderings.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderings));
        }
        return sql.toString();
    }
}

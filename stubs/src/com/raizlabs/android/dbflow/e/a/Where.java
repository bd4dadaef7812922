// Stand-in for DBFlow's From and Where: a statement on one table with its conditions and ordering.
package com.raizlabs.android.dbflow.e.a;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.a.a_2;
import com.raizlabs.android.dbflow.f.b.i;
import com.raizlabs.android.dbflow.f.b.j;
import com.raizlabs.android.dbflow.f.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions are joined by AND and their values are bound, never written into the SQL.
 */
public class Where<T> {
    private final String head;
    private final g<T> adapter;
    private final List<p> conditions = new ArrayList<>();
    private final List<String> orderings = new ArrayList<>();

    Where(String head, Class<T> table) {
        this.head = head;
        adapter = FlowManager.g(table);
    }

    /**
     * where / and.
     */
    public Where<T> a(p... conditions) {
        this.conditions.addAll(java.util.Arrays.asList(conditions));
        return this;
    }

    /**
     * orderBy: ascending when true, else descending.
     */
    public Where<T> a(a_2 property, boolean ascending) {
        orderings.add(property.getQuotedName() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /**
     * queryList: the matching rows, an empty list when none.
     */
    public List<T> c() {
        return query("");
    }

    /**
     * querySingle: the first matching row, or null.
     */
    public T d() {
        List<T> models = query(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * execute.
     */
    public void g() {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args);
        adapter.getWritableDatabase().execSQL(sql, args);
    }

    /**
     * hasData: true when the count is above 0.
     */
    public boolean c(i wrapper) {
        List<Object> args = new ArrayList<>();
        try (Cursor cursor = wrapper.rawQuery(toSql(args), args)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    private List<T> query(String limit) {
        List<Object> args = new ArrayList<>();
        String sql = toSql(args) + limit;
        List<T> models = new ArrayList<>();
        try (j cursor = new j(adapter.getWritableDatabase().rawQuery(sql, args))) {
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

// Stand-in for DBFlow's Select: a SELECT waiting for its table.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Made by SQLite.select(IProperty...) or SQLite.selectCountOf().
 */
public class Select {
    private final String head;

    Select(String head) {
        this.head = head;
    }

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(head, table);
    }
}

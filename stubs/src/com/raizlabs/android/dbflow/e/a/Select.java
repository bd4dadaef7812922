// Stand-in for DBFlow's Select: a SELECT waiting for its table.
package com.raizlabs.android.dbflow.e.a;

/**
 * Made by q.a(a_2...) or q.b().
 */
public class Select {
    private final String head;

    Select(String head) {
        this.head = head;
    }

    /**
     * from.
     */
    public <T> Where<T> a(Class<T> table) {
        return new Where<>(head, table);
    }
}

// Stand-in for DBFlow's FlowConfig: the Context and options handed to FlowManager.init.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Settings for FlowManager.a (init), made by {@link a_2}.
 */
public class e_2 {
    final Context context;
    final boolean openDatabasesOnInit;

    e_2(a_2 builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    /**
     * FlowConfig.Builder.
     */
    public static class a_2 {
        private final Context context;
        private boolean openDatabasesOnInit;

        public a_2(Context context) {
            this.context = context;
        }

        /**
         * openDatabasesOnInit: when true, init opens (and creates) the database at once.
         */
        public a_2 a(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        /**
         * build.
         */
        public e_2 a() {
            return new e_2(this);
        }
    }
}

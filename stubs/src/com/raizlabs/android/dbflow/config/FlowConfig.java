// Stand-in for DBFlow's FlowConfig: the Context and options handed to FlowManager.init.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Settings for FlowManager.init, made by {@link Builder}.
 */
public class FlowConfig {
    final Context context;
    final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static class Builder {
        private final Context context;
        private boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * When true, init opens (and creates) the database at once.
         */
        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}

// Stand-in for DBFlow's Transaction: an ITransaction with error and success callbacks.
package com.raizlabs.android.dbflow.f.b.a;

/**
 * {@link #b()} runs on the calling thread: the app only starts it from its own background
 * threads.
 */
public class f {
    private final ITransaction transaction;
    private final com.raizlabs.android.dbflow.config.c_2 database;
    private final b_2 error;
    private final c_2 success;

    f(Builder builder) {
        transaction = builder.transaction;
        database = builder.database;
        error = builder.error;
        success = builder.success;
    }

    /**
     * execute: runs the work in one database transaction, then calls success, or error with what
     * it threw.
     */
    public void b() {
        try {
            database.executeTransaction(transaction);
        } catch (RuntimeException e) {
            error.onError(this, e);
            return;
        }
        success.onSuccess(this);
    }

    /**
     * Transaction.Error.
     */
    public interface b_2 {

        void onError(f transaction, Throwable error);
    }

    /**
     * Transaction.Success.
     */
    public interface c_2 {

        void onSuccess(f transaction);
    }

    /**
     * Transaction.Builder, from the database's beginTransactionAsync (c_2.a).
     */
    public static class Builder {
        private final ITransaction transaction;
        private final com.raizlabs.android.dbflow.config.c_2 database;
        private b_2 error;
        private c_2 success;

        public Builder(ITransaction transaction, com.raizlabs.android.dbflow.config.c_2 database) {
            this.transaction = transaction;
            this.database = database;
        }

        /**
         * error.
         */
        public Builder a(b_2 error) {
            this.error = error;
            return this;
        }

        /**
         * success.
         */
        public Builder a(c_2 success) {
            this.success = success;
            return this;
        }

        /**
         * build.
         */
        public f a() {
            return new f(this);
        }
    }
}

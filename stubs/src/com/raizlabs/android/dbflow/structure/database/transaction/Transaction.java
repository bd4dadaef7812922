// Stand-in for DBFlow's Transaction: an ITransaction with error and success callbacks.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * {@link #execute()} runs on the calling thread: the app only starts it from its own background
 * threads.
 */
public class Transaction {
    private final ITransaction transaction;
    private final DatabaseDefinition database;
    private final Error error;
    private final Success success;

    Transaction(Builder builder) {
        transaction = builder.transaction;
        database = builder.database;
        error = builder.error;
        success = builder.success;
    }

    /**
     * Runs the work in one database transaction, then calls success, or error with what
     * it threw.
     */
    public void execute() {
        try {
            database.executeTransaction(transaction);
        } catch (RuntimeException e) {
            error.onError(this, e);
            return;
        }
        success.onSuccess(this);
    }

    public interface Error {

        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {

        void onSuccess(Transaction transaction);
    }

    /**
     * From the database's beginTransactionAsync.
     */
    public static class Builder {
        private final ITransaction transaction;
        private final DatabaseDefinition database;
        private Error error;
        private Success success;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}

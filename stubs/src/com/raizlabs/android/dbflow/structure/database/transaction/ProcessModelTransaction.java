// Stand-in for DBFlow's ProcessModelTransaction: runs one ProcessModel for each model of a list.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Made by {@link Builder}.
 */
public class ProcessModelTransaction<T> implements ITransaction {
    private final ProcessModel<T> processModel;
    private final List<T> models;

    ProcessModelTransaction(Builder<T> builder) {
        processModel = builder.processModel;
        models = builder.models;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        // Reports no progress after each model, unlike DBFlow's ProcessModelTransaction, which can
        // notify a process listener per model.
        for (T model : models) {
            processModel.processModel(model, databaseWrapper);
        }
    }

    public static class Builder<T> {
        private final ProcessModel<T> processModel;
        private final List<T> models = new ArrayList<>();

        public Builder(ProcessModel<T> processModel) {
            this.processModel = processModel;
        }

        public Builder<T> addAll(Collection<T> models) {
            this.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<T> build() {
            return new ProcessModelTransaction<>(this);
        }
    }

    /**
     * What to do with one model.
     */
    public interface ProcessModel<T> {

        void processModel(T model, DatabaseWrapper databaseWrapper);
    }
}

// Stand-in for DBFlow's ProcessModelTransaction: runs one ProcessModel for each model of a list.
package com.raizlabs.android.dbflow.f.b.a;

import com.raizlabs.android.dbflow.f.b.i;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Made by {@link a_2}.
 */
public class e_2<T> implements ITransaction {
    private final c_2<T> processModel;
    private final List<T> models;

    e_2(a_2<T> builder) {
        processModel = builder.processModel;
        models = builder.models;
    }

    @Override
    public void execute(i databaseWrapper) {
        for (T model : models) {
            processModel.processModel(model, databaseWrapper);
        }
    }

    /**
     * ProcessModelTransaction.Builder.
     */
    public static class a_2<T> {
        private final c_2<T> processModel;
        private final List<T> models = new ArrayList<>();

        public a_2(c_2<T> processModel) {
            this.processModel = processModel;
        }

        /**
         * addAll.
         */
        public a_2<T> a(Collection<T> models) {
            this.models.addAll(models);
            return this;
        }

        /**
         * build.
         */
        public e_2<T> a() {
            return new e_2<>(this);
        }
    }

    /**
     * ProcessModel: what to do with one model.
     */
    public interface c_2<T> {

        void processModel(T model, i databaseWrapper);
    }
}

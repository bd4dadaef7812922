// Stand-in for DBFlow's BaseModel: a model that saves, updates and deletes its own row.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Has no fields, so subclasses stay Serializable and Gson sees only their own fields. The row is
 * found through the table adapter registered for the subclass.
 */
public class BaseModel {

    /**
     * Inserts the row, or updates it when it exists already.
     */
    public void save() {
        adapter().save(this);
    }

    public void update() {
        adapter().update(this);
    }

    public void delete() {
        adapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getInstanceAdapter(getClass());
    }
}

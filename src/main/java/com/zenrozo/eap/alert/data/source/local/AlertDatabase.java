package com.zenrozo.eap.alert.data.source.local;

import com.zenrozo.eap.alert.data.source.models.AlertSOS_Table;
import com.zenrozo.eap.alert.data.source.models.Contact_Table;
import com.zenrozo.eap.alert.data.source.models.LocationHistory_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Database name and schema version; the class itself is also handed to FlowManager.
 */
public class AlertDatabase {
    public static final String NAME = "AlertDB";

    public static final int VERSION = 2;

    /**
     * The tables of this database, one adapter each; FlowManager registers them and creates them
     * from their creation queries.
     */
    public static ModelAdapter<?>[] tables(DatabaseDefinition database) {
        return new ModelAdapter<?>[]{new AlertSOS_Table(database), new Contact_Table(database),
                new LocationHistory_Table(database)};
    }
}

package com.zenrozo.eap.alert.data.source.local;

import com.zenrozo.eap.alert.data.source.models.AlertSOS_Table;
import com.zenrozo.eap.alert.data.source.models.Contact_Table;
import com.zenrozo.eap.alert.data.source.models.LocationHistory_Table;
import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.f.g;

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
    public static g<?>[] tables(c_2 database) {
        return new g<?>[]{new AlertSOS_Table(database), new Contact_Table(database),
                new LocationHistory_Table(database)};
    }
}

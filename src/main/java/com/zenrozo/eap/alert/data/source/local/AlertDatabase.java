package com.zenrozo.eap.alert.data.source.local;

/**
 * Database name and schema version; the class itself is also handed to FlowManager.
 */
public class AlertDatabase {
    public static final String NAME = "AlertDB";

    public static final int VERSION = 2;
}

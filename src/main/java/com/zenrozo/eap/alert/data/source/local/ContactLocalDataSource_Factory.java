package com.zenrozo.eap.alert.data.source.local;

import a.a.b_2;

/**
 * create() always returns the one shared factory, while get() builds a new ContactLocalDataSource
 * on each call.
 */
public final class ContactLocalDataSource_Factory implements b_2<ContactLocalDataSource> {
  private static final ContactLocalDataSource_Factory INSTANCE = new ContactLocalDataSource_Factory();

  public static ContactLocalDataSource_Factory create() {
    return INSTANCE;
  }

  @Override
  public ContactLocalDataSource get() {
    return new ContactLocalDataSource();
  }
}

/*
 * Supplies Dagger with a new ContactLocalDataSource on each get(), from one shared factory
 * instance that create() returns.
 */
package com.zenrozo.eap.alert.data.source.local;

import dagger.internal.Factory;

public final class ContactLocalDataSource_Factory implements Factory<ContactLocalDataSource> {
  private static final ContactLocalDataSource_Factory INSTANCE = new ContactLocalDataSource_Factory();

  public static ContactLocalDataSource_Factory create() {
    return INSTANCE;
  }

  @Override
  public ContactLocalDataSource get() {
    return new ContactLocalDataSource();
  }
}

// Stand-in for DBFlow's ITransaction: work run inside one database transaction.
package com.raizlabs.android.dbflow.f.b.a;

import com.raizlabs.android.dbflow.f.b.i;

/**
 * Passed to the database's beginTransactionAsync (c_2.a).
 */
public interface ITransaction {

    void execute(i databaseWrapper);
}

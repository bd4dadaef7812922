// Stand-in for DBFlow's ITransaction: work run inside one database transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Passed to the database's beginTransactionAsync.
 */
public interface ITransaction {

    void execute(DatabaseWrapper databaseWrapper);
}

/*
 * Builds the Room database behind APODDao. createOpenHelper wires up a RoomOpenHelper whose
 * delegate creates, drops and validates the apod_data table at schema version 1, then passes the
 * built configuration to the configured SQLite helper factory. The invalidation tracker watches
 * the same table, and clearAllTables empties it and compacts the file. getAPODDao lazily creates
 * one APODDao_Impl per database instance. The table and column definitions here must agree with
 * the SQL and column names used in APODDao_Impl.
 */
package com.example.itzmeanjan.nasa_apod;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class APODDatabase_Impl extends APODDatabase {
    private volatile APODDao _aPODDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        // Delegate(1) sets the schema version. The first string passed after the delegate is the
        // same value that createAllTables writes into room_master_table.
        _builder.name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // date is the primary key and every column is NOT NULL, so each row needs all
                // seven values and there is one row per date.
                database.execSQL("CREATE TABLE IF NOT EXISTS `apod_data` (`date` TEXT NOT NULL, `copyright` TEXT NOT NULL, `explanation` TEXT NOT NULL, `hdurl` TEXT NOT NULL, `media_type` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`date`))");
                // room_master_table keeps one row under a fixed id, holding the identity string
                // that is also passed to the helper.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a3cd8b5a594920d62a2c0ca023f815eb\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Only apod_data is dropped; room_master_table is left in place.
                database.execSQL("DROP TABLE IF EXISTS `apod_data`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase database) {
                // Registered callbacks, if any, run in list order after the tables have been
                // created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i ++) {
                        mCallbacks.get(_i).onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is set and the invalidation tracker initialised before the registered
                // onOpen callbacks run, so those callbacks already see a usable database.
                mDatabase = database;
                internalInitInvalidationTracker(database);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i ++) {
                        mCallbacks.get(_i).onOpen(database);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase database) {
                final HashMap<String, TableInfo.Column> _columnsApodData = new HashMap<String, TableInfo.Column>(7);
                // The last argument is the column's position in the primary key: 1 for date, 0 for
                // columns outside the key.
                _columnsApodData.put("date", new TableInfo.Column("date", "TEXT", true, 1));
                _columnsApodData.put("copyright", new TableInfo.Column("copyright", "TEXT", true, 0));
                _columnsApodData.put("explanation", new TableInfo.Column("explanation", "TEXT", true, 0));
                _columnsApodData.put("hdurl", new TableInfo.Column("hdurl", "TEXT", true, 0));
                _columnsApodData.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0));
                _columnsApodData.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsApodData.put("url", new TableInfo.Column("url", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApodData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApodData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApodData = new TableInfo("apod_data", _columnsApodData, _foreignKeysApodData, _indicesApodData);
                // Reads the table as it exists on disk after a migration. Any difference in column
                // type, nullability, key position, foreign keys or indices breaks equality and
                // throws an exception that prints both descriptions.
                final TableInfo _existingApodData = TableInfo.read(database, "apod_data");
                if (! _infoApodData.equals(_existingApodData)) {
                    throw new IllegalStateException("Migration didn't properly handle apod_data(com.example.itzmeanjan.nasa_apod.APODData).\n"
                            + " Expected:\n" + _infoApodData + "\n"
                            + " Found:\n" + _existingApodData);
                }
            }
        }, "a3cd8b5a594920d62a2c0ca023f815eb", "d18b61444bb81c61ae2b9e09980e1541"));
        return configuration.sqliteOpenHelperFactory.create(_builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers registered on this tracker are told when apod_data changes.
        return new InvalidationTracker(this, "apod_data");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `apod_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint flushes the log into the main file,
            // and then VACUUM reclaims the freed pages. SQLite cannot VACUUM inside a transaction,
            // so this step is skipped if a transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public APODDao getAPODDao() {
        // Double-checked locking: the volatile field lets callers skip the lock once the field is
        // set. The second null check inside the lock stops two racing threads from each creating
        // an instance.
        if (_aPODDao != null) {
            return _aPODDao;
        } else {
            synchronized(this) {
                if(_aPODDao == null) {
                    _aPODDao = new APODDao_Impl(this);
                }
                return _aPODDao;
            }
        }
    }
}

/*
 * Implements APODDao with hand-written Room SQL against the apod_data table. The constructor
 * builds two reusable statement adapters: one inserts all seven columns and one deletes by the
 * date key. insertAll and delete run these adapters inside a transaction on the shared
 * RoomDatabase. getAll and getByDate instead acquire a pooled RoomSQLiteQuery, read the cursor's
 * columns by name into new APODData objects, and close the cursor and release the query in a
 * finally block. In each bind method, the order of bound values must match the placeholder order
 * in its SQL.
 */
package com.example.itzmeanjan.nasa_apod;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class APODDao_Impl implements APODDao {
    /**
     * The database that every statement and query goes through; getAPODDao in APODDatabase_Impl
     * passes itself in here.
     */
    private final RoomDatabase __db;

    /**
     * Compiles its INSERT once and reuses it for each row passed to insertAll.
     */
    private final EntityInsertionAdapter<APODData> __insertionAdapterOfAPODData;

    /**
     * Matches rows on date, the table's primary key, and nothing else, so the other fields of the
     * passed object play no part in a delete.
     */
    private final EntityDeletionOrUpdateAdapter<APODData> __deletionAdapterOfAPODData;

    public APODDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfAPODData = new EntityInsertionAdapter<APODData>(__db) {
            public String createQuery() {
                // OR ABORT means that a second row with an existing date, or a null in any column
                // declared NOT NULL in APODDatabase_Impl, aborts the statement with an exception
                // instead of replacing the stored row.
                return "INSERT OR ABORT INTO `apod_data`(`date`,`copyright`,`explanation`,`hdurl`,`media_type`,`title`,`url`) VALUES (?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, APODData value) {
                // A null field is bound as SQL NULL, which the NOT NULL schema then rejects, so
                // the insert fails.
                if(value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                
                if(value.getCopyright() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCopyright());
                }
                
                if(value.getExplanation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getExplanation());
                }
                
                if(value.getHdUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHdUrl());
                }
                
                if(value.getMediaType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMediaType());
                }
                
                if(value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                
                if(value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
            }
        };
        
        this.__deletionAdapterOfAPODData = new EntityDeletionOrUpdateAdapter<APODData>(__db) {
            public String createQuery() {
                return "DELETE FROM `apod_data` WHERE `date` = ?";
            }

            // Binds only the key, matching the single placeholder in the DELETE.
            public void bind(SupportSQLiteStatement stmt, APODData value) {
                if(value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                
            }
        };
        
    }

    @Override
    public void insertAll(APODData... listOfData) {
        // The transaction makes a multi-row insert all-or-nothing. If the third of five rows
        // fails, setTransactionSuccessful is skipped and endTransaction rolls back the first two
        // rows as well.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAPODData.insert(listOfData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(APODData data) {
        this.__db.beginTransaction();
        try {
            // handle binds the date and runs the DELETE. A date with no stored row deletes nothing
            // and raises no error.
            this.__deletionAdapterOfAPODData.handle(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<APODData> getAll() {
        // The date column is sorted as text in descending order, so the resulting order depends on
        // how the date strings are formatted.
        String query = "select * from apod_data order by date desc";
        // The 0 is the number of bind arguments. The pooled query has to be released afterwards,
        // which the finally block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 0);
        Cursor _cursor = this.__db.query(statement);
        try {
            // Indices are looked up by name once, before the loop, so the code does not depend on
            // the table's physical column order. A missing column throws IllegalArgumentException.
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfCopyright = _cursor.getColumnIndexOrThrow("copyright");
            int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
            int _cursorIndexOfHdUrl = _cursor.getColumnIndexOrThrow("hdurl");
            int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            // Sized to the row count. An empty table yields an empty list, never null.
            List<APODData> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String date = _cursor.getString(_cursorIndexOfDate);
                final String copyright = _cursor.getString(_cursorIndexOfCopyright);
                final String explanation = _cursor.getString(_cursorIndexOfExplanation);
                final String hdurl = _cursor.getString(_cursorIndexOfHdUrl);
                final String media_type = _cursor.getString(_cursorIndexOfMediaType);
                final String title = _cursor.getString(_cursorIndexOfTitle);
                final String url = _cursor.getString(_cursorIndexOfUrl);
                _result.add(new APODData(date,copyright,explanation,hdurl,media_type,title,url));
            }
            return _result;
        } finally {
            // Runs on normal return and on exception alike, so neither the cursor nor the pooled
            // query is leaked.
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public APODData getByDate(String aDate) {
        String query = "select * from apod_data where date=?";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        // A null date binds SQL NULL. Because = never matches NULL, the lookup then returns null.
        if(aDate == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, aDate);
        }
        Cursor _cursor = this.__db.query(statement);
        try {
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            int _cursorIndexOfCopyright = _cursor.getColumnIndexOrThrow("copyright");
            int _cursorIndexOfExplanation = _cursor.getColumnIndexOrThrow("explanation");
            int _cursorIndexOfHdUrl = _cursor.getColumnIndexOrThrow("hdurl");
            int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final APODData _result;
            // date is the primary key, so at most one row can match. moveToFirst returns false
            // when none does, and the method returns null.
            if(_cursor.moveToFirst()) {
                final String date = _cursor.getString(_cursorIndexOfDate);
                final String copyright = _cursor.getString(_cursorIndexOfCopyright);
                final String explanation = _cursor.getString(_cursorIndexOfExplanation);
                final String hdurl = _cursor.getString(_cursorIndexOfHdUrl);
                final String media_type = _cursor.getString(_cursorIndexOfMediaType);
                final String title = _cursor.getString(_cursorIndexOfTitle);
                final String url = _cursor.getString(_cursorIndexOfUrl);
                _result = new APODData(date,copyright,explanation,hdurl,media_type,title,url);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}

/*
 * Stores and reads key/value rows of the SQLite table `data` through Room, implementing
 * HttpResponseDao. The constructor builds three statement adapters for insert, delete by uid and
 * update by uid, all tied to the same RoomDatabase. The write methods run these adapters inside a
 * transaction that commits only if no exception escapes. The two read methods run a query and copy
 * each cursor row into a new HttpResponseData. Every method first asserts it is not running inside
 * a suspending transaction.
 */
package com.syvara.core.database.response;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HttpResponseDao_Impl implements HttpResponseDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HttpResponseData> __insertionAdapterOfHttpResponseData;

    private final EntityDeletionOrUpdateAdapter<HttpResponseData> __deletionAdapterOfHttpResponseData;

    private final EntityDeletionOrUpdateAdapter<HttpResponseData> __updateAdapterOfHttpResponseData;

    public HttpResponseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHttpResponseData = new EntityInsertionAdapter<HttpResponseData>(__db) {
            @Override
            public String createQuery() {
                // When uid is 0, nullif binds NULL instead of 0. Any other uid, such as 5, is
                // written as given. OR ABORT makes a constraint conflict, such as a duplicate uid,
                // throw, which ends the surrounding transaction without committing.
                return "INSERT OR ABORT INTO `data` (`uid`,`data_key`,`data_value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HttpResponseData value) {
                // The uid is bound unchanged here; only the SQL above treats 0 specially.
                stmt.bindLong(1, value.getUid());
                // A null key or value is stored as SQL NULL rather than failing the bind.
                if (value.getDataKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDataKey());
                }
                if (value.getDataValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDataValue());
                }
            }
        };
        this.__deletionAdapterOfHttpResponseData = new EntityDeletionOrUpdateAdapter<HttpResponseData>(__db) {
            @Override
            public String createQuery() {
                // Only uid identifies the row, so the entity's other fields are ignored, and a uid
                // with no matching row deletes nothing.
                return "DELETE FROM `data` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HttpResponseData value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.__updateAdapterOfHttpResponseData = new EntityDeletionOrUpdateAdapter<HttpResponseData>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 4 both receive the same uid, so an update rewrites the key
                // and value in place but never moves a row to another uid.
                return "UPDATE OR ABORT `data` SET `uid` = ?,`data_key` = ?,`data_value` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HttpResponseData value) {
                stmt.bindLong(1, value.getUid());
                if (value.getDataKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDataKey());
                }
                if (value.getDataValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDataValue());
                }
                stmt.bindLong(4, value.getUid());
            }
        };
    }

    @Override
    public void insertData(HttpResponseData... data) {
        // Room rejects this blocking call when it is made from inside a coroutine-based
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All entities are inserted in one transaction. If any one aborts, none of them are
            // kept.
            __insertionAdapterOfHttpResponseData.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful, as happens after an exception, rolls back
            // every write since beginTransaction.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(HttpResponseData data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which this method discards.
            __deletionAdapterOfHttpResponseData.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(HttpResponseData... data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is updated by its own uid. Entities whose uid matches no row change
            // nothing and raise no error.
            __updateAdapterOfHttpResponseData.handleMultiple(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<HttpResponseData> getAllData() {
        final String _sql = "SELECT * FROM data";
        // The statement comes from a shared pool with zero arguments and must be released, which
        // the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
            final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
            // The list is presized to the row count; an empty table yields an empty list, not
            // null.
            final List<HttpResponseData> _result = new ArrayList<HttpResponseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HttpResponseData _item;
                _item = new HttpResponseData();
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpDataKey;
                // getString returns null for a NULL column, so a null key or value round-trips as
                // null.
                _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
                _item.setDataKey(_tmpDataKey);
                final String _tmpDataValue;
                _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
                _item.setDataValue(_tmpDataValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement returns to the pool, even when mapping
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<HttpResponseData> findByKey(String keyName) {
        // keyName is a LIKE pattern, so % and _ act as wildcards: "user%" matches both "user_id"
        // and "username". A null keyName compares to NULL and matches no rows, giving an empty
        // list.
        final String _sql = "SELECT * FROM data WHERE data_key LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (keyName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop, and the lookup throws if a
            // column is missing from the result.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "data_key");
            final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data_value");
            final List<HttpResponseData> _result = new ArrayList<HttpResponseData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HttpResponseData _item;
                _item = new HttpResponseData();
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                _item.setUid(_tmpUid);
                final String _tmpDataKey;
                _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
                _item.setDataKey(_tmpDataKey);
                final String _tmpDataValue;
                _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
                _item.setDataValue(_tmpDataValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Writes, clears and pages the transactions table through Room. Inserts replace conflicting rows,
 * deleteAll empties the table, and getEvents returns one page ordered by created_at, newest first.
 * UUID ids are stored as strings and dates as longs, both through Converters. Each write runs in
 * its own transaction, and getEvents binds its paging values at once but only queries when the
 * Single is subscribed.
 */
package com.dravalin.xsgo.db.dao;

import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.dravalin.xsgo.db.converters.Converters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TransactionDaoImpl extends com.dravalin.xsgo.db.dao.EventDao {
  private final android.arch.persistence.room.RoomDatabase __db;
  
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfTransactionEntity;
  
  private final android.arch.persistence.room.SharedSQLiteStatement __deleteStatement;
  
  public TransactionDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransactionEntity = new android.arch.persistence.room.EntityInsertionAdapter<com.dravalin.xsgo.db.entities.TransactionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that violates a uniqueness constraint be replaced by the new one
        // instead of aborting the batch.
        return "INSERT OR REPLACE INTO `transactions`(`id`,`comment`,`amount`,`created_at`) VALUES (?,?,?,?)";
      }
      
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, com.dravalin.xsgo.db.entities.TransactionEntity value) {
        final String _tmp;
        // The UUID id is turned into a string by Converters, and a null result is bound as NULL.
        _tmp = Converters.uuidToString(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        // The amount is a primitive from getAmountCents, so it is always bound and never NULL.
        stmt.bindLong(3, value.getAmountCents());
        final Long _tmp_1;
        _tmp_1 = Converters.dateToLong(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__deleteStatement = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM transactions";
        return _query;
      }
    };
  }
  
  @Override
  public void insertAll(final List<com.dravalin.xsgo.db.entities.TransactionEntity> tops) {
    // One transaction covers the list, so a failure on any row rolls back every row inserted
    // before it in the same call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionEntity.insert(tops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released last, even when the
    // delete throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }
  
  @Override
  public Single<List<com.dravalin.xsgo.db.entities.TransactionEntity>> getEvents(final int limit, final int offset) {
    // In SQLite, NULL sorts lowest, so with DESC ordering, rows whose created_at is NULL come
    // last.
    final String _sql = "SELECT * FROM transactions ORDER BY created_at DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // "LIMIT ?, ?" takes the offset first, then the row count.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return Single.fromCallable(new Callable<List<com.dravalin.xsgo.db.entities.TransactionEntity>>() {
      @Override
      public List<com.dravalin.xsgo.db.entities.TransactionEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
          final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final List<com.dravalin.xsgo.db.entities.TransactionEntity> _result = new ArrayList<com.dravalin.xsgo.db.entities.TransactionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final com.dravalin.xsgo.db.entities.TransactionEntity _item;
            final java.util.UUID _tmpId;
            final String _tmp;
            // The stored id string goes back through Converters to a UUID.
            _tmp = _cursor.getString(_cursorIndexOfId);
            _tmpId = Converters.stringToUuid(_tmp);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            final int _tmpAmountCents;
            // amount is read as an int to fill the entity's amountCents field.
            _tmpAmountCents = _cursor.getInt(_cursorIndexOfAmount);
            final java.util.Date _tmpCreatedAt;
            final Long _tmp_1;
            // created_at is checked with isNull first so a NULL column becomes a null Date instead
            // of a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.longToDate(_tmp_1);
            _item = new com.dravalin.xsgo.db.entities.TransactionEntity(_tmpId,_tmpComment,_tmpAmountCents,_tmpCreatedAt);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed and the bound query released on both success and failure.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }
}

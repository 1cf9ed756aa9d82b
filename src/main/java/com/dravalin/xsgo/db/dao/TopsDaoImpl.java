/*
 * Keeps the tops table in a Room database. An insertion adapter binds each TopEntity's five fields
 * into an INSERT OR ABORT statement, a shared statement deletes every row, and getAll turns each
 * cursor row back into a TopEntity. Dates pass through Converters as longs in both directions, and
 * nullable fields map to SQL NULL. Writes run at once inside a transaction, while getAll only
 * reads when its Single is subscribed.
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

/**
 * Room-backed TopDao for the tops table. In each write method __db.setTransactionSuccessful() is
 * reached only after every statement succeeds, while __db.endTransaction() sits in finally.
 */
public class TopsDaoImpl extends com.dravalin.xsgo.db.dao.TopDao {
  /**
   * Database every statement here runs on; its transactions wrap each write.
   */
  private final android.arch.persistence.room.RoomDatabase __db;
  
  /**
   * Holds the insert query for TopEntity and binds one entity at a time into it; insertAll hands
   * it the whole list.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfTopEntity;
  
  private final android.arch.persistence.room.SharedSQLiteStatement __deleteStatement;
  
  public TopsDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopEntity = new android.arch.persistence.room.EntityInsertionAdapter<com.dravalin.xsgo.db.entities.TopEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an entity built with id 0 never
        // writes 0 into the id column. OR ABORT makes a constraint violation throw rather than
        // skip the row.
        return "INSERT OR ABORT INTO `tops`(`id`,`body`,`period_sec`,`ends`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }
      
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, com.dravalin.xsgo.db.entities.TopEntity value) {
        // Placeholders 1 to 5 follow the column list above. The id is a primitive and is bound
        // directly, while the other four fields are checked for null first.
        stmt.bindLong(1, value.getId());
        if (value.getBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBody());
        }
        if (value.getPeriodSec() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPeriodSec());
        }
        final Long _tmp;
        // ends is turned into a long by Converters, and a null result is bound as NULL.
        _tmp = Converters.dateToLong(value.getEnds());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToLong(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    // One compiled DELETE is shared across calls, so each acquire must be paired with a release.
    this.__deleteStatement = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tops";
        return _query;
      }
    };
  }
  
  @Override
  public void insertAll(final List<com.dravalin.xsgo.db.entities.TopEntity> tops) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopEntity.insert(tops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceAll(final List<com.dravalin.xsgo.db.entities.TopEntity> tops) {
    __db.beginTransaction();
    try {
      super.replaceAll(tops);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back even when the delete throws.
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
  public Single<List<com.dravalin.xsgo.db.entities.TopEntity>> getAll() {
    final String _sql = "SELECT * FROM tops";
    // The query takes no arguments (count 0) and is acquired when getAll is called; the cursor is
    // opened only inside the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<com.dravalin.xsgo.db.entities.TopEntity>>() {
      @Override
      public List<com.dravalin.xsgo.db.entities.TopEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
          final int _cursorIndexOfPeriodSec = _cursor.getColumnIndexOrThrow("period_sec");
          final int _cursorIndexOfEnds = _cursor.getColumnIndexOrThrow("ends");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          // The list is sized to the row count up front; zero rows gives an empty list.
          final List<com.dravalin.xsgo.db.entities.TopEntity> _result = new ArrayList<com.dravalin.xsgo.db.entities.TopEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final com.dravalin.xsgo.db.entities.TopEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final Integer _tmpPeriodSec;
            // period_sec is checked with isNull first so that a NULL column stays null rather than
            // becoming the number getInt yields.
            if (_cursor.isNull(_cursorIndexOfPeriodSec)) {
              _tmpPeriodSec = null;
            } else {
              _tmpPeriodSec = _cursor.getInt(_cursorIndexOfPeriodSec);
            }
            final java.util.Date _tmpEnds;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEnds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEnds);
            }
            // The stored long, or null, goes back through Converters to a Date.
            _tmpEnds = Converters.longToDate(_tmp);
            final java.util.Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = Converters.longToDate(_tmp_1);
            // Arguments are passed in the constructor's order: id, body, periodSec, ends,
            // updatedAt.
            _item = new com.dravalin.xsgo.db.entities.TopEntity(_tmpId,_tmpBody,_tmpPeriodSec,_tmpEnds,_tmpUpdatedAt);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Runs after every read, including failed ones, closing the cursor and handing the query
          // object back.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }
}

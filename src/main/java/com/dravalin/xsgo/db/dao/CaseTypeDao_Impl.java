/*
 * Reads and writes the case_types table through Room, mapping each row to CaseTypeEntity and back,
 * with created_at passed through TypeConverters. Fixed statements are compiled once in the
 * constructor and shared; each write acquires one, runs it inside a database transaction and
 * releases it in finally. Reads return Rx types that touch the database only on subscription, and
 * getByTypeUpdaterInner queries again whenever case_types changes. Every method works on the one
 * RoomDatabase given at construction.
 */
package com.dravalin.xsgo.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import com.dravalin.xsgo.db.converters.TypeConverters;
import com.dravalin.xsgo.db.entities.CaseTypeEntity;
import com.dravalin.xsgo.db.entities.CaseTypePriceKeysTuple;

public class CaseTypeDao_Impl extends CaseTypeDao {

	/**
	 * The one database every statement, query and transaction in this class runs against.
	 */
	private final RoomDatabase __database;
	/**
	 * Builds and binds the INSERT OR REPLACE statement for each CaseTypeEntity passed to insert.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfCaseTypeEntity;
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfCaseTypeEntity;
	/**
	 * These shared statements are compiled once and reused: acquire hands one out and release
	 * returns it, so every acquire needs a matching release.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
	private final SharedSQLiteStatement __preparedStmtOfUpdateKeysCount;
	private final SharedSQLiteStatement __preparedStmtOfUpdateQuestsStatus;
	
	public CaseTypeDao_Impl(final RoomDatabase database) {
		this.__database = database;
		// Parameters 1 to 7 follow the column list in the query, so a new column means changing
		// the query and bind together.
		__insertionAdapterOfCaseTypeEntity = new EntityInsertionAdapter<CaseTypeEntity>(database) {
			
			@Override
			public String createQuery() {
				// A row that clashes on a unique key replaces the stored row instead of failing
				// the insert.
				return "INSERT OR REPLACE INTO `case_types`(`case_type`,`icon_url`,`name`,`keys_count`,`has_quests_for_key`,`price_cents`,`created_at`) VALUES (?,?,?,?,?,?,?)";
			}
			
			@Override
			public void bind(final SupportSQLiteStatement stmt,
					final CaseTypeEntity value) {
				// Nullable strings are bound with bindNull, so a null field becomes SQL NULL in
				// its column.
				if (value.getCaseType() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getCaseType());
				}
				if (value.getIconUrl() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getIconUrl());
				}
				if (value.getName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getName());
				}
				// keysCount and priceCents are always bound as numbers, never as NULL.
				stmt.bindLong(4, value.getKeysCount());
				// Stored as 1 or 0. On reading, any nonzero value maps back to true.
				stmt.bindLong(5, value.getHasQuestsForKey() ? 1 : 0);
				stmt.bindLong(6, value.getPriceCents());
				// A null createdAt is stored as SQL NULL and read back as null.
				final Long tmp_2 = TypeConverters.dateToLong(value.getCreatedAt());
				if (tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, tmp_2);
				}
			}
		};
		// Binds the same seven columns as the insert adapter, plus the key as parameter 8.
		__updateAdapterOfCaseTypeEntity = new EntityDeletionOrUpdateAdapter<CaseTypeEntity>(database) {
			
			@Override
			public String createQuery() {
				// A row whose case_type matches nothing is left untouched and raises no error. A
				// constraint failure aborts the whole statement.
				return "UPDATE OR ABORT `case_types` SET `case_type` = ?,`icon_url` = ?,`name` = ?,`keys_count` = ?,`has_quests_for_key` = ?,`price_cents` = ?,`created_at` = ? WHERE `case_type` = ?";
			}
			
			@Override
			public void bind(final SupportSQLiteStatement stmt,
					final CaseTypeEntity value) {
				if (value.getCaseType() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getCaseType());
				}
				if (value.getIconUrl() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getIconUrl());
				}
				if (value.getName() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getName());
				}
				stmt.bindLong(4, value.getKeysCount());
				stmt.bindLong(5, value.getHasQuestsForKey() ? 1 : 0);
				stmt.bindLong(6, value.getPriceCents());
				final Long tmp_2 = TypeConverters.dateToLong(value.getCreatedAt());
				if (tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, tmp_2);
				}
				// Parameter 8 is the WHERE key. It is bound from the same case_type as parameter
				// 1, so this update cannot move a row to a new case_type.
				if (value.getCaseType() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindString(8, value.getCaseType());
				}
			}
		};
		// Removes every row of case_types; the table and its schema stay.
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
			
			@Override
			public String createQuery() {
				return "DELETE FROM case_types";
			}
		};
		__preparedStmtOfUpdateKeysCount = new SharedSQLiteStatement(database) {
			
			@Override
			public String createQuery() {
				// Adds the signed delta and clamps at zero, so a count never goes negative:
				// keys_count 2 with a delta of -5 stores 0, and 2 with +3 stores 5. A case_type
				// with no row changes nothing.
				return "UPDATE case_types SET keys_count = MAX(keys_count + ?, 0) WHERE case_type = ?";
			}
		};
		// Sets the flag on one case_type only, unlike setHasQuestsForKey, which rewrites every
		// row.
		__preparedStmtOfUpdateQuestsStatus = new SharedSQLiteStatement(database) {
			
			@Override
			public String createQuery() {
				return "UPDATE case_types SET has_quests_for_key = ? WHERE case_type = ?";
			}
		};
	}
	
	@Override
	public void insert(final CaseTypeEntity... caseTypes) {
		// All entities are written in one transaction, so a failure part way leaves none of them
		// stored.
		__database.beginTransaction();
		try {
			__insertionAdapterOfCaseTypeEntity.insert(caseTypes);
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}
	
	@Override
	public void replaceAll(final List<CaseTypeEntity> caseTypes) {
		// Runs the inherited steps in one transaction, so they commit together or are all rolled
		// back.
		__database.beginTransaction();
		try {
			super.replaceAll(caseTypes);
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}
	
	@Override
	public void deleteAll() {
		// The shared statement is acquired before the transaction and released only after the
		// transaction ends, even when execution throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}
	
	/**
	 * Shifts one case_type's key count by a signed amount through the clamping statement; a by of
	 * 0 leaves the count unchanged.
	 */
	@Override
	public void updateKeysCount(final String caseType, final int by) {
		final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeysCount.acquire();
		__database.beginTransaction();
		try {
			// Parameter 1 is the delta and parameter 2 the key, matching their order in the query.
			_stmt.bindLong(1, by);
			// A null caseType binds NULL, and case_type = NULL is never true in SQL, so no row
			// changes.
			if (caseType == null) {
				_stmt.bindNull(2);
			} else {
				_stmt.bindString(2, caseType);
			}
			_stmt.executeUpdateDelete();
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
			__preparedStmtOfUpdateKeysCount.release(_stmt);
		}
	}
	
	/**
	 * Reads every row as a CaseTypeEntity; the query runs when the Single is subscribed, not when
	 * getAll is called.
	 */
	@Override
	public Single<List<CaseTypeEntity>> getAll() {
		final String _sql = "SELECT * FROM case_types";
		// The query has no parameters, hence a bind count of 0.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return Single.fromCallable(new Callable<List<CaseTypeEntity>>() {
			
			@Override
			public List<CaseTypeEntity> call() throws Exception {
				final Cursor _cursor = __database.query(_statement);
				try {
					// Column indexes are looked up by name once per run, so the mapping does not
					// depend on the table's column order; a missing column throws.
					final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
					final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfKeysCount = _cursor.getColumnIndexOrThrow("keys_count");
					final int _cursorIndexOfHasQuestsForKey = _cursor.getColumnIndexOrThrow("has_quests_for_key");
					final int _cursorIndexOfPriceCents = _cursor.getColumnIndexOrThrow("price_cents");
					final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
					// An empty table yields an empty list, not an error.
					final List<CaseTypeEntity> _result = new ArrayList<CaseTypeEntity>(_cursor.getCount());
					// Each row becomes one entity, in the order the cursor returns them; the query
					// has no ORDER BY.
					while (_cursor.moveToNext()) {
						final CaseTypeEntity _item;
						final String _tmpCaseType;
						_tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
						final String _tmpIconUrl;
						_tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final int _tmpKeysCount;
						_tmpKeysCount = _cursor.getInt(_cursorIndexOfKeysCount);
						final boolean _tmpHasQuestsForKey;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasQuestsForKey);
						_tmpHasQuestsForKey = _tmp != 0;
						final int _tmpPriceCents;
						_tmpPriceCents = _cursor.getInt(_cursorIndexOfPriceCents);
						final Date _tmpCreatedAt;
						final Long _tmp_1;
						// created_at is checked for NULL first, because getLong would turn NULL
						// into 0 instead of null.
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
						}
						_tmpCreatedAt = TypeConverters.longToDate(_tmp_1);
						// The same seven values, in the order the insert adapter binds them.
						_item = new CaseTypeEntity(_tmpCaseType, _tmpIconUrl, _tmpName, _tmpKeysCount, _tmpHasQuestsForKey, _tmpPriceCents, _tmpCreatedAt);
						_result.add(_item);
					}
					if (_result == null) {
						throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
					}
					return _result;
				} finally {
					// The cursor and the pooled query are both released once the list is built,
					// and also when reading throws.
					_cursor.close();
					_statement.release();
				}
			}
		});
	}
	
	/**
	 * Returns only price_cents and keys_count for one case_type as a tuple, without loading the
	 * whole entity.
	 */
	@Override
	public Maybe<CaseTypePriceKeysTuple> findByType(final String type) {
		final String _sql = "SELECT price_cents, keys_count FROM case_types WHERE case_type = ? LIMIT 1";
		// The query is built and bound at call time. The database is read only when the Maybe is
		// subscribed.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (type == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, type);
		}
		// A callable that returns null makes the Maybe complete empty, so a missing case_type
		// produces no value and no error.
		return Maybe.fromCallable(new Callable<CaseTypePriceKeysTuple>() {
			
			@Override
			public CaseTypePriceKeysTuple call() throws Exception {
				// Each subscription runs the same bound query and closes its own cursor.
				final Cursor _cursor = __database.query(_statement);
				try {
					final int _cursorIndexOfPriceCents = _cursor.getColumnIndexOrThrow("price_cents");
					final int _cursorIndexOfKeysCount = _cursor.getColumnIndexOrThrow("keys_count");
					final CaseTypePriceKeysTuple _result;
					// LIMIT 1 and moveToFirst together read at most one row.
					if (_cursor.moveToFirst()) {
						final int _tmpPriceCents;
						_tmpPriceCents = _cursor.getInt(_cursorIndexOfPriceCents);
						final int _tmpKeysCount;
						_tmpKeysCount = _cursor.getInt(_cursorIndexOfKeysCount);
						// A row with price_cents 250 and keys_count 3 gives a tuple of 250 and 3,
						// price first, then keys.
						_result = new CaseTypePriceKeysTuple(_tmpPriceCents, _tmpKeysCount);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// The query object stays bound for every subscription of the Maybe, so it is released
			// only when the callable itself is collected.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}
	
	/**
	 * Emits the entity of one case_type, read again on each change of the table.
	 */
	@Override
	protected Flowable<CaseTypeEntity> getByTypeUpdaterInner(final String type) {
		final String _sql = "SELECT * FROM case_types WHERE case_type = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		if (type == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, type);
		}
		// Re-runs the query and emits again whenever case_types changes. The cursor is closed
		// after each run.
		return RxRoom.createFlowable(__database, new String[] { "case_types" }, new Callable<CaseTypeEntity>() {
			
			@Override
			public CaseTypeEntity call() throws Exception {
				final Cursor _cursor = __database.query(_statement);
				try {
					final int _cursorIndexOfCaseType = _cursor.getColumnIndexOrThrow("case_type");
					final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfKeysCount = _cursor.getColumnIndexOrThrow("keys_count");
					final int _cursorIndexOfHasQuestsForKey = _cursor.getColumnIndexOrThrow("has_quests_for_key");
					final int _cursorIndexOfPriceCents = _cursor.getColumnIndexOrThrow("price_cents");
					final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
					final CaseTypeEntity _result;
					// Only the first row is mapped; with no matching row the callable returns
					// null.
					if (_cursor.moveToFirst()) {
						final String _tmpCaseType;
						_tmpCaseType = _cursor.getString(_cursorIndexOfCaseType);
						final String _tmpIconUrl;
						_tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final int _tmpKeysCount;
						_tmpKeysCount = _cursor.getInt(_cursorIndexOfKeysCount);
						final boolean _tmpHasQuestsForKey;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasQuestsForKey);
						_tmpHasQuestsForKey = _tmp != 0;
						final int _tmpPriceCents;
						_tmpPriceCents = _cursor.getInt(_cursorIndexOfPriceCents);
						final Date _tmpCreatedAt;
						final Long _tmp_1;
						if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
							_tmp_1 = null;
						} else {
							_tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
						}
						_tmpCreatedAt = TypeConverters.longToDate(_tmp_1);
						_result = new CaseTypeEntity(_tmpCaseType, _tmpIconUrl, _tmpName, _tmpKeysCount, _tmpHasQuestsForKey, _tmpPriceCents, _tmpCreatedAt);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}
			
			// The query object stays bound across every re-run of the flowable, so it is released
			// only when the callable itself is collected, not after each run.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}
	
	/**
	 * The placeholders are built from the list at call time, one per type.
	 */
	@Override
	public void setHasQuestsForKey(final List<String> types) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		// This sets the flag on every row, not only the listed ones. Each listed case_type gets 1
		// and every other row gets 0. With an empty list SQLite evaluates "IN ()" as false, so
		// every row is cleared.
		_stringBuilder.append("UPDATE case_types SET has_quests_for_key = case_type IN (");
		final int _inputSize = types.size();
		// appendPlaceholders writes one comma-separated ? per element, so two types give IN (?,?).
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		// The placeholder count depends on the list size, so this statement is compiled on each
		// call rather than shared like the fixed statements.
		final SupportSQLiteStatement _stmt = __database.compileStatement(_sql);
		// SQLite parameters are numbered from 1, so the first type binds to 1 and the nth to n.
		int _argIndex = 1;
		for (String _item : types) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex ++;
		}
		// The statement is compiled and bound before the transaction begins; only its execution
		// runs inside it.
		__database.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}
}

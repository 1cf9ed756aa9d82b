/*
 * Reads and writes the quests table through Room, mapping each row to QuestEntity. bindQuest fills
 * the fifteen columns for both the insert and the update adapter, and readQuests turns the cursor
 * of any quests query into entities, so every read and write shares one mapping. Writes run in a
 * transaction; reads return a synchronous list, a Single read once on subscription, or a Flowable
 * that queries again whenever quests changes. Status goes through QuestStatusConverters and dates
 * through TypeConverters in both directions.
 */
package com.dravalin.xsgo.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import com.dravalin.xsgo.api.quest.Quest;
import com.dravalin.xsgo.db.converters.QuestStatusConverters;
import com.dravalin.xsgo.db.converters.TypeConverters;
import com.dravalin.xsgo.db.entities.QuestEntity;

/**
 * Room implementation of QuestDao over the quests table, in the form of CaseTypeDao_Impl.
 */
public class QuestDao_Impl extends QuestDao {

	/**
	 * The one database all statements, queries and transactions in this class use.
	 */
	private final RoomDatabase __database;
	private final EntityInsertionAdapter __insertionAdapterOfQuestEntity;
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestEntity;
	/**
	 * Compiled once and reused; every acquire needs a matching release.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public QuestDao_Impl(final RoomDatabase database) {
		this.__database = database;
		__insertionAdapterOfQuestEntity = new EntityInsertionAdapter<QuestEntity>(database) {

			@Override
			public String createQuery() {
				// REPLACE, so a quest id given twice overwrites its row instead of failing.
				return "INSERT OR REPLACE INTO `quests`(`id`,`status`,`finished_at`,`progress_current`,`progress_target`,`quest_type`,`quest_value`,`quest_description`,`quest_reward_type`,`quest_reward_value`,`quest_reward_display_name`,`created_at`,`updated_at`,`progress_changed`,`is_actual`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final QuestEntity value) {
				bindQuest(stmt, value);
			}
		};
		__updateAdapterOfQuestEntity = new EntityDeletionOrUpdateAdapter<QuestEntity>(database) {

			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `quests` SET `id` = ?,`status` = ?,`finished_at` = ?,`progress_current` = ?,`progress_target` = ?,`quest_type` = ?,`quest_value` = ?,`quest_description` = ?,`quest_reward_type` = ?,`quest_reward_value` = ?,`quest_reward_display_name` = ?,`created_at` = ?,`updated_at` = ?,`progress_changed` = ?,`is_actual` = ? WHERE `id` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement stmt, final QuestEntity value) {
				// Fills parameters 1 to 15 exactly as the insert does, in the SET order.
				bindQuest(stmt, value);
				// Parameter 16 is the WHERE key, the same id as parameter 1.
				stmt.bindLong(16, value.getId());
			}
		};
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {

			@Override
			public String createQuery() {
				return "DELETE FROM quests";
			}
		};
	}

	/**
	 * Binds the 15 columns in table order; nullable columns get NULL.
	 */
	private static void bindQuest(final SupportSQLiteStatement stmt, final QuestEntity value) {
		// Indexes 1 to 15 match the column order of both queries, so a column change must update
		// them and readQuests together.
		stmt.bindLong(1, value.getId());
		// A status the converter maps to null is stored as NULL and read back through
		// intToQuestStatus with null.
		final Integer _tmpStatus = QuestStatusConverters.questStatusToInt(value.getStatus());
		if (_tmpStatus == null) {
			stmt.bindNull(2);
		} else {
			stmt.bindLong(2, _tmpStatus);
		}
		// Dates become longs through TypeConverters; a null date is stored as NULL.
		final Long _tmpFinishedAt = TypeConverters.dateToLong(value.getFinishedAt());
		if (_tmpFinishedAt == null) {
			stmt.bindNull(3);
		} else {
			stmt.bindLong(3, _tmpFinishedAt);
		}
		// The progress counts are always bound as numbers, never as NULL.
		stmt.bindLong(4, value.getProgressCurrent());
		stmt.bindLong(5, value.getProgressTarget());
		// Optional strings go through bindString, which stores NULL for a null value.
		bindString(stmt, 6, value.getTypeId());
		bindString(stmt, 7, value.getPayload());
		bindString(stmt, 8, value.getDescription());
		bindString(stmt, 9, value.getRewardId());
		// rewardValue is an Integer, so a missing value is stored as NULL rather than 0, and
		// readQuests restores it as null.
		if (value.getRewardValue() == null) {
			stmt.bindNull(10);
		} else {
			stmt.bindLong(10, value.getRewardValue());
		}
		bindString(stmt, 11, value.getRewardName());
		final Long _tmpCreatedAt = TypeConverters.dateToLong(value.getCreatedAt());
		if (_tmpCreatedAt == null) {
			stmt.bindNull(12);
		} else {
			stmt.bindLong(12, _tmpCreatedAt);
		}
		final Long _tmpUpdatedAt = TypeConverters.dateToLong(value.getUpdatedAt());
		if (_tmpUpdatedAt == null) {
			stmt.bindNull(13);
		} else {
			stmt.bindLong(13, _tmpUpdatedAt);
		}
		// Booleans are stored as 1 or 0; readQuests treats any nonzero value as true.
		stmt.bindLong(14, value.getProgressChanged() ? 1 : 0);
		stmt.bindLong(15, value.isActual() ? 1 : 0);
	}

	/**
	 * Binds a string, or NULL when it is null; index counts from 1.
	 */
	private static void bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
		if (value == null) {
			stmt.bindNull(index);
		} else {
			stmt.bindString(index, value);
		}
	}

	/**
	 * All given quests are written in one transaction, so a failure part way stores none of them.
	 */
	@Override
	public void insert(final QuestEntity... quests) {
		__database.beginTransaction();
		try {
			__insertionAdapterOfQuestEntity.insert(quests);
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}

	/**
	 * Same as insert, for a list instead of varargs.
	 */
	@Override
	public void insertAll(final List<QuestEntity> quests) {
		__database.beginTransaction();
		try {
			__insertionAdapterOfQuestEntity.insert(quests);
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}

	/**
	 * Each quest updates the row with its id; an id with no row changes nothing, and a constraint
	 * failure aborts and rolls back the whole batch.
	 */
	@Override
	public void update(final QuestEntity... quests) {
		__database.beginTransaction();
		try {
			__updateAdapterOfQuestEntity.handleMultiple(quests);
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}

	/**
	 * Same as update, for a list instead of varargs.
	 */
	@Override
	public void updateAll(final List<QuestEntity> quests) {
		__database.beginTransaction();
		try {
			__updateAdapterOfQuestEntity.handleMultiple(quests);
			__database.setTransactionSuccessful();
		} finally {
			__database.endTransaction();
		}
	}

	/**
	 * Deletes every quest row in a transaction; the shared statement is released even when the
	 * delete throws.
	 */
	@Override
	public void deleteAll() {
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
	 * Returns the quests whose is_actual matches the flag; the query is bound now, read on
	 * subscription, and released after that read.
	 */
	@Override
	public Single<List<QuestEntity>> getQuests(final boolean actual) {
		final RoomSQLiteQuery _statement = actualQuery(actual);
		// The database is read when the Single is subscribed.
		return Single.fromCallable(new Callable<List<QuestEntity>>() {

			@Override
			public List<QuestEntity> call() throws Exception {
				try {
					return readQuests(_statement);
				} finally {
					_statement.release();
				}
			}
		});
	}

	/**
	 * Reads on the calling thread and returns the list at once, releasing the query afterwards.
	 */
	@Override
	public List<QuestEntity> loadQuests(final boolean actual) {
		final RoomSQLiteQuery _statement = actualQuery(actual);
		try {
			return readQuests(_statement);
		} finally {
			_statement.release();
		}
	}

	/**
	 * Binds true as 1 and false as 0, the same encoding bindQuest writes for is_actual.
	 */
	private static RoomSQLiteQuery actualQuery(final boolean actual) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quests WHERE is_actual = ?", 1);
		_statement.bindLong(1, actual ? 1 : 0);
		return _statement;
	}

	/**
	 * Only rows with progress_changed = 1: the quests repository clears the flag on each emission,
	 * and that write would otherwise start the query again without end.
	 */
	@Override
	public Flowable<List<QuestEntity>> observeQuests(final boolean actual) {
		// With actual true, a quest whose progress_changed is 0 is left out even when its
		// is_actual is 1.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM quests WHERE progress_changed = 1 AND is_actual = ?", 1);
		_statement.bindLong(1, actual ? 1 : 0);
		// Re-runs the query and emits again whenever quests changes.
		return RxRoom.createFlowable(__database, new String[] { "quests" }, new Callable<List<QuestEntity>>() {

			@Override
			public List<QuestEntity> call() throws Exception {
				return readQuests(_statement);
			}

			// The query stays bound across every re-run, so it is released only with the callable.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Reads the quests with the given ids synchronously; an id with no row is simply absent from
	 * the result.
	 */
	@Override
	public List<QuestEntity> getQuestsByIds(final List<Integer> ids) {
		final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM quests WHERE id IN (");
		final int _inputSize = ids.size();
		// One ? per id: three ids give IN (?,?,?), bound in list order starting at 1.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
		int _argIndex = 1;
		for (Integer _item : ids) {
			// A null id binds NULL, and a comparison with NULL is never true, so that entry
			// matches no row.
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindLong(_argIndex, _item);
			}
			_argIndex ++;
		}
		try {
			return readQuests(_statement);
		} finally {
			_statement.release();
		}
	}

	/**
	 * Maps every row of a quests query to a QuestEntity; an empty result gives an empty list, and
	 * the cursor is closed even when mapping throws.
	 */
	private List<QuestEntity> readQuests(final RoomSQLiteQuery _statement) {
		final Cursor _cursor = __database.query(_statement);
		try {
			// Column indexes are found by name, so the query may list columns in any order, but
			// each of the fifteen must be present or this throws.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final int _cursorIndexOfFinishedAt = _cursor.getColumnIndexOrThrow("finished_at");
			final int _cursorIndexOfProgressCurrent = _cursor.getColumnIndexOrThrow("progress_current");
			final int _cursorIndexOfProgressTarget = _cursor.getColumnIndexOrThrow("progress_target");
			final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("quest_type");
			final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("quest_value");
			final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("quest_description");
			final int _cursorIndexOfRewardId = _cursor.getColumnIndexOrThrow("quest_reward_type");
			final int _cursorIndexOfRewardValue = _cursor.getColumnIndexOrThrow("quest_reward_value");
			final int _cursorIndexOfRewardName = _cursor.getColumnIndexOrThrow("quest_reward_display_name");
			final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
			final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
			final int _cursorIndexOfProgressChanged = _cursor.getColumnIndexOrThrow("progress_changed");
			final int _cursorIndexOfIsActual = _cursor.getColumnIndexOrThrow("is_actual");
			final List<QuestEntity> _result = new ArrayList<QuestEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				// Nullable columns are tested with isNull first, because getInt and getLong would
				// turn NULL into 0.
				final Quest.QuestStatus _tmpStatus = QuestStatusConverters.intToQuestStatus(
						_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
				final Date _tmpFinishedAt = TypeConverters.longToDate(
						_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getLong(_cursorIndexOfFinishedAt));
				final Integer _tmpRewardValue = _cursor.isNull(_cursorIndexOfRewardValue) ? null : _cursor.getInt(_cursorIndexOfRewardValue);
				final Date _tmpCreatedAt = TypeConverters.longToDate(
						_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt));
				final Date _tmpUpdatedAt = TypeConverters.longToDate(
						_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getLong(_cursorIndexOfUpdatedAt));
				// Arguments follow the column order bindQuest uses, id first and is_actual last.
				final QuestEntity _item = new QuestEntity(
						_cursor.getInt(_cursorIndexOfId),
						_tmpStatus,
						_tmpFinishedAt,
						_cursor.getInt(_cursorIndexOfProgressCurrent),
						_cursor.getInt(_cursorIndexOfProgressTarget),
						_cursor.getString(_cursorIndexOfTypeId),
						_cursor.getString(_cursorIndexOfPayload),
						_cursor.getString(_cursorIndexOfDescription),
						_cursor.getString(_cursorIndexOfRewardId),
						_tmpRewardValue,
						_cursor.getString(_cursorIndexOfRewardName),
						_tmpCreatedAt,
						_tmpUpdatedAt,
						_cursor.getInt(_cursorIndexOfProgressChanged) != 0,
						_cursor.getInt(_cursorIndexOfIsActual) != 0);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}
}

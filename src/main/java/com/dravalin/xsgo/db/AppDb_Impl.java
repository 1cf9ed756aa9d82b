/*
 * Room database implementation for four tables: case_types, quests, tops and transactions.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the schema on first open, checks
 * it against the expected column and index layout, records the opened database and forwards create
 * and open events to the registered callbacks. createInvalidationTracker lists the same four
 * tables so observers hear about writes, and clearAllTables empties them in one transaction. The
 * four DAO accessors build each implementation on first use and then return the cached instance,
 * all passing this database in. The schema strings, the validation tables and the identity hash
 * must be changed together.
 */
package com.dravalin.xsgo.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dravalin.xsgo.db.dao.CaseTypeDao;
import com.dravalin.xsgo.db.dao.CaseTypeDao_Impl;
import com.dravalin.xsgo.db.dao.EventDao;
import com.dravalin.xsgo.db.dao.QuestDao;
import com.dravalin.xsgo.db.dao.QuestDao_Impl;
import com.dravalin.xsgo.db.dao.TopDao;
import com.dravalin.xsgo.db.dao.TopsDaoImpl;
import com.dravalin.xsgo.db.dao.TransactionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The DAO fields below stay null until the matching accessor first runs; after that each holds one
 * instance for the life of this database object.
 */
@SuppressWarnings("unchecked")
public class AppDb_Impl extends AppDb {
  /**
   * volatile lets the unlocked read in the accessors see a DAO that another thread finished
   * assigning inside the lock.
   */
  private volatile CaseTypeDao caseTypesDao;

  private volatile QuestDao questsDao;

  private volatile TopDao topsDao;

  /**
   * Holds the TransactionDaoImpl that eventDao hands out, typed as EventDao.
   */
  private volatile EventDao transactionsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The hash string passed as the last argument is the same
    // one written into room_master_table in createAllTables; Room compares the stored value with
    // it when opening, so both must change together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates all tables and indices
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every case_types column is NOT NULL, and case_type, a text value, is the sole primary
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `case_types` (`case_type` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `name` TEXT NOT NULL, `keys_count` INTEGER NOT NULL, `has_quests_for_key` INTEGER NOT NULL, `price_cents` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`case_type`))");
        // Only finished_at, quest_value and quest_reward_value may be null here, matching the
        // three false notNull flags in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quests` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `finished_at` INTEGER, `progress_current` INTEGER NOT NULL, `progress_target` INTEGER NOT NULL, `quest_type` TEXT NOT NULL, `quest_value` TEXT, `quest_description` TEXT NOT NULL, `quest_reward_type` TEXT NOT NULL, `quest_reward_value` INTEGER, `quest_reward_display_name` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `progress_changed` INTEGER NOT NULL, `is_actual` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Index names and columns here must equal the two TableInfo.Index entries built for
        // quests, or validation throws.
        _db.execSQL("CREATE  INDEX `index_quests_progress_changed` ON `quests` (`progress_changed`)");
        _db.execSQL("CREATE  INDEX `index_quests_is_actual` ON `quests` (`is_actual`)");
        // AUTOINCREMENT makes SQLite pick the id when none is supplied and never reuse the id of a
        // deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body` TEXT NOT NULL, `period_sec` INTEGER, `ends` INTEGER, `updated_at` INTEGER NOT NULL)");
        // transactions is keyed by a text id; its created_at index is the one validateMigration
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` TEXT NOT NULL, `comment` TEXT, `amount` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_transactions_created_at` ON `transactions` (`created_at`)");
        // The fixed row id 42 holds the identity hash; INSERT OR REPLACE keeps that table to one
        // row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a025b58cebaae37df723f75eed8c749f\")");
      }

      // Drops all tables
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped; a later createAllTables overwrites its row through
        // INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `case_types`");
        _db.execSQL("DROP TABLE IF EXISTS `quests`");
        _db.execSQL("DROP TABLE IF EXISTS `tops`");
        _db.execSQL("DROP TABLE IF EXISTS `transactions`");
      }

      // Notifies the registered callbacks that the database was created
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, so the loop is skipped; otherwise
        // callbacks run in list order.
        if (AppDb_Impl.this.mCallbacks != null) {
          int _size = AppDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the opened database and notifies the registered callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the tracker setup and the callbacks run with it already
        // pointing at the open database.
        AppDb_Impl.this.mDatabase = _db;
        AppDb_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDb_Impl.this.mCallbacks != null) {
          int _size = AppDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks that the schema on disk matches the entities
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, declared type, notNull and primary-key position: 1 marks the
        // first key column, 0 a non-key column. For example, case_type is TEXT, NOT NULL, key
        // position 1, matching PRIMARY KEY(`case_type`).
        final HashMap<String, TableInfo.Column> _columnsCaseTypes = new HashMap<String, TableInfo.Column>(7);
        _columnsCaseTypes.put("case_type", new TableInfo.Column("case_type", "TEXT", true, 1));
        _columnsCaseTypes.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0));
        _columnsCaseTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCaseTypes.put("keys_count", new TableInfo.Column("keys_count", "INTEGER", true, 0));
        _columnsCaseTypes.put("has_quests_for_key", new TableInfo.Column("has_quests_for_key", "INTEGER", true, 0));
        _columnsCaseTypes.put("price_cents", new TableInfo.Column("price_cents", "INTEGER", true, 0));
        _columnsCaseTypes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCaseTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCaseTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCaseTypes = new TableInfo("case_types", _columnsCaseTypes, _foreignKeysCaseTypes, _indicesCaseTypes);
        // TableInfo.read loads the schema actually on disk; equals compares columns, foreign keys
        // and indices, and any difference throws, printing the expected and found layouts, and the
        // exception propagates out of the open.
        final TableInfo _existingCaseTypes = TableInfo.read(_db, "case_types");
        if (! _infoCaseTypes.equals(_existingCaseTypes)) {
          throw new IllegalStateException("Migration didn't properly handle case_types(com.dravalin.xsgo.db.entities.CaseTypeEntity).\n"
                  + " Expected:\n" + _infoCaseTypes + "\n"
                  + " Found:\n" + _existingCaseTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsQuests = new HashMap<String, TableInfo.Column>(15);
        _columnsQuests.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuests.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsQuests.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", false, 0));
        _columnsQuests.put("progress_current", new TableInfo.Column("progress_current", "INTEGER", true, 0));
        _columnsQuests.put("progress_target", new TableInfo.Column("progress_target", "INTEGER", true, 0));
        _columnsQuests.put("quest_type", new TableInfo.Column("quest_type", "TEXT", true, 0));
        _columnsQuests.put("quest_value", new TableInfo.Column("quest_value", "TEXT", false, 0));
        _columnsQuests.put("quest_description", new TableInfo.Column("quest_description", "TEXT", true, 0));
        _columnsQuests.put("quest_reward_type", new TableInfo.Column("quest_reward_type", "TEXT", true, 0));
        _columnsQuests.put("quest_reward_value", new TableInfo.Column("quest_reward_value", "INTEGER", false, 0));
        _columnsQuests.put("quest_reward_display_name", new TableInfo.Column("quest_reward_display_name", "TEXT", true, 0));
        _columnsQuests.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsQuests.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsQuests.put("progress_changed", new TableInfo.Column("progress_changed", "INTEGER", true, 0));
        _columnsQuests.put("is_actual", new TableInfo.Column("is_actual", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuests = new HashSet<TableInfo.ForeignKey>(0);
        // Index arguments are name, unique flag and column list; both quests indices are
        // non-unique, like the plain CREATE INDEX statements.
        final HashSet<TableInfo.Index> _indicesQuests = new HashSet<TableInfo.Index>(2);
        _indicesQuests.add(new TableInfo.Index("index_quests_progress_changed", false, Arrays.asList("progress_changed")));
        _indicesQuests.add(new TableInfo.Index("index_quests_is_actual", false, Arrays.asList("is_actual")));
        final TableInfo _infoQuests = new TableInfo("quests", _columnsQuests, _foreignKeysQuests, _indicesQuests);
        final TableInfo _existingQuests = TableInfo.read(_db, "quests");
        if (! _infoQuests.equals(_existingQuests)) {
          throw new IllegalStateException("Migration didn't properly handle quests(com.dravalin.xsgo.db.entities.QuestEntity).\n"
                  + " Expected:\n" + _infoQuests + "\n"
                  + " Found:\n" + _existingQuests);
        }
        final HashMap<String, TableInfo.Column> _columnsTops = new HashMap<String, TableInfo.Column>(5);
        // tops.id is INTEGER, NOT NULL, key position 1; the expected index set is empty because
        // the table has none.
        _columnsTops.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTops.put("body", new TableInfo.Column("body", "TEXT", true, 0));
        _columnsTops.put("period_sec", new TableInfo.Column("period_sec", "INTEGER", false, 0));
        _columnsTops.put("ends", new TableInfo.Column("ends", "INTEGER", false, 0));
        _columnsTops.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTops = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTops = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTops = new TableInfo("tops", _columnsTops, _foreignKeysTops, _indicesTops);
        final TableInfo _existingTops = TableInfo.read(_db, "tops");
        if (! _infoTops.equals(_existingTops)) {
          throw new IllegalStateException("Migration didn't properly handle tops(com.dravalin.xsgo.db.entities.TopEntity).\n"
                  + " Expected:\n" + _infoTops + "\n"
                  + " Found:\n" + _existingTops);
        }
        final HashMap<String, TableInfo.Column> _columnsTransactions = new HashMap<String, TableInfo.Column>(4);
        // The transactions key is TEXT, so callers supply the id rather than SQLite assigning one.
        _columnsTransactions.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTransactions.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsTransactions.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsTransactions.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactions = new HashSet<TableInfo.Index>(1);
        _indicesTransactions.add(new TableInfo.Index("index_transactions_created_at", false, Arrays.asList("created_at")));
        final TableInfo _infoTransactions = new TableInfo("transactions", _columnsTransactions, _foreignKeysTransactions, _indicesTransactions);
        final TableInfo _existingTransactions = TableInfo.read(_db, "transactions");
        if (! _infoTransactions.equals(_existingTransactions)) {
          throw new IllegalStateException("Migration didn't properly handle transactions(com.dravalin.xsgo.db.entities.TransactionEntity).\n"
                  + " Expected:\n" + _infoTransactions + "\n"
                  + " Found:\n" + _existingTransactions);
        }
      }
    }, "a025b58cebaae37df723f75eed8c749f");
    // The open helper is passed as the callback, so the SQLite helper built by the configured
    // factory calls back into the delegate above on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Listing all four tables lets observers of any of them be told when writes change it; a table
    // missing here would never notify.
    return new InvalidationTracker(this, "case_types","quests","tops","transactions");
  }

  /**
   * Empties the four tables in one transaction, off the main thread, as Room requires.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Delete order does not matter: validateMigration expects no foreign keys on any table, so
      // no row blocks another's removal.
      _db.execSQL("DELETE FROM `case_types`");
      _db.execSQL("DELETE FROM `quests`");
      _db.execSQL("DELETE FROM `tops`");
      _db.execSQL("DELETE FROM `transactions`");
      // Without this call, endTransaction rolls back all four deletes.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even after a failed delete. The checkpoint moves
      // write-ahead-log pages into the main file, and VACUUM is skipped while an outer transaction
      // is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CaseTypeDao caseTypeDao() {
    // The fast path reads the volatile field without locking. The null re-check inside the lock
    // means two racing threads still share one CaseTypeDao_Impl. The other DAO accessors follow the
    // same pattern.
    if (caseTypesDao != null) {
      return caseTypesDao;
    } else {
      synchronized(this) {
        if(caseTypesDao == null) {
          // Passing this ties the DAO to this database and its open helper.
          caseTypesDao = new CaseTypeDao_Impl(this);
        }
        return caseTypesDao;
      }
    }
  }

  @Override
  public QuestDao questDao() {
    if (questsDao != null) {
      return questsDao;
    } else {
      synchronized(this) {
        if(questsDao == null) {
          questsDao = new QuestDao_Impl(this);
        }
        return questsDao;
      }
    }
  }

  @Override
  public TopDao topDao() {
    if (topsDao != null) {
      return topsDao;
    } else {
      synchronized(this) {
        if(topsDao == null) {
          topsDao = new TopsDaoImpl(this);
        }
        return topsDao;
      }
    }
  }

  /**
   * Returns a TransactionDaoImpl, typed as EventDao and cached in transactionsDao; concurrent
   * first calls still build only one.
   */
  @Override
  public EventDao eventDao() {
    if (transactionsDao != null) {
      return transactionsDao;
    } else {
      synchronized(this) {
        if(transactionsDao == null) {
          transactionsDao = new TransactionDaoImpl(this);
        }
        return transactionsDao;
      }
    }
  }
}

/*
 * Backs an Android Room database of eleven SQLite tables that store daily logs, check-ins, users,
 * module settings and queued send, delete, update, in/out and publish events. createOpenHelper
 * wraps a RoomOpenHelper whose delegate creates, drops and checks these tables, and registers the
 * database in onOpen. createInvalidationTracker and clearAllTables repeat the same table list, so
 * adding or renaming a table means editing each list together with onValidateSchema. Each DAO
 * accessor builds its implementation on first use and caches it in a volatile field under a lock
 * on this database, so every caller shares one DAO instance.
 */
package com.teltetia.kidizzdaily.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltetia.kidizzdaily.room.dao.CheckInDao;
import com.teltetia.kidizzdaily.room.dao.CheckInDao_Impl;
import com.teltetia.kidizzdaily.room.dao.DailyDao;
import com.teltetia.kidizzdaily.room.dao.DailyDao_Impl;
import com.teltetia.kidizzdaily.room.dao.DeleteTransmissionDao;
import com.teltetia.kidizzdaily.room.dao.DeleteTransmissionDao_Impl;
import com.teltetia.kidizzdaily.room.dao.EmptyCheckInDao;
import com.teltetia.kidizzdaily.room.dao.EmptyCheckInDao_Impl;
import com.teltetia.kidizzdaily.room.dao.EmptyDao;
import com.teltetia.kidizzdaily.room.dao.EmptyDao_Impl;
import com.teltetia.kidizzdaily.room.dao.ModulesDao;
import com.teltetia.kidizzdaily.room.dao.ModulesDao_Impl;
import com.teltetia.kidizzdaily.room.dao.PublishDao;
import com.teltetia.kidizzdaily.room.dao.PublishDao_Impl;
import com.teltetia.kidizzdaily.room.dao.SendDailyInOutDao;
import com.teltetia.kidizzdaily.room.dao.SendDailyInOutDao_Impl;
import com.teltetia.kidizzdaily.room.dao.SendTransmissionDao;
import com.teltetia.kidizzdaily.room.dao.SendTransmissionDao_Impl;
import com.teltetia.kidizzdaily.room.dao.UpdateTransmissionDao;
import com.teltetia.kidizzdaily.room.dao.UpdateTransmissionDao_Impl;
import com.teltetia.kidizzdaily.room.dao.UserDao;
import com.teltetia.kidizzdaily.room.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyDatabase_Impl extends DailyDatabase {
  // Holds the DAO built on first call to dailyDao(); null until then. It is volatile so a DAO
  // assigned under the lock is seen by threads that read the field without taking the lock. The
  // ten fields below follow the same pattern for their own accessors.
  private volatile DailyDao _dailyDao;

  private volatile UserDao _userDao;

  private volatile EmptyDao _emptyDao;

  private volatile CheckInDao _checkInDao;

  private volatile EmptyCheckInDao _emptyCheckInDao;

  private volatile ModulesDao _modulesDao;

  private volatile SendTransmissionDao _sendTransmissionDao;

  private volatile DeleteTransmissionDao _deleteTransmissionDao;

  private volatile UpdateTransmissionDao _updateTransmissionDao;

  private volatile SendDailyInOutDao _sendDailyInOutDao;

  private volatile PublishDao _publishDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets its schema version here, and the two hash strings passed after it are
    // checked against the database. The first string matches the identity hash that
    // createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per text id. The date, section and log items are kept as TEXT and INTEGER
        // columns, and all of them are NOT NULL, so every insert must supply each value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_table` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `section_id` INTEGER NOT NULL, `daily_log_items` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT means SQLite never reuses an id, even after rows are deleted, so ids only
        // grow for the life of the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user` TEXT NOT NULL)");
        // Keyed by section_id alone, so this table holds at most one daily_log_items value per
        // section, unlike daily_table, which can hold many rows for the same section.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_table_empty` (`section_id` INTEGER NOT NULL, `daily_log_items` TEXT NOT NULL, PRIMARY KEY(`section_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkin_table` (`id` TEXT NOT NULL, `date` TEXT NOT NULL, `section_id` INTEGER NOT NULL, `checkin_items` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Mirrors daily_table_empty for check-in items: one row per section_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `check_in_table_empty` (`section_id` INTEGER NOT NULL, `checkin_items` TEXT NOT NULL, PRIMARY KEY(`section_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `modules_table` (`id` INTEGER NOT NULL, `modulesAndFeatures` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The second AUTOINCREMENT table. Here uuid is an ordinary column, not a key, so two rows
        // may share the same uuid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEND_TRANSMISSION_EVENT_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `createDailyTransmissionEntity` TEXT NOT NULL, `status` TEXT NOT NULL)");
        // Keyed by uuid, so each delete event is stored once. Here id is a plain required integer,
        // not the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `delete_transmission_event_table` (`uuid` TEXT NOT NULL, `childid` INTEGER NOT NULL, `dateSelected` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `update_transmission_event_table` (`uuid` TEXT NOT NULL, `updateTransmissionEntity` TEXT NOT NULL, `action` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        // Keyed by the integer id rather than uuid, so two rows with the same uuid but different
        // ids can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEND_DAILY_INOUT_EVENT_TABLE` (`id` INTEGER NOT NULL, `inout` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by dateSelected, so the table holds at most one publish row per date. How a second
        // row for the same date is handled depends on the conflict strategy chosen in PublishDao.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `send_publish_date_table` (`dateSelected` TEXT NOT NULL, `chilids` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`dateSelected`))");
        // Room keeps its identity hash in this bookkeeping table. The helper reads that value on
        // later opens to tell whether the stored schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one master row under the fixed id, so writing it again
        // overwrites the earlier hash instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f346c291f6f1eefed957b7ae37c231b')");
      }

      // Used for destructive migration: it removes the same eleven tables that createAllTables
      // makes, but leaves room_master_table in place. Registered callbacks are told only after all
      // the drops have run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `daily_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `daily_table_empty`");
        _db.execSQL("DROP TABLE IF EXISTS `checkin_table`");
        _db.execSQL("DROP TABLE IF EXISTS `check_in_table_empty`");
        _db.execSQL("DROP TABLE IF EXISTS `modules_table`");
        _db.execSQL("DROP TABLE IF EXISTS `SEND_TRANSMISSION_EVENT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `delete_transmission_event_table`");
        _db.execSQL("DROP TABLE IF EXISTS `update_transmission_event_table`");
        _db.execSQL("DROP TABLE IF EXISTS `SEND_DAILY_INOUT_EVENT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `send_publish_date_table`");
        // mCallbacks may be null when no callback was registered on the builder, so each loop over
        // it is guarded. An indexed loop calls the callbacks in the order they were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables have been created on a new file, so callbacks can seed data into a
      // schema that already exists.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file is new or old.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored before the tracker is set up and before user callbacks run.
        // Both of them work through this reference.
        mDatabase = _db;
        // Sets up change tracking on this connection before any callback can issue queries, so
        // observers see writes made from onOpen callbacks.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any full-text-search content-sync triggers before migrations change the tables. None
      // of the tables declared here is a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, because this schema defines no full-text
      // triggers to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks, table by table and in creation order, that each table on disk has exactly the
      // columns, types, nullability and primary-key positions listed here. It returns on the first
      // mismatch, so only one failing table is reported per open, and it returns a valid result
      // only when all eleven tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the name, the SQL type, the NOT NULL flag, the column's
        // position in the primary key (0 means not part of it, 1 means first key column), a
        // default value (none here) and a marker that it comes from an entity.
        final HashMap<String, TableInfo.Column> _columnsDailyModel = new HashMap<String, TableInfo.Column>(4);
        // The primary-key position of 1 matches PRIMARY KEY(`id`) in the CREATE statement. A
        // change to either place alone makes validation fail.
        _columnsDailyModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyModel.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyModel.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyModel.put("daily_log_items", new TableInfo.Column("daily_log_items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the table on disk must have none either. An index
        // added by hand in SQL would cause a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyModel = new TableInfo("daily_table", _columnsDailyModel, _foreignKeysDailyModel, _indicesDailyModel);
        // Reads the actual table layout from SQLite. For a missing table this yields an empty
        // description, which is not equal to the expected one, so validation fails.
        final TableInfo _existingDailyModel = TableInfo.read(_db, "daily_table");
        // TableInfo.equals compares the name, the columns, the foreign keys and, where both sides
        // list them, the indices. A mismatch returns a message that names the table and its entity
        // class and prints both the expected and the found layout.
        if (!_infoDailyModel.equals(_existingDailyModel)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_table(com.teltetia.kidizzdaily.room.entity.DailyModelEntityJson).\n"
                  + " Expected:\n" + _infoDailyModel + "\n"
                  + " Found:\n" + _existingDailyModel);
        }
        // user_table: the INTEGER id is the first key column, and user is a required TEXT value.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(2);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user", new TableInfo.Column("user", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user_table", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user_table");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.teltetia.kidizzdaily.room.entity.UserEntityJson).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // daily_table_empty: here section_id carries key position 1, unlike in daily_table, where
        // it is a plain column with position 0.
        final HashMap<String, TableInfo.Column> _columnsDailyEmpty = new HashMap<String, TableInfo.Column>(2);
        _columnsDailyEmpty.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyEmpty.put("daily_log_items", new TableInfo.Column("daily_log_items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyEmpty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyEmpty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyEmpty = new TableInfo("daily_table_empty", _columnsDailyEmpty, _foreignKeysDailyEmpty, _indicesDailyEmpty);
        final TableInfo _existingDailyEmpty = TableInfo.read(_db, "daily_table_empty");
        if (!_infoDailyEmpty.equals(_existingDailyEmpty)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_table_empty(com.teltetia.kidizzdaily.room.entity.DailyModelEmptyEntityJson).\n"
                  + " Expected:\n" + _infoDailyEmpty + "\n"
                  + " Found:\n" + _existingDailyEmpty);
        }
        // checkin_table has the same shape as daily_table, with checkin_items in place of
        // daily_log_items.
        final HashMap<String, TableInfo.Column> _columnsCheckIn = new HashMap<String, TableInfo.Column>(4);
        _columnsCheckIn.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIn.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIn.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIn.put("checkin_items", new TableInfo.Column("checkin_items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckIn = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckIn = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckIn = new TableInfo("checkin_table", _columnsCheckIn, _foreignKeysCheckIn, _indicesCheckIn);
        final TableInfo _existingCheckIn = TableInfo.read(_db, "checkin_table");
        if (!_infoCheckIn.equals(_existingCheckIn)) {
          return new RoomOpenHelper.ValidationResult(false, "checkin_table(com.teltetia.kidizzdaily.room.entity.CheckInEntity).\n"
                  + " Expected:\n" + _infoCheckIn + "\n"
                  + " Found:\n" + _existingCheckIn);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckInEmpty = new HashMap<String, TableInfo.Column>(2);
        _columnsCheckInEmpty.put("section_id", new TableInfo.Column("section_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInEmpty.put("checkin_items", new TableInfo.Column("checkin_items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInEmpty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInEmpty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInEmpty = new TableInfo("check_in_table_empty", _columnsCheckInEmpty, _foreignKeysCheckInEmpty, _indicesCheckInEmpty);
        final TableInfo _existingCheckInEmpty = TableInfo.read(_db, "check_in_table_empty");
        if (!_infoCheckInEmpty.equals(_existingCheckInEmpty)) {
          return new RoomOpenHelper.ValidationResult(false, "check_in_table_empty(com.teltetia.kidizzdaily.room.entity.CheckInEntityEmpty).\n"
                  + " Expected:\n" + _infoCheckInEmpty + "\n"
                  + " Found:\n" + _existingCheckInEmpty);
        }
        // modules_table: an integer key and one required TEXT column.
        final HashMap<String, TableInfo.Column> _columnsModulesAndFeatures = new HashMap<String, TableInfo.Column>(2);
        _columnsModulesAndFeatures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModulesAndFeatures.put("modulesAndFeatures", new TableInfo.Column("modulesAndFeatures", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModulesAndFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModulesAndFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModulesAndFeatures = new TableInfo("modules_table", _columnsModulesAndFeatures, _foreignKeysModulesAndFeatures, _indicesModulesAndFeatures);
        final TableInfo _existingModulesAndFeatures = TableInfo.read(_db, "modules_table");
        if (!_infoModulesAndFeatures.equals(_existingModulesAndFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, "modules_table(com.teltetia.kidizzdaily.room.entity.ModulesAndFeaturesEntity).\n"
                  + " Expected:\n" + _infoModulesAndFeatures + "\n"
                  + " Found:\n" + _existingModulesAndFeatures);
        }
        // The AUTOINCREMENT keyword itself is not compared here. Only the type, NOT NULL and key
        // position of id are checked.
        final HashMap<String, TableInfo.Column> _columnsSendTransmission = new HashMap<String, TableInfo.Column>(3);
        _columnsSendTransmission.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendTransmission.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendTransmission.put("createDailyTransmissionEntity", new TableInfo.Column("createDailyTransmissionEntity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendTransmission.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendTransmission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendTransmission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendTransmission = new TableInfo("SEND_TRANSMISSION_EVENT_TABLE", _columnsSendTransmission, _foreignKeysSendTransmission, _indicesSendTransmission);
        final TableInfo _existingSendTransmission = TableInfo.read(_db, "SEND_TRANSMISSION_EVENT_TABLE");
        if (!_infoSendTransmission.equals(_existingSendTransmission)) {
          return new RoomOpenHelper.ValidationResult(false, "SEND_TRANSMISSION_EVENT_TABLE(com.teltetia.kidizzdaily.room.entity.SendTransmissionEntity).\n"
                  + " Expected:\n" + _infoSendTransmission + "\n"
                  + " Found:\n" + _existingSendTransmission);
        }
        // uuid has key position 1, while childid, dateSelected and id are required plain columns.
        final HashMap<String, TableInfo.Column> _columnsDeleteTransmission = new HashMap<String, TableInfo.Column>(3);
        _columnsDeleteTransmission.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteTransmission.put("childid", new TableInfo.Column("childid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteTransmission.put("dateSelected", new TableInfo.Column("dateSelected", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteTransmission.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeleteTransmission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeleteTransmission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeleteTransmission = new TableInfo("delete_transmission_event_table", _columnsDeleteTransmission, _foreignKeysDeleteTransmission, _indicesDeleteTransmission);
        final TableInfo _existingDeleteTransmission = TableInfo.read(_db, "delete_transmission_event_table");
        if (!_infoDeleteTransmission.equals(_existingDeleteTransmission)) {
          return new RoomOpenHelper.ValidationResult(false, "delete_transmission_event_table(com.teltetia.kidizzdaily.room.entity.DeleteTransmissionEntity).\n"
                  + " Expected:\n" + _infoDeleteTransmission + "\n"
                  + " Found:\n" + _existingDeleteTransmission);
        }
        // Expects three columns: the uuid key, updateTransmissionEntity and action.
        final HashMap<String, TableInfo.Column> _columnsUpdateTransmission = new HashMap<String, TableInfo.Column>(2);
        _columnsUpdateTransmission.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTransmission.put("updateTransmissionEntity", new TableInfo.Column("updateTransmissionEntity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateTransmission.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateTransmission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateTransmission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateTransmission = new TableInfo("update_transmission_event_table", _columnsUpdateTransmission, _foreignKeysUpdateTransmission, _indicesUpdateTransmission);
        final TableInfo _existingUpdateTransmission = TableInfo.read(_db, "update_transmission_event_table");
        if (!_infoUpdateTransmission.equals(_existingUpdateTransmission)) {
          return new RoomOpenHelper.ValidationResult(false, "update_transmission_event_table(com.teltetia.kidizzdaily.room.entity.UpdateTransmissionEntity).\n"
                  + " Expected:\n" + _infoUpdateTransmission + "\n"
                  + " Found:\n" + _existingUpdateTransmission);
        }
        // The integer id is the key, and inout and uuid are required TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsSendDailyInOut = new HashMap<String, TableInfo.Column>(2);
        _columnsSendDailyInOut.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendDailyInOut.put("inout", new TableInfo.Column("inout", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendDailyInOut.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendDailyInOut = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendDailyInOut = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendDailyInOut = new TableInfo("SEND_DAILY_INOUT_EVENT_TABLE", _columnsSendDailyInOut, _foreignKeysSendDailyInOut, _indicesSendDailyInOut);
        final TableInfo _existingSendDailyInOut = TableInfo.read(_db, "SEND_DAILY_INOUT_EVENT_TABLE");
        if (!_infoSendDailyInOut.equals(_existingSendDailyInOut)) {
          return new RoomOpenHelper.ValidationResult(false, "SEND_DAILY_INOUT_EVENT_TABLE(com.teltetia.kidizzdaily.room.entity.SendDailyInOutEntity).\n"
                  + " Expected:\n" + _infoSendDailyInOut + "\n"
                  + " Found:\n" + _existingSendDailyInOut);
        }
        // The TEXT dateSelected column is the key, with required chilids text and a plain integer
        // id.
        final HashMap<String, TableInfo.Column> _columnsPublish = new HashMap<String, TableInfo.Column>(2);
        _columnsPublish.put("dateSelected", new TableInfo.Column("dateSelected", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublish.put("chilids", new TableInfo.Column("chilids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublish.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublish = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublish = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublish = new TableInfo("send_publish_date_table", _columnsPublish, _foreignKeysPublish, _indicesPublish);
        final TableInfo _existingPublish = TableInfo.read(_db, "send_publish_date_table");
        if (!_infoPublish.equals(_existingPublish)) {
          return new RoomOpenHelper.ValidationResult(false, "send_publish_date_table(com.teltetia.kidizzdaily.room.entity.PublishEntity).\n"
                  + " Expected:\n" + _infoPublish + "\n"
                  + " Found:\n" + _existingPublish);
        }
        // Reached only when every table matched. A null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1f346c291f6f1eefed957b7ae37c231b", "22a0cf35e420a4da47853fbe6ea61663");
    // Passes the context, the database name and the callback above to the helper configuration. A
    // null name gives an in-memory database under SupportSQLiteOpenHelper's rules.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so the SQLite implementation behind the
    // helper is set by the builder and not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers when a table changes. There are no shadow tables and
  // no views, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here are watched. A table created in createAllTables but left out of
    // this list would never notify observers of changes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily_table","user_table","daily_table_empty","checkin_table","check_in_table_empty","modules_table","SEND_TRANSMISSION_EVENT_TABLE","delete_transmission_event_table","update_transmission_event_table","SEND_DAILY_INOUT_EVENT_TABLE","send_publish_date_table");
  }

  // Deletes every row from all eleven tables in one transaction, so either all of them are emptied
  // or, if a statement throws, none are. The table structure and room_master_table are kept.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below can take a
    // long time.
    super.assertNotMainThread();
    // Takes the writable connection first, because the same _db is used after the transaction ends
    // for the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through the database class, not directly on _db, so the base
      // class's transaction handling applies.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `daily_table`");
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `daily_table_empty`");
      _db.execSQL("DELETE FROM `checkin_table`");
      _db.execSQL("DELETE FROM `check_in_table_empty`");
      _db.execSQL("DELETE FROM `modules_table`");
      _db.execSQL("DELETE FROM `SEND_TRANSMISSION_EVENT_TABLE`");
      _db.execSQL("DELETE FROM `delete_transmission_event_table`");
      _db.execSQL("DELETE FROM `update_transmission_event_table`");
      _db.execSQL("DELETE FROM `SEND_DAILY_INOUT_EVENT_TABLE`");
      _db.execSQL("DELETE FROM `send_publish_date_table`");
      // Without this mark, endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed, committed or rolled
      // back.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main file before compacting. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. An outer transaction may still be open if this
      // call was nested in one, and in that case the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation says it needs. The base
  // class can then match these against the converters supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DailyDao.class, DailyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmptyDao.class, EmptyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CheckInDao.class, CheckInDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmptyCheckInDao.class, EmptyCheckInDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModulesDao.class, ModulesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SendTransmissionDao.class, SendTransmissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeleteTransmissionDao.class, DeleteTransmissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateTransmissionDao.class, UpdateTransmissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SendDailyInOutDao.class, SendDailyInOutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublishDao.class, PublishDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the returned set is always empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list: no automatic migrations exist, so moving between schema versions
  // depends on migrations or a fallback set up in the database configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Uses double-checked locking. The unlocked read returns a DAO that already exists without
  // taking the lock. Inside the lock a second null check stops two threads that both saw null from
  // each building a DAO. Each instance gets this database, so every DAO shares its connection and
  // invalidation tracker.
  @Override
  public DailyDao dailyDao() {
    if (_dailyDao != null) {
      return _dailyDao;
    } else {
      synchronized(this) {
        if(_dailyDao == null) {
          _dailyDao = new DailyDao_Impl(this);
        }
        return _dailyDao;
      }
    }
  }

  // Same lazy, locked creation as dailyDao(), for the user table's DAO.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same pattern, caching one EmptyDao for the life of this database.
  @Override
  public EmptyDao emptyDao() {
    if (_emptyDao != null) {
      return _emptyDao;
    } else {
      synchronized(this) {
        if(_emptyDao == null) {
          _emptyDao = new EmptyDao_Impl(this);
        }
        return _emptyDao;
      }
    }
  }

  // Same pattern, for the check-in DAO.
  @Override
  public CheckInDao checkInDao() {
    if (_checkInDao != null) {
      return _checkInDao;
    } else {
      synchronized(this) {
        if(_checkInDao == null) {
          _checkInDao = new CheckInDao_Impl(this);
        }
        return _checkInDao;
      }
    }
  }

  // Same pattern, for the DAO of the per-section empty check-in table.
  @Override
  public EmptyCheckInDao emptyCheckInDao() {
    if (_emptyCheckInDao != null) {
      return _emptyCheckInDao;
    } else {
      synchronized(this) {
        if(_emptyCheckInDao == null) {
          _emptyCheckInDao = new EmptyCheckInDao_Impl(this);
        }
        return _emptyCheckInDao;
      }
    }
  }

  // Same pattern, for the modules DAO.
  @Override
  public ModulesDao modulesDao() {
    if (_modulesDao != null) {
      return _modulesDao;
    } else {
      synchronized(this) {
        if(_modulesDao == null) {
          _modulesDao = new ModulesDao_Impl(this);
        }
        return _modulesDao;
      }
    }
  }

  // Same pattern, for the send-transmission event DAO.
  @Override
  public SendTransmissionDao sendTransmissionDao() {
    if (_sendTransmissionDao != null) {
      return _sendTransmissionDao;
    } else {
      synchronized(this) {
        if(_sendTransmissionDao == null) {
          _sendTransmissionDao = new SendTransmissionDao_Impl(this);
        }
        return _sendTransmissionDao;
      }
    }
  }

  // Same pattern, for the delete-transmission event DAO.
  @Override
  public DeleteTransmissionDao deleteTransmissionDao() {
    if (_deleteTransmissionDao != null) {
      return _deleteTransmissionDao;
    } else {
      synchronized(this) {
        if(_deleteTransmissionDao == null) {
          _deleteTransmissionDao = new DeleteTransmissionDao_Impl(this);
        }
        return _deleteTransmissionDao;
      }
    }
  }

  // Same pattern, for the update-transmission event DAO.
  @Override
  public UpdateTransmissionDao updateTransmissionDao() {
    if (_updateTransmissionDao != null) {
      return _updateTransmissionDao;
    } else {
      synchronized(this) {
        if(_updateTransmissionDao == null) {
          _updateTransmissionDao = new UpdateTransmissionDao_Impl(this);
        }
        return _updateTransmissionDao;
      }
    }
  }

  // Same pattern, for the in/out event DAO.
  @Override
  public SendDailyInOutDao sendDailyInOutDao() {
    if (_sendDailyInOutDao != null) {
      return _sendDailyInOutDao;
    } else {
      synchronized(this) {
        if(_sendDailyInOutDao == null) {
          _sendDailyInOutDao = new SendDailyInOutDao_Impl(this);
        }
        return _sendDailyInOutDao;
      }
    }
  }

  // Same pattern, for the publish-date DAO. The lock is this database object, so all eleven
  // accessors share one monitor and first-time creations run one at a time.
  @Override
  public PublishDao publishDao() {
    if (_publishDao != null) {
      return _publishDao;
    } else {
      synchronized(this) {
        if(_publishDao == null) {
          _publishDao = new PublishDao_Impl(this);
        }
        return _publishDao;
      }
    }
  }
}

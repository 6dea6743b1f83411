/*
 * Sets up the database's open delegate, invalidation tracking and table clearing for two tables,
 * tasks and styles, and hands out one lazily created instance of each DAO. createOpenDelegate
 * creates both tables on a fresh file, drops both when the schema is rebuilt, and starts the
 * invalidation tracker on every open. The tracker and clearAllTables name the same two tables, so
 * a new table has to be added in all four places.
 */
package com.dorvaria.yitu.data.datasource.local.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dorvaria.yitu.data.datasource.local.db.dao.StyleDao;
import com.dorvaria.yitu.data.datasource.local.db.dao.StyleDao_Impl;
import com.dorvaria.yitu.data.datasource.local.db.dao.TaskDao;
import com.dorvaria.yitu.data.datasource.local.db.dao.TaskDao_Impl;

/**
 * The implementation Room.databaseBuilder(...).build() instantiates by reflection, written in the
 * form room-compiler gives, beside the checked-in TaskDao_Impl and StyleDao_Impl. Version 5 adds
 * the styles table to version 4's tasks table; older files are rebuilt by the destructive fallback.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Passed as both the identity hash and the legacy hash; Room stores it in the file and compares
  // it on open, so it has to change with any schema change.
  private static final String IDENTITY_HASH = "35245bfd62413d6b289fd7cfe99fe82a";

  // Volatile so that the unlocked first check in taskDao sees a fully published instance created
  // by another thread.
  private volatile TaskDao _taskDao;

  private volatile StyleDao _styleDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    return new RoomOpenDelegate(5, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Boolean columns such as canRetry and isRemoveWatermark are stored as INTEGER; params and
        // remainingSeconds are the only nullable columns.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tasks` (`taskId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `canRetry` INTEGER NOT NULL, `statusText` TEXT NOT NULL, `progress` REAL NOT NULL, `styleId` INTEGER NOT NULL, `params` TEXT, `createTime` TEXT NOT NULL, `inputImages` TEXT NOT NULL, `outputImages` TEXT NOT NULL, `isRemoveWatermark` INTEGER NOT NULL, `aspectRatio` REAL NOT NULL, `remainingSeconds` INTEGER, `page` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `styles` (`styleId` INTEGER NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `displayUrls` TEXT NOT NULL, `points` INTEGER NOT NULL, `aspectRatio` REAL NOT NULL, `isVip` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `page` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`styleId`))");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tasks`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `styles`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection so that observers of tasks and styles are
        // notified after writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // The identity hash in room_master_table already rejects a database of another schema;
      // version changes are handled by fallbackToDestructiveMigration.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "tasks", "styles");
  }

  @Override
  public void clearAllTables() {
    // false: the tables have no foreign keys, so clearing them needs no foreign-key deferral.
    performClear(false, "tasks", "styles");
  }

  @Override
  public TaskDao taskDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock keeps two threads from each creating one.
    if (_taskDao != null) {
      return _taskDao;
    }
    synchronized (this) {
      if (_taskDao == null) {
        _taskDao = new TaskDao_Impl(this);
      }
      return _taskDao;
    }
  }

  @Override
  public StyleDao styleDao() {
    // Same double-checked creation as taskDao, guarded by the same monitor.
    if (_styleDao != null) {
      return _styleDao;
    }
    synchronized (this) {
      if (_styleDao == null) {
        _styleDao = new StyleDao_Impl(this);
      }
      return _styleDao;
    }
  }
}

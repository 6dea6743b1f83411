/*
 * Maps rows of the tasks table to TaskEntity objects and back, implementing TaskDao on top of
 * Room's connection helpers. Writes go either through one shared insert adapter or through a
 * freshly prepared UPDATE or DELETE statement. Reads prepare a SELECT, look up each column's
 * position by name, then walk the rows and rebuild each entity field by field. Both list columns
 * pass through one shared StringListConverter in both directions, so writes and reads depend on
 * the same text format. Suspending methods hand their block to DBUtil.performSuspending, while the
 * two Flow methods use FlowUtil.createFlow so they re-run their query when the tasks table
 * changes.
 */
package com.dorvaria.yitu.data.datasource.local.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dorvaria.yitu.data.datasource.local.db.entity.StringListConverter;
import com.dorvaria.yitu.data.datasource.local.db.entity.TaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

/**
 * Implements every TaskDao method against one RoomDatabase. Apart from its three final fields it
 * keeps no state between calls: each method prepares its own statement on the connection it is
 * handed and closes it before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDao_Impl implements TaskDao {
  // Database every block runs against. Connections come from it per call, and every statement in
  // this class is prepared on the connection passed into the block rather than kept in a field.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insertTask and insertTasks. The column list in
  // createQuery and the bind positions in bind must stay in the same order, or values land in the
  // wrong columns.
  private final EntityInsertAdapter<TaskEntity> __insertAdapterOfTaskEntity;

  // One converter instance shared by the insert adapter, updateTaskOutput and every read path.
  // Changing its text format changes how rows that are already stored are read back, not just new
  // writes.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Only stores the database and builds the insert adapter; no query runs here, so constructing
  // this object touches no table.
  public TaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTaskEntity = new EntityInsertAdapter<TaskEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TaskEntity entity) {
        // Bind positions start at 1 and follow the column list in createQuery exactly, from taskId
        // at 1 through createdAt at 15.
        statement.bindLong(1, entity.getTaskId());
        statement.bindLong(2, entity.getStatus());
        // SQLite has no boolean type, so canRetry is written as 1 for true and 0 for false.
        // Readers map any nonzero value back to true.
        final int _tmp = entity.getCanRetry() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // Nullable text fields are checked first so that a null value is stored as SQL NULL.
        // Readers test isNull before calling getText, which keeps null and text distinct on the
        // way back.
        if (entity.getStatusText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getStatusText());
        }
        // progress keeps its full double value; no rounding or range check happens here, so values
        // outside 0 to 1 or 0 to 100 are stored as given.
        statement.bindDouble(5, entity.getProgress());
        statement.bindLong(6, entity.getStyleId());
        if (entity.getParams() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getParams());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCreateTime());
        }
        // The input image list is flattened into one string before binding. If the converter
        // returns null, the column is stored as NULL instead of text.
        final String _tmp_1 = __stringListConverter.fromStringList(entity.getInputImages());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, _tmp_1);
        }
        // Output images use the same converter and the same null rule as input images, so both
        // columns share one stored format.
        final String _tmp_2 = __stringListConverter.fromStringList(entity.getOutputImages());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp_2);
        }
        // isRemoveWatermark is already an int, so it is widened to long with no 1/0 mapping,
        // unlike canRetry. Any int value, such as 2 or -1, round-trips as is.
        statement.bindLong(11, entity.isRemoveWatermark());
        // The float aspectRatio is widened to double for storage. Readers narrow it back with a
        // float cast, and because every float is exactly representable as a double, a stored
        // 1.7777778f comes back unchanged.
        statement.bindDouble(12, entity.getAspectRatio());
        // remainingSeconds is a boxed Integer. The null test must come before bindLong, because
        // unboxing a null Integer for that call would throw a NullPointerException.
        if (entity.getRemainingSeconds() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getRemainingSeconds());
        }
        statement.bindLong(14, entity.getPage());
        // createdAt is a primitive long, so it is always bound. deleteExpiredTasks and
        // getEarliestCacheTime compare and aggregate on this column.
        statement.bindLong(15, entity.getCreatedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE: when the new row clashes with an existing row on a primary key or
        // unique constraint, SQLite deletes the old row and writes the new one. Inserting an
        // existing task therefore overwrites all fifteen columns instead of failing.
        return "INSERT OR REPLACE INTO `tasks` (`taskId`,`status`,`canRetry`,`statusText`,`progress`,`styleId`,`params`,`createTime`,`inputImages`,`outputImages`,`isRemoveWatermark`,`aspectRatio`,`remainingSeconds`,`page`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Object insertTask(final TaskEntity task, final Continuation<? super Unit> $completion) {
    // A null task is rejected before any database work, so the call fails without opening a
    // transaction or touching the table.
    if (task == null) throw new NullPointerException();
    // The flags mean not read-only and inside a transaction. The block returns Unit so that the
    // suspended caller resumes with no value once the row is written.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfTaskEntity.insert(_connection, task);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertTasks(final List<TaskEntity> tasks,
      final Continuation<? super Unit> $completion) {
    // A null list fails here before any connection is taken. An empty list passes this check and
    // inserts nothing.
    if (tasks == null) throw new NullPointerException();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The whole list is written inside one transaction, so an exception partway through rolls
      // back the rows already inserted. Two entries that clash on a key leave only the one written
      // later.
      __insertAdapterOfTaskEntity.insert(_connection, tasks);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAllTasks(final Continuation<? super List<TaskEntity>> $completion) {
    // Sorts by page ascending, then createTime descending as text, then taskId descending to break
    // ties. SQLite sorts NULL below every value, so rows with a NULL createTime come last within
    // their page.
    final String _sql = "SELECT * FROM tasks ORDER BY page ASC, createTime DESC, taskId DESC";
    // Read-only with no transaction, the opposite of the write methods. The finished list becomes
    // the suspended call's result.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Once prepare has returned, the statement must be closed on every path; the finally block
      // at the end of this try handles that.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once per call, not once per row. If the table
        // lacks one of these columns, the call throws here before any row is read.
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // An empty table yields an empty list, never null, because the list is created before the
        // loop runs.
        final List<TaskEntity> _result = new ArrayList<TaskEntity>();
        // step moves to the next row and returns false after the last one, ending the loop. With
        // no rows the loop body never runs.
        while (_stmt.step()) {
          final TaskEntity _item;
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          // status is read as a 64-bit integer and narrowed to int. A stored value outside the int
          // range would wrap instead of failing.
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          // Any nonzero stored value counts as true: 1 or 2 give true, and only 0 gives false.
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          // A NULL list column passes null to toStringList. What that produces, an empty list or
          // null, depends on the converter.
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          // The double read back is narrowed to float, reversing the widening the insert adapter
          // does.
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          // A NULL remainingSeconds stays null instead of turning into 0, so callers can tell "not
          // set" from zero seconds left.
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // Constructor arguments follow the same field order as the insert adapter's bind
          // positions, taskId first and createdAt last.
          _item = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a getter, a column lookup or the
        // converter throws partway through the rows.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getTaskById(final long taskId, final Continuation<? super TaskEntity> $completion) {
    // LIMIT 1 stops after the first match. The result is null when no row has this taskId.
    final String _sql = "SELECT * FROM tasks WHERE taskId = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single placeholder is bound before the column lookups. Column positions come from
        // the prepared statement, so the binding order does not affect them.
        _stmt.bindLong(_argIndex, taskId);
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final TaskEntity _result;
        // One step is enough to decide between found and not found. No loop is needed because the
        // query returns at most one row.
        if (_stmt.step()) {
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // The row is mapped the same way as in the list queries, including the nonzero test for
          // canRetry and the null handling for remainingSeconds.
          _result = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
        } else {
          // No matching row: the suspended call resumes with null, not an exception.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateTaskProgress(final long taskId, final int status, final double progress,
      final Integer remainingSeconds, final Continuation<? super Unit> $completion) {
    // Changes only status, progress and remainingSeconds; every other column keeps its stored
    // value. If no row has this taskId, nothing changes and no error is raised.
    final String _sql = "UPDATE tasks SET status = ?, progress = ?, remainingSeconds = ? WHERE taskId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 3;
        // Passing null clears remainingSeconds to NULL. For example, a null here after a countdown
        // ends stores NULL rather than leaving the old seconds.
        if (remainingSeconds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, remainingSeconds);
        }
        _argIndex = 4;
        // taskId is bound last because its placeholder is the fourth question mark, in the WHERE
        // clause after the three SET values.
        _stmt.bindLong(_argIndex, taskId);
        // One step executes the UPDATE. The number of affected rows is not read, so callers cannot
        // tell a missing task from a successful update.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object updateTaskOutput(final long taskId, final List<String> outputImages,
      final int status, final Continuation<? super Unit> $completion) {
    // Replaces outputImages and status together in one statement, leaving progress and the other
    // columns untouched. An unknown taskId changes nothing.
    final String _sql = "UPDATE tasks SET outputImages = ?, status = ? WHERE taskId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The list is stored as one JSON text column, like the insert adapter writes it.
        final String _tmp = __stringListConverter.fromStringList(outputImages);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        // status is an int here and is widened to long for binding, matching how the insert
        // adapter stores it.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 3;
        // The WHERE placeholder is third, after the two SET values, so taskId is bound at position
        // 3.
        _stmt.bindLong(_argIndex, taskId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteTask(final long taskId, final Continuation<? super Unit> $completion) {
    // Removes at most the row with this taskId. A missing id deletes nothing and raises no error.
    final String _sql = "DELETE FROM tasks WHERE taskId = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is the only argument, bound at position 1 before the DELETE runs.
        _stmt.bindLong(_argIndex, taskId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteExpiredTasks(final long expirationTime,
      final Continuation<? super Unit> $completion) {
    // The comparison is strict: with expirationTime 1000, a row with createdAt 999 is deleted and
    // one with createdAt 1000 is kept.
    final String _sql = "DELETE FROM tasks WHERE createdAt < ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The cutoff must use the same unit and clock as the createdAt values written by the
        // insert adapter; this method does no conversion.
        _stmt.bindLong(_argIndex, expirationTime);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAllTasks(final Continuation<? super Unit> $completion) {
    // Deletes every row in one statement inside a transaction. Observers of the two Flow methods
    // then receive an empty list.
    final String _sql = "DELETE FROM tasks";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so a single step runs it to completion.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<TaskEntity>> getAllTasksFlow() {
    // Uses the same ordering as getAllTasks, so the one-shot read and the observed list agree on
    // order.
    final String _sql = "SELECT * FROM tasks ORDER BY page ASC, createTime DESC, taskId DESC";
    // The table name is what gets watched: after each write to tasks through this database, the
    // block runs again and the flow emits a fresh list. The false flag runs the read without a
    // transaction.
    return FlowUtil.createFlow(__db, false, new String[] {"tasks"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // Each emission builds a new list, so a list a collector already received is not changed
        // by later database writes.
        final List<TaskEntity> _result = new ArrayList<TaskEntity>();
        while (_stmt.step()) {
          final TaskEntity _item;
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // Mapping matches the suspending reads field for field, so the one-shot and observed
          // reads produce the same entities for the same rows.
          _item = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed after each run, and each re-run prepares a fresh statement.
        _stmt.close();
      }
    });
  }

  @Override
  public Object getTasksByPage(final int page,
      final Continuation<? super List<TaskEntity>> $completion) {
    // Only rows whose page equals the argument are returned, newest createTime first with taskId
    // descending as the tie-break. A page with no rows gives an empty list.
    final String _sql = "SELECT * FROM tasks WHERE page = ? ORDER BY createTime DESC, taskId DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int page is widened to long and bound at the single placeholder before the column
        // lookups.
        _stmt.bindLong(_argIndex, page);
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<TaskEntity> _result = new ArrayList<TaskEntity>();
        while (_stmt.step()) {
          final TaskEntity _item;
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // Rows from this query all carry the requested page, so _tmpPage always equals the
          // argument.
          _item = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<TaskEntity>> getTasksByPageFlow(final int page) {
    // Same filter and order as getTasksByPage, but observed over time.
    final String _sql = "SELECT * FROM tasks WHERE page = ? ORDER BY createTime DESC, taskId DESC";
    // The page value is fixed when the flow is created; to watch another page, call this method
    // again. The watch covers the whole table, so writes to other pages also trigger a re-query
    // and a new emission.
    return FlowUtil.createFlow(__db, false, new String[] {"tasks"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // page is bound inside the block, so every re-run of the query uses the same page value.
        _stmt.bindLong(_argIndex, page);
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<TaskEntity> _result = new ArrayList<TaskEntity>();
        while (_stmt.step()) {
          final TaskEntity _item;
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object deleteTasksByPage(final int page,
      final Continuation<? super Unit> $completion) {
    // Deletes every row on one page in one statement. Rows on other pages are untouched, and a
    // page with no rows deletes nothing.
    final String _sql = "DELETE FROM tasks WHERE page = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The page argument is the only bound value, at position 1.
        _stmt.bindLong(_argIndex, page);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getFirstPagePendingTasks(final Continuation<? super List<TaskEntity>> $completion) {
    // Page 1 and the status values 1 and 2 are fixed in the SQL, so the method takes no arguments.
    // Ordering is by createTime alone, so rows with equal createTime come back in no guaranteed
    // order.
    final String _sql = "SELECT * FROM tasks WHERE page = 1 AND status IN (1, 2) ORDER BY createTime DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // If page 1 holds no row with status 1 or 2, the result is an empty list.
        final List<TaskEntity> _result = new ArrayList<TaskEntity>();
        while (_stmt.step()) {
          final TaskEntity _item;
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // Each matching row becomes a full entity, with the same field mapping as the other list
          // queries.
          _item = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getMaxCachedPage(final Continuation<? super Integer> $completion) {
    // MAX over an empty table still returns one row whose value is NULL, so the result is null
    // rather than 0. With pages 1, 2 and 3 stored, the result is 3.
    final String _sql = "SELECT MAX(page) FROM tasks";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // An aggregate query yields exactly one row, so the else branch is reached only if step
        // finds no row at all.
        if (_stmt.step()) {
          final Integer _tmp;
          // Column 0 is the only result column, the MAX value. Read positions start at 0, unlike
          // bind positions, which start at 1.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The 64-bit result is narrowed to int, matching the int page values written by the
            // insert adapter.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getEarliestCacheTime(final Continuation<? super Long> $completion) {
    // Returns the smallest createdAt, or null when the table is empty. A caller can compare it
    // with a cutoff before calling deleteExpiredTasks.
    final String _sql = "SELECT MIN(createdAt) FROM tasks";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // No narrowing is needed here: the value stays a long, like createdAt in the entity.
            _tmp = _stmt.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getCacheCount(final Continuation<? super Integer> $completion) {
    // COUNT(*) never returns NULL; an empty table gives 0, so the null branch below is not taken
    // for this query.
    final String _sql = "SELECT COUNT(*) FROM tasks";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed to int. A row count above the int range would wrap.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getTasksByPageRange(final int startPage, final int endPage,
      final Continuation<? super List<TaskEntity>> $completion) {
    // Both bounds are inclusive: startPage 2 and endPage 4 return pages 2, 3 and 4 in that order.
    // If startPage is greater than endPage, no row matches and the list is empty.
    final String _sql = "SELECT * FROM tasks WHERE page >= ? AND page <= ? ORDER BY page ASC, createTime DESC, taskId DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The lower bound goes to the first placeholder (page >= ?).
        _stmt.bindLong(_argIndex, startPage);
        _argIndex = 2;
        // The upper bound goes to the second placeholder (page <= ?). Swapping the two arguments
        // returns an empty list instead of raising an error.
        _stmt.bindLong(_argIndex, endPage);
        final int _columnIndexOfTaskId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "taskId");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
        final int _columnIndexOfCanRetry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "canRetry");
        final int _columnIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusText");
        final int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "progress");
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfParams = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "params");
        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final int _columnIndexOfInputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inputImages");
        final int _columnIndexOfOutputImages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outputImages");
        final int _columnIndexOfIsRemoveWatermark = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRemoveWatermark");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfRemainingSeconds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remainingSeconds");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // Rows come grouped by page in ascending order, each page newest first, the same order
        // getAllTasks uses, but limited to the range.
        final List<TaskEntity> _result = new ArrayList<TaskEntity>();
        while (_stmt.step()) {
          final TaskEntity _item;
          final long _tmpTaskId;
          _tmpTaskId = _stmt.getLong(_columnIndexOfTaskId);
          final int _tmpStatus;
          _tmpStatus = (int) (_stmt.getLong(_columnIndexOfStatus));
          final boolean _tmpCanRetry;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfCanRetry));
          _tmpCanRetry = _tmp != 0;
          final String _tmpStatusText;
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null;
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText);
          }
          final double _tmpProgress;
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress);
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpParams;
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmpParams = null;
          } else {
            _tmpParams = _stmt.getText(_columnIndexOfParams);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
          }
          final List<String> _tmpInputImages;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfInputImages)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfInputImages);
          }
          _tmpInputImages = __stringListConverter.toStringList(_tmp_1);
          final List<String> _tmpOutputImages;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfOutputImages)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfOutputImages);
          }
          _tmpOutputImages = __stringListConverter.toStringList(_tmp_2);
          final int _tmpIsRemoveWatermark;
          _tmpIsRemoveWatermark = (int) (_stmt.getLong(_columnIndexOfIsRemoveWatermark));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final Integer _tmpRemainingSeconds;
          if (_stmt.isNull(_columnIndexOfRemainingSeconds)) {
            _tmpRemainingSeconds = null;
          } else {
            _tmpRemainingSeconds = (int) (_stmt.getLong(_columnIndexOfRemainingSeconds));
          }
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // Each row builds one entity in the same field order as the bind positions in the insert
          // adapter.
          _item = new TaskEntity(_tmpTaskId,_tmpStatus,_tmpCanRetry,_tmpStatusText,_tmpProgress,_tmpStyleId,_tmpParams,_tmpCreateTime,_tmpInputImages,_tmpOutputImages,_tmpIsRemoveWatermark,_tmpAspectRatio,_tmpRemainingSeconds,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converters that must be supplied from outside; the StringListConverter this class
    // uses is created directly in its field initializer.
    return Collections.emptyList();
  }
}

/*
 * Implements StyleDao over Room's SQLite connection API, storing StyleEntity rows in the `styles`
 * table and reading them back. Writes go through DBUtil.performSuspending as writable
 * transactions, while one-shot reads use read-only calls with no transaction. The two Flow methods
 * use FlowUtil.createFlow, so their query runs again whenever the `styles` table is invalidated.
 * Every row-reading method uses the same mapping: look up each column index once, step through the
 * rows, turn NULL text into null, and rebuild displayUrls through the shared StringListConverter
 * field, the same instance the insert adapter uses to write it.
 */
package com.dorvaria.yitu.data.datasource.local.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dorvaria.yitu.data.datasource.local.db.entity.StringListConverter;
import com.dorvaria.yitu.data.datasource.local.db.entity.StyleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StyleDao_Impl implements StyleDao {
  // Database passed to the constructor; every method runs its SQL through it, and the Flow methods
  // also use it to watch `styles` for invalidation.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert methods; it binds all eleven columns
  // of a StyleEntity into the REPLACE statement.
  private final EntityInsertAdapter<StyleEntity> __insertAdapterOfStyleEntity;

  // One converter instance serves writes (list to text) and reads (text to list), so the stored
  // form of displayUrls is produced and parsed by the same code.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // The adapter is created in the constructor body, after field initializers have run, so the
  // converter field it uses is already set.
  public StyleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStyleEntity = new EntityInsertAdapter<StyleEntity>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final StyleEntity entity) {
        // Parameter indices start at 1 and must follow the column order in createQuery; shifting
        // one index would write a value into the wrong column.
        statement.bindLong(1, entity.getStyleId());
        // title is bound as SQL NULL when absent instead of being passed to bindText.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCoverUrl());
        }
        // displayUrls is stored as one text value made by the converter; a null result is stored
        // as NULL.
        final String _tmp = __stringListConverter.fromStringList(entity.getDisplayUrls());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, _tmp);
        }
        // points, sort and page are ints widened to long for binding; createdAt is already a long.
        statement.bindLong(5, entity.getPoints());
        // The float is widened to double here and narrowed back to float on read, so the value
        // round-trips exactly.
        statement.bindDouble(6, entity.getAspectRatio());
        // isVip and isNew are stored as the integers given; nothing here limits them to 0 or 1.
        statement.bindLong(7, entity.isVip());
        statement.bindLong(8, entity.isNew());
        statement.bindLong(9, entity.getSort());
        statement.bindLong(10, entity.getPage());
        statement.bindLong(11, entity.getCreatedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes with the new one on a unique key, such
        // as its primary key, then writes the new row. Inserting the same style twice therefore
        // leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `styles` (`styleId`,`title`,`coverUrl`,`displayUrls`,`points`,`aspectRatio`,`isVip`,`isNew`,`sort`,`page`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertStyles(final List<StyleEntity> styles,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfStyleEntity.insert(_connection, styles);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object insertStyle(final StyleEntity style,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfStyleEntity.insert(_connection, style);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object getAllStyles(final Continuation<? super List<StyleEntity>> $completion) {
    final String _sql = "SELECT * FROM styles ORDER BY page ASC, sort ASC, styleId ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      // The finally block closes the statement even when a column lookup or step throws.
      try {
        // Indices are resolved by name once, before the loop. A missing column throws instead of
        // reading the wrong one, so the table schema must keep these names.
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
        final int _columnIndexOfDisplayUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayUrls");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
        final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
        final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // A fresh list is built on each call and filled in row order.
        final List<StyleEntity> _result = new ArrayList<StyleEntity>();
        // Each step moves to the next row and returns false after the last one, which ends the
        // loop.
        while (_stmt.step()) {
          final StyleEntity _item;
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final List<String> _tmpDisplayUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDisplayUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDisplayUrls);
          }
          // The converter receives null when the column is NULL; the list it returns in that case
          // is decided by the converter.
          _tmpDisplayUrls = __stringListConverter.toStringList(_tmp);
          final int _tmpPoints;
          // Integer columns are read as long and narrowed to int; a stored value outside the int
          // range wraps instead of failing.
          _tmpPoints = (int) (_stmt.getLong(_columnIndexOfPoints));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final int _tmpIsVip;
          _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          final int _tmpIsNew;
          _tmpIsNew = (int) (_stmt.getLong(_columnIndexOfIsNew));
          final int _tmpSort;
          _tmpSort = (int) (_stmt.getLong(_columnIndexOfSort));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          // Constructor arguments follow the entity's parameter order, which must match the values
          // read above.
          _item = new StyleEntity(_tmpStyleId,_tmpTitle,_tmpCoverUrl,_tmpDisplayUrls,_tmpPoints,_tmpAspectRatio,_tmpIsVip,_tmpIsNew,_tmpSort,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<StyleEntity>> getAllStylesFlow() {
    final String _sql = "SELECT * FROM styles ORDER BY page ASC, sort ASC, styleId ASC";
    // Only changes to the tables named in this array trigger a rerun.
    return FlowUtil.createFlow(__db, false, new String[] {"styles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
        final int _columnIndexOfDisplayUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayUrls");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
        final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
        final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<StyleEntity> _result = new ArrayList<StyleEntity>();
        while (_stmt.step()) {
          final StyleEntity _item;
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final List<String> _tmpDisplayUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDisplayUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDisplayUrls);
          }
          _tmpDisplayUrls = __stringListConverter.toStringList(_tmp);
          final int _tmpPoints;
          _tmpPoints = (int) (_stmt.getLong(_columnIndexOfPoints));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final int _tmpIsVip;
          _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          final int _tmpIsNew;
          _tmpIsNew = (int) (_stmt.getLong(_columnIndexOfIsNew));
          final int _tmpSort;
          _tmpSort = (int) (_stmt.getLong(_columnIndexOfSort));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new StyleEntity(_tmpStyleId,_tmpTitle,_tmpCoverUrl,_tmpDisplayUrls,_tmpPoints,_tmpAspectRatio,_tmpIsVip,_tmpIsNew,_tmpSort,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getStylesByPage(final int page,
      final Continuation<? super List<StyleEntity>> $completion) {
    final String _sql = "SELECT * FROM styles WHERE page = ? ORDER BY sort ASC, styleId ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The page is bound as a parameter rather than placed in the SQL text; index 1 is the only
        // placeholder.
        _stmt.bindLong(_argIndex, page);
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
        final int _columnIndexOfDisplayUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayUrls");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
        final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
        final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<StyleEntity> _result = new ArrayList<StyleEntity>();
        while (_stmt.step()) {
          final StyleEntity _item;
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final List<String> _tmpDisplayUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDisplayUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDisplayUrls);
          }
          _tmpDisplayUrls = __stringListConverter.toStringList(_tmp);
          final int _tmpPoints;
          _tmpPoints = (int) (_stmt.getLong(_columnIndexOfPoints));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final int _tmpIsVip;
          _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          final int _tmpIsNew;
          _tmpIsNew = (int) (_stmt.getLong(_columnIndexOfIsNew));
          final int _tmpSort;
          _tmpSort = (int) (_stmt.getLong(_columnIndexOfSort));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new StyleEntity(_tmpStyleId,_tmpTitle,_tmpCoverUrl,_tmpDisplayUrls,_tmpPoints,_tmpAspectRatio,_tmpIsVip,_tmpIsNew,_tmpSort,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Flow<List<StyleEntity>> getStylesByPageFlow(final int page) {
    final String _sql = "SELECT * FROM styles WHERE page = ? ORDER BY sort ASC, styleId ASC";
    return FlowUtil.createFlow(__db, false, new String[] {"styles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The page value is captured once when the flow is created and bound again on every rerun.
        _stmt.bindLong(_argIndex, page);
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
        final int _columnIndexOfDisplayUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayUrls");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
        final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
        final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final List<StyleEntity> _result = new ArrayList<StyleEntity>();
        while (_stmt.step()) {
          final StyleEntity _item;
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final List<String> _tmpDisplayUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDisplayUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDisplayUrls);
          }
          _tmpDisplayUrls = __stringListConverter.toStringList(_tmp);
          final int _tmpPoints;
          _tmpPoints = (int) (_stmt.getLong(_columnIndexOfPoints));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final int _tmpIsVip;
          _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          final int _tmpIsNew;
          _tmpIsNew = (int) (_stmt.getLong(_columnIndexOfIsNew));
          final int _tmpSort;
          _tmpSort = (int) (_stmt.getLong(_columnIndexOfSort));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _item = new StyleEntity(_tmpStyleId,_tmpTitle,_tmpCoverUrl,_tmpDisplayUrls,_tmpPoints,_tmpAspectRatio,_tmpIsVip,_tmpIsNew,_tmpSort,_tmpPage,_tmpCreatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getCacheCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM styles";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed from long to int.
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
    final String _sql = "SELECT MIN(createdAt) FROM styles";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Long _result;
        if (_stmt.step()) {
          final Long _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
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
  public Object getStyleById(final long styleId,
      final Continuation<? super StyleEntity> $completion) {
    final String _sql = "SELECT * FROM styles WHERE styleId = ? LIMIT 1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, styleId);
        final int _columnIndexOfStyleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "styleId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverUrl");
        final int _columnIndexOfDisplayUrls = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayUrls");
        final int _columnIndexOfPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "points");
        final int _columnIndexOfAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aspectRatio");
        final int _columnIndexOfIsVip = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isVip");
        final int _columnIndexOfIsNew = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isNew");
        final int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort");
        final int _columnIndexOfPage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "page");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final StyleEntity _result;
        // step returning false means no row matched, which leads to the null result below.
        if (_stmt.step()) {
          final long _tmpStyleId;
          _tmpStyleId = _stmt.getLong(_columnIndexOfStyleId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpCoverUrl;
          if (_stmt.isNull(_columnIndexOfCoverUrl)) {
            _tmpCoverUrl = null;
          } else {
            _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl);
          }
          final List<String> _tmpDisplayUrls;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfDisplayUrls)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfDisplayUrls);
          }
          _tmpDisplayUrls = __stringListConverter.toStringList(_tmp);
          final int _tmpPoints;
          _tmpPoints = (int) (_stmt.getLong(_columnIndexOfPoints));
          final float _tmpAspectRatio;
          _tmpAspectRatio = (float) (_stmt.getDouble(_columnIndexOfAspectRatio));
          final int _tmpIsVip;
          _tmpIsVip = (int) (_stmt.getLong(_columnIndexOfIsVip));
          final int _tmpIsNew;
          _tmpIsNew = (int) (_stmt.getLong(_columnIndexOfIsNew));
          final int _tmpSort;
          _tmpSort = (int) (_stmt.getLong(_columnIndexOfSort));
          final int _tmpPage;
          _tmpPage = (int) (_stmt.getLong(_columnIndexOfPage));
          final long _tmpCreatedAt;
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt);
          _result = new StyleEntity(_tmpStyleId,_tmpTitle,_tmpCoverUrl,_tmpDisplayUrls,_tmpPoints,_tmpAspectRatio,_tmpIsVip,_tmpIsNew,_tmpSort,_tmpPage,_tmpCreatedAt);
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
  public Object clearAllStyles(final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM styles";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the DELETE; it yields no rows, so the return value of step is not
        // needed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object clearPage(final int page, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM styles WHERE page = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, page);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteExpiredCache(final long beforeTime,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM styles WHERE createdAt < ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, beforeTime);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getMaxCachedPage(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT MAX(page) FROM styles";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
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
  public Object updateCacheTimestamp(final int page, final long createdAt,
      final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE styles SET createdAt = ? WHERE page = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered by their position in the SQL: createdAt is the first ? and
        // page is the second. Swapping these bindings would write the page number into createdAt
        // on rows whose page equals the timestamp.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createdAt);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, page);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}

package com.dorvaria.yitu.data.datasource.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorvaria.yitu.data.datasource.local.db.entity.StyleEntity
import kotlinx.coroutines.flow.Flow

/**
 * 风格数据库访问对象
 */
@Dao
interface StyleDao {

    /**
     * 插入单个风格
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStyle(style: StyleEntity)

    /**
     * 插入风格列表（批量）
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStyles(styles: List<StyleEntity>)

    /**
     * 获取指定页的风格列表
     */
    @Query("SELECT * FROM styles WHERE page = :page ORDER BY sort ASC, styleId ASC")
    suspend fun getStylesByPage(page: Int): List<StyleEntity>

    /**
     * 获取指定页的风格列表（Flow版本，数据更新自动通知）
     */
    @Query("SELECT * FROM styles WHERE page = :page ORDER BY sort ASC, styleId ASC")
    fun getStylesByPageFlow(page: Int): Flow<List<StyleEntity>>

    /**
     * 获取所有风格列表（Flow版本，数据更新自动通知）
     */
    @Query("SELECT * FROM styles ORDER BY page ASC, sort ASC, styleId ASC")
    fun getAllStylesFlow(): Flow<List<StyleEntity>>

    /**
     * 获取指定风格ID的风格
     */
    @Query("SELECT * FROM styles WHERE styleId = :styleId LIMIT 1")
    suspend fun getStyleById(styleId: Long): StyleEntity?

    /**
     * 获取所有缓存的风格列表
     */
    @Query("SELECT * FROM styles ORDER BY page ASC, sort ASC, styleId ASC")
    suspend fun getAllStyles(): List<StyleEntity>

    /**
     * 删除指定页的风格
     */
    @Query("DELETE FROM styles WHERE page = :page")
    suspend fun clearPage(page: Int)

    /**
     * 删除所有风格
     */
    @Query("DELETE FROM styles")
    suspend fun clearAllStyles()

    /**
     * 删除过期缓存
     */
    @Query("DELETE FROM styles WHERE createdAt < :expireTime")
    suspend fun deleteExpiredCache(expireTime: Long)

    /**
     * 更新指定页的缓存时间
     */
    @Query("UPDATE styles SET createdAt = :timestamp WHERE page = :page")
    suspend fun updateCacheTimestamp(page: Int, timestamp: Long)

    /**
     * 获取缓存的最大页码
     */
    @Query("SELECT MAX(page) FROM styles")
    suspend fun getMaxCachedPage(): Int?

    /**
     * 获取缓存数量
     */
    @Query("SELECT COUNT(*) FROM styles")
    suspend fun getCacheCount(): Int

    /**
     * 获取最早缓存时间
     */
    @Query("SELECT MIN(createdAt) FROM styles")
    suspend fun getEarliestCacheTime(): Long?
}

/*
 * Defines the Room database, version 5, over the task and style tables, and hands out its two DAOs
 * from one lazily built shared instance that getDatabase creates once.
 */
package com.dorvaria.yitu.data.datasource.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dorvaria.yitu.data.datasource.local.db.dao.StyleDao
import com.dorvaria.yitu.data.datasource.local.db.dao.TaskDao
import com.dorvaria.yitu.data.datasource.local.db.entity.StyleEntity
import com.dorvaria.yitu.data.datasource.local.db.entity.TaskEntity

/**
 * Room 数据库
 */
@Database(
    entities = [TaskEntity::class, StyleEntity::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun taskDao(): TaskDao

    abstract fun styleDao(): StyleDao

    companion object {
        private const val DATABASE_NAME = "yitu_database"

        /**
         * Volatile so threads that skip the lock still see the published instance.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so a thread that waited while another built the
                // database returns that instance instead of building a second one.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration() // 版本升级时重建数据库
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}

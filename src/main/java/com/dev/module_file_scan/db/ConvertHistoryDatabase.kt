/*
 * One Room database per process, convert_history.db at version 1: getInstance builds it on the
 * first call under a lock on the application context, and the volatile field lets later calls skip
 * the lock.
 */
package com.dev.module_file_scan.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ConvertHistoryEntity::class], version = 1)
abstract class ConvertHistoryDatabase : RoomDatabase() {
    abstract fun convertHistoryDao(): ConvertHistoryDao

    companion object {
        @Volatile
        private var instance: ConvertHistoryDatabase? = null

        fun getInstance(context: Context): ConvertHistoryDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, ConvertHistoryDatabase::class.java, "convert_history.db")
                .build().also { instance = it }
        }
    }
}

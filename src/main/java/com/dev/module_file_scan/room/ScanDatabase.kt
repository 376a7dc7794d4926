/*
 * Declares the Room database for scan records, one tb_scan_record table whose LocalDate column is
 * stored through LocalDateTimeConverter, and hands out a single shared instance through
 * getInstance.
 */
package com.dev.module_file_scan.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dev.module_file_scan.room.converter.LocalDateTimeConverter
import com.dev.module_file_scan.room.dao.ScanDao
import com.dev.module_file_scan.room.entity.ScanRecord

@Database(entities = [ScanRecord::class], version = 1)
@TypeConverters(LocalDateTimeConverter::class)
abstract class ScanDatabase : RoomDatabase() {
    abstract fun scanDao(): ScanDao

    companion object {
        @Volatile
        private var instance: ScanDatabase? = null

        /**
         * The second null check inside the lock stops two threads from each building a database,
         * and the application context keeps no activity alive.
         */
        fun getInstance(context: Context): ScanDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, ScanDatabase::class.java, "scan_record.db")
                .build().also { instance = it }
        }
    }
}

/*
 * Room database at version 7 with only the TransResult entity, stored in translate.db and exposed
 * through one process-wide instance that hands out TransDao.
 */
package com.dev.module_translate.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dev.module_translate.entity.TransResult
import com.torvato.lib_base.BaseApplication

@Database(entities = arrayOf(TransResult::class), version = 7)
abstract class TransDb : RoomDatabase() {
    abstract fun dao(): TransDao

    companion object {
        /**
         * Built on first access with the application context, and the same object is returned
         * afterwards.
         */
        val instance: TransDb by lazy {
            Room.databaseBuilder(BaseApplication.getApplication(), TransDb::class.java, "translate.db").build()
        }
    }
}

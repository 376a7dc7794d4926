package com.sy.module_permission_center_hmy.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.sy.module_permission_center_hmy.data.entity.ThirdManifestData

/**
 * The list of third-party SDKs, shipped as the asset thirdmanifest.db (which the build makes from
 * tools/thirdmanifest.sql).
 */
@Database(entities = [ThirdManifestData::class], version = 1)
abstract class ThirdManifestDatabase : RoomDatabase() {
    abstract fun dao(): ThirdManifestDao

    companion object {
        private val database by lazy { ThirdManifestDatabaseInstance() }

        fun getInstance(): ThirdManifestDatabase = database
    }
}

/*
 * Wraps building the database in a zero-argument function object, so callers write
 * ThirdManifestDatabaseInstance(). Each call runs the builder again on the application context and
 * returns a new instance.
 */
package com.sy.module_permission_center_hmy.data

import androidx.room.Room
import com.torvato.lib_base.BaseApplication

// Builds the Room database, prepopulated from the bundled asset
internal object ThirdManifestDatabaseInstance : () -> ThirdManifestDatabase {
    override fun invoke(): ThirdManifestDatabase {
        return Room.databaseBuilder(
            BaseApplication.getApplication(),
            ThirdManifestDatabase::class.java,
            "thirdmanifest.db"
        )
            .createFromAsset("thirdmanifest.db")
            .build()
    }
}

/*
 * Declares the one query, every row of third_manifest, as a Flow that emits the list again after
 * each change to the table.
 */
package com.sy.module_permission_center_hmy.data

import androidx.room.Dao
import androidx.room.Query
import com.sy.module_permission_center_hmy.data.entity.ThirdManifestData
import kotlinx.coroutines.flow.Flow

@Dao
interface ThirdManifestDao {
    @Query("SELECT * FROM third_manifest")
    fun queryThirdManifest(): Flow<List<ThirdManifestData>>
}

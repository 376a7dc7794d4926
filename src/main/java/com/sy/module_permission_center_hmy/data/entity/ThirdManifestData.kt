/*
 * Room entity for one third-party SDK disclosure row in table third_manifest, keyed by its sdk
 * column.
 */
package com.sy.module_permission_center_hmy.data.entity

import androidx.room.Entity

@Entity(tableName = "third_manifest", primaryKeys = ["sdk"])
data class ThirdManifestData(
    val subject: String,
    val sdk: String,
    val objective: String,
    val authority: String,
    val information: String,
    val link: String,
)

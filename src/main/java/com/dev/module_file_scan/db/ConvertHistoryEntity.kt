package com.dev.module_file_scan.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One finished conversion: the source's name and uri, the pair of formats, the output file and when.
 */
@Entity
data class ConvertHistoryEntity(
    val filename: String,
    val oriFormat: String,
    val destFormat: String,
    val oriUri: String,
    val destPath: String,
    val timeMillis: Long,
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
)

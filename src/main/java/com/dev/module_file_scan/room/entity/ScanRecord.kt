package com.dev.module_file_scan.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

/**
 * One saved scan: where its pages were written and the day it was saved.
 */
@Entity(tableName = "tb_scan_record")
data class ScanRecord(
    @PrimaryKey(autoGenerate = true) val uid: Int,
    @ColumnInfo(name = "scan_uri") val uri: String,
    @ColumnInfo(name = "record_date") val recordDate: LocalDate,
)

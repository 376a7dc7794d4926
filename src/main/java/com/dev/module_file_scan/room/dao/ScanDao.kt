/*
 * Declares the queries on tb_scan_record: inserts that replace a row with the same uid, delete by
 * uid, and reads of all rows or of one day's rows, each read given both as a one-shot suspend call
 * and as a Flow that emits again when the table changes. The day is matched as ISO text through
 * LocalDateTimeConverter, so equality means the same calendar day.
 */
package com.dev.module_file_scan.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dev.module_file_scan.room.entity.ScanRecord
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

@Dao
interface ScanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(vararg recordList: ScanRecord)

    @Query("DELETE FROM tb_scan_record WHERE uid = :id")
    suspend fun deleteRecordById(id: Int)

    @Query("SELECT * FROM tb_scan_record")
    suspend fun loadAllRecords(): List<ScanRecord>

    @Query("SELECT * FROM tb_scan_record")
    fun loadAllRecordsFlow(): Flow<List<ScanRecord>>

    @Query("SELECT * FROM tb_scan_record WHERE record_date = :date")
    suspend fun loadRecordsForToday(date: LocalDate): List<ScanRecord>

    @Query("SELECT * FROM tb_scan_record WHERE record_date = :date")
    fun loadRecordsForTodayFlow(date: LocalDate): Flow<List<ScanRecord>>
}

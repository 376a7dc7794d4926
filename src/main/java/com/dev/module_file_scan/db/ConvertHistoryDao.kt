/*
 * Room access to the conversion history: inserts and deletes suspend, while both queries return
 * Flows that emit again on each change to the table; getHistoryById emits null when no row has
 * that id.
 */
package com.dev.module_file_scan.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ConvertHistoryDao {
    @Insert
    suspend fun insert(recordList: ConvertHistoryEntity)

    @Delete
    suspend fun delete(recordList: List<ConvertHistoryEntity>)

    @Query("SELECT * FROM ConvertHistoryEntity WHERE oriFormat=:orgFormat AND destFormat=:destFormat")
    fun getHistory(orgFormat: String, destFormat: String): Flow<List<ConvertHistoryEntity>>

    @Query("SELECT * FROM ConvertHistoryEntity WHERE id=:destId")
    fun getHistoryById(destId: Int): Flow<ConvertHistoryEntity?>
}

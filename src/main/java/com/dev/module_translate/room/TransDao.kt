/*
 * Room queries for the trans_result table, split by the isLike flag: 0 rows form a history and 1
 * rows form a favourites list. Each list can be read by descending or ascending transId as a Flow
 * that emits again when the table changes.
 */
package com.dev.module_translate.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dev.module_translate.entity.TransResult
import kotlinx.coroutines.flow.Flow

@Dao
interface TransDao {

    //前30条数据  按时间倒序
    @Query("SELECT * FROM trans_result WHERE isLike = 0 ORDER BY transId  DESC LIMIT 30")
    fun queryHistoryList(): Flow<List<TransResult>>

    //全部数据  ，按时间倒序
    @Query("SELECT * FROM trans_result WHERE isLike = 1 ORDER BY transId  DESC")
    fun queryLikeList(): Flow<List<TransResult>>

    //前30条数据  按时间正序
    @Query("SELECT * FROM trans_result WHERE isLike = 0 ORDER BY transId  ASC LIMIT 30")
    fun queryHistoryListDesc(): Flow<List<TransResult>>

    //全部数据  ，按时间正序
    @Query("SELECT * FROM trans_result WHERE isLike = 1 ORDER BY transId  ASC")
    fun queryLikeListDesc(): Flow<List<TransResult>>


    /**
     * A row whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transResult: TransResult)

    @Update
    fun update(transResult: TransResult)

    /**
     * Clears history rows only, so favourited rows survive.
     */
    @Query("DELETE FROM trans_result WHERE isLike = 0")
    fun deleteData()
}

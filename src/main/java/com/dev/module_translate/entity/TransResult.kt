/*
 * Room row for the trans_result table: one source and translation pair plus a favorite flag. An id
 * of 0 lets Room assign the key on insert.
 */
package com.dev.module_translate.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "trans_result")
class TransResult(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "transId") var id: Int = 0,
    var src: String = "",
    var dst: String = "",
    @ColumnInfo(name = "isLike") var like: Boolean = false
) : Serializable

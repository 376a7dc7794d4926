package com.dev.module_file_scan.room.converter

import androidx.room.TypeConverter
import org.threeten.bp.LocalDate

/**
 * Stores a day as its ISO text (2024-05-01), so records of one day compare equal.
 */
class LocalDateTimeConverter {
    @TypeConverter
    fun fromLocalDate(date: LocalDate): String = date.toString()

    @TypeConverter
    fun toLocalDate(text: String): LocalDate = LocalDate.parse(text)
}

/*
 * Stores values under string keys in the private SharedPreferences file "mmkv", which is fetched
 * again from the application on each access.
 */
package com.torvato.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import com.torvato.lib_base.BaseApplication

/**
 * The app's key-value store, kept in SharedPreferences.
 */
object MmkvUtils {
    private val prefs: SharedPreferences
        get() = BaseApplication.getApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    @JvmStatic
    fun save(key: String, value: Any) {
        val editor = prefs.edit()
        // Types other than these four, such as a Double, are stored as their toString text.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * A missing key gives default. The cast is unchecked, so reading a value as a different type
     * from the one stored fails at the caller.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = prefs.all[key] as T? ?: default
}

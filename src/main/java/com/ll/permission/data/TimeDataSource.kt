package com.ll.permission.data

import android.content.Context
import com.torvato.lib_base.utils.MmkvUtils

/**
 * The app's own record of when it last used each runtime permission (the time a permission-gated
 * action ran).
 */
object TimeDataSource {
    private fun key(permission: String) = "permission_used_$permission"

    fun record(permission: String) {
        MmkvUtils.save(key(permission), System.currentTimeMillis())
    }

    /** The last use in milliseconds, or 0 when the app has not used the permission. */
    suspend fun getTimeStream(context: Context, permission: String): Long = MmkvUtils.get(key(permission), 0L)
}

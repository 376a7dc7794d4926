package com.torvato.app

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import com.torvato.lib_base.user.UserInfoEntity
import com.torvato.standin.AccountService

/**
 * Shared test state. Robolectric keeps one class loader for many tests, so statics outlive a test:
 * each test sets the user it needs, and ARouter (initialised once per class loader) is pointed at the
 * current test's Application.
 */
object TestSupport {

    fun signIn(vip: Boolean, phone: String = "13800000000"): UserInfoEntity {
        val entity = UserInfoEntity()
        entity.token = "token-1"
        entity.userInfo = UserInfoEntity.UserInfo().apply {
            user_id = 1001
            this.phone = phone
            user_name = "测试用户"
            share_id = "S1001"
            login_list = listOf()
            vip_type = if (vip) 3 else 0
            vip_days = if (vip) 365 else 0
        }
        AccountService.user = entity
        return entity
    }

    fun signOut() {
        AccountService.user = null
    }

    fun routeFrom(app: Application) {
        val field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        field.isAccessible = true
        field.set(null, app)
    }

    /** Answers the activity's pending permission request, as the system would after the user chose. */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        ShadowLooper.idleMainLooper()
    }

    /** The text of the last toast, plain or with a custom view (utilcode's ToastUtils). */
    fun lastToast(): String? {
        ShadowLooper.idleMainLooper()
        ShadowToast.getTextOfLatestToast()?.let { return it }
        return ShadowToast.getLatestToast()?.view?.let { firstText(it) }
    }

    private fun firstText(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstText(view.getChildAt(it)) }
        else -> null
    }

    /** Waits (up to 20 s) for work on other threads, running the main looper meanwhile. */
    fun await(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }
}

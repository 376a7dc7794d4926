package com.torvato.app

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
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

    /** Waits (up to 20 s) for work on other threads, running the main looper and its clock meanwhile. */
    fun await(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /** A PNG of black printed lines on white, for the recognisers (needs @GraphicsMode(NATIVE)). */
    fun textImage(file: File, vararg lines: String, size: Float = 40f): File {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = size }
        val width = (lines.maxOf { paint.measureText(it) } + size * 2).toInt()
        val bitmap = Bitmap.createBitmap(width, ((lines.size + 1) * size * 1.6f).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        lines.forEachIndexed { i, line -> canvas.drawText(line, size, (i + 1) * size * 1.6f, paint) }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Every Compose semantics node of the activity's window (unmerged), in order. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun views(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        ShadowLooper.idleMainLooper()
        views(activity.window.decorView)
        return out
    }

    fun texts(activity: Activity): List<String> =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the nearest clickable node that holds the text (or, failing that, the content description). */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Clicks the index-th clickable node of the activity's Compose content. */
    fun click(activity: Activity, index: Int) {
        clickables(activity)[index].config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** The clickable nodes of the activity's Compose content, in order. */
    fun clickables(activity: Activity): List<SemanticsNode> =
        nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
}

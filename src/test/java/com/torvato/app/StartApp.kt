/*
 * Nothing here is asserted; the code walks the app screen by screen so its UI can be looked at.
 * start() brings up the local server, builds the first activity, and then runs up to five rounds.
 * In each round walk() clicks inside the current screen, and the activity that was started is
 * built and shown next. show() is the one reporting step: it drains the main looper, gathers texts
 * through the two collect overloads, and renders the window to a file. The shots counter, shared
 * by every show() call, numbers the files in the order the screens were seen.
 */
package com.torvato.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvato.standin.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The start command of the README, not a test (surefire skips it): starts the manifest's launcher
 * activity, or the one named by -Dstart.activity, under Robolectric with the stand-in server, follows the
 * activities it starts (tapping through the guide, and through the home's tabs),
 * prints each screen with its visible texts and saves a PNG of it under target/screens/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Counts saved screens over the whole run; it is incremented before formatting, so the first
     * file gets 01.
     */
    private var shots = 0

    @Test
    fun start() {
        println("stand-in server: " + StandInServer.start())
        // A missing or blank start.activity property falls back to the manifest's launcher.
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() } ?: launcher()
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup().get()
        show(activity)
        // At most five more activities are followed, so screens that keep starting one another
        // still end the run; the return leaves start() itself as soon as a round starts nothing.
        repeat(5) {
            walk(activity)
            // nextStartedActivity removes the intent from Robolectric's queue, while walk() only
            // peeks, so the intent is still here to take.
            val next = shadowOf(app).nextStartedActivity ?: return
            activity = start(next)
            show(activity)
        }
    }

    /** Taps through the guide ("下一步") until it starts the next screen, and shows each tab of the home. */
    private fun walk(activity: Activity) {
        // Stops once a click has queued an activity or the button text is no longer on screen.
        while (shadowOf(app).peekNextStartedActivity() == null && "下一步" in TestSupport.texts(activity)) {
            TestSupport.click(activity, "下一步")
            if (shadowOf(app).peekNextStartedActivity() == null) show(activity, "guide")
        }
        val tabs = listOf("扫描", "翻译", "我的")
        if (TestSupport.texts(activity).containsAll(tabs)) {
            tabs.forEach { tab -> TestSupport.click(activity, tab); show(activity, tab) }
        }
    }

    private fun launcher(): String {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no activity of the package answers the launcher intent.
        return app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun show(activity: Activity, part: String = "") {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("SCREEN ${activity.javaClass.name} $part")
        println("  texts: " + texts.filter { it.isNotBlank() }.distinct().joinToString(" | "))
        // A window that has not been laid out has size 0, and createBitmap rejects 0, so the image
        // is at least 1 by 1.
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, the third screen, a guide page of an activity class named Home, becomes
        // target/screens/03-Home-guide.png.
        val file = File("target/screens/%02d-%s%s.png".format(++shots, activity.javaClass.simpleName, if (part.isEmpty()) "" else "-$part"))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved: $file")
    }

    private fun collect(view: View, out: MutableList<String>) {
        // A view that is not VISIBLE is skipped along with all its children; Compose nodes get no
        // such filter.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) out += view.text.toString()
        // Compose text is not held in TextViews, so a Compose root is read through its unmerged
        // semantics tree.
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += it }
        node.children.forEach { collect(it, out) }
    }
}

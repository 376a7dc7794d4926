/*
 * Tests the privacy centre: the hub's agreement, permission-manager and user-info lists, the pages
 * they start, the personalised-ad switch, the SDK list, saving a signed-in user's data to
 * Downloads, the collection lists, and revoking consent. Each test starts signed out with
 * navigation routed from the app. rows lays out a list and reads the first text view of each row.
 * next takes the last started intent, checks its class and builds that activity, and confirm
 * presses the latest AlertDialog's positive button and drains the main looper. FakeMediaStore
 * takes the media store's authority so a save can be read back from disk.
 */
package com.sy.module_permission_center_hmy

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity
import com.sy.module_permission_center_hmy.collectlist.CollectionInfoListActivity
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import com.sy.module_permission_center_hmy.databinding.ModulePermissionItemUserinfoBinding
import com.torvato.app.TestSupport
import com.torvato.lib_base.utils.permissionUtilXX.AllowPermissionUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.security.Permission

@RunWith(AndroidJUnit4::class)
class PrivacyCentreTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestSupport.routeFrom(app)
        TestSupport.signOut()
    }

    private fun hub() = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()

    private fun rows(list: RecyclerView): List<String> {
        // Zero specs are UNSPECIFIED on both axes, and the 4000-pixel layout binds as many rows as
        // fit; rows beyond that are not read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            ((row as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    private fun clickRow(list: RecyclerView, index: Int) {
        // rows is called only for its layout, so that the row at index exists as a child before it
        // is clicked.
        rows(list)
        list.getChildAt(index).performClick()
    }

    /** The activity the app started last, created and shown. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        // The class check fails the test as soon as the app has started a different screen.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anAgreementRowShowsItsPage() {
        val hub = hub()
        // The hub lists four agreements in this order, so index 3 is the last one.
        assertEquals(listOf("隐私政策", "用户协议", "购买须知", "订阅须知"), rows(hub.binding.rclAgreement))
        clickRow(hub.binding.rclAgreement, 3)
        val page = next(PrivacyWebActivity::class.java)
        // The WebView is the second child of the content root's first child, so a change to the
        // page layout breaks these casts.
        val web = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as WebView
        assertEquals("file:///android_asset/agreement/subscribe.html", shadowOf(web).lastLoadedUrl)
        // The loaded asset must exist and contain the page's own heading.
        assertTrue(app.assets.open("agreement/subscribe.html").reader().readText().contains("订阅须知"))
    }

    @Test
    fun thePersonalisedAdSwitchStaysOffAfterTurningItOff() {
        clickRow(hub().binding.rclPermissionManager, 2)
        val page = next(PersonalAdManagerActivity::class.java)
        assertTrue(page.binding.stRecommend.isChecked)
        page.binding.stRecommend.performClick()
        assertEquals("已关闭！", TestSupport.lastToast())
        // A fresh instance must read the switch back as off, so the choice has to be stored rather
        // than kept in the first page.
        val again = Robolectric.buildActivity(PersonalAdManagerActivity::class.java).setup().get()
        assertFalse(again.binding.stRecommend.isChecked)
    }

    @Test
    fun theSdkListShowsTheShippedRows() {
        ThirdManifestActivity.start(hub())
        val page = next(ThirdManifestActivity::class.java)
        val list = page.binding.rvThirdManifest
        TestSupport.await("sdk rows") { (list.adapter?.itemCount ?: 0) > 0 }
        // The adapter has 72 items, which the test writes as 12 times 6.
        assertEquals(12 * 6, list.adapter!!.itemCount)
        assertEquals("扫描翻译接入第三方SDK清单", page.binding.tvTitle.text.toString())
        assertTrue(rows(list).containsAll(listOf("阿里巴巴", "ARouter", "页面跳转")))
    }

    /** The media store's Downloads, kept in a temporary folder. */
    class FakeMediaStore : ContentProvider() {
        /**
         * Insert values are recorded in order, and each returned URI ends in the running count, so
         * the first insert gets id 1.
         */
        val inserted = mutableListOf<ContentValues>()
        /**
         * The unique temp file is deleted and recreated as a directory, giving a fresh folder for
         * each instance.
         */
        val dir: File = File.createTempFile("downloads", "").apply { delete(); mkdirs() }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += values!!
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        /**
         * The file is named after the URI's last segment, so the URI ending in 1 maps to the file
         * 1 in dir.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        /**
         * The other operations return nothing or zero, because only insert and openFile are used.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun mySavedDataIsTheRowsShownAndNobodySignedInHasNothingToSave() {
        val nobody = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // With nobody signed in there is nothing to save, so the save button is hidden.
        assertEquals(View.GONE, nobody.binding.tvSaveInfo.visibility)

        clickRow(hub().binding.rclUserInfo, 0)
        // Tapping the user-info row while signed out starts the login page instead.
        assertEquals("com.fenghuajueli.module_user.ui.LoginActivity", shadowOf(app).nextStartedActivity.component?.className)

        TestSupport.signIn(vip = true)
        clickRow(hub().binding.rclUserInfo, 0)
        val page = next(UserInfoActivity::class.java)
        // Registering under MediaStore.AUTHORITY makes resolver calls for the media store reach
        // this provider; it has to be in place before the save below.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        TestSupport.await("rows") { page.binding.rclUserInfo.adapter!!.itemCount == 6 }
        page.binding.rclUserInfo.measure(0, 0)
        page.binding.rclUserInfo.layout(0, 0, 1080, 4000)
        val shown = (0 until 6).map { i ->
            val row = ModulePermissionItemUserinfoBinding.bind(page.binding.rclUserInfo.getChildAt(i))
            // Each row is read as key, full-width colon and value, the format the saved file must
            // match.
            row.tvKey.text.toString() + "：" + row.tvValue.text
        }

        page.binding.tvSaveInfo.performClick()
        confirm()
        // The storage permission request is answered with a grant so the save can go ahead.
        TestSupport.answerPermissions(page, true)
        TestSupport.await("saved") { TestSupport.lastToast() == "个人信息已保存到Download" }
        assertTrue(media.inserted.single().getAsString(MediaStore.Downloads.DISPLAY_NAME).endsWith(".txt"))
        // The file holds the six rows joined by blank lines and is named 1, after the first
        // insert's id.
        assertEquals(shown.joinToString("\n\n"), File(media.dir, "1").readText())
    }

    @Test
    fun theCollectionListsShowUserPermissionAndDeviceRows() {
        TestSupport.signIn(vip = false)
        ShadowEnvironment.addExternalDir("sdcard") // a device always has one; Environment.isExternalStorageManager reads it
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val index = Robolectric.buildActivity(PersonInfoCollectionListActivity::class.java).setup().get()
        // Using the camera with the permission granted is what makes the camera row read as
        // collected with a time.
        AllowPermissionUseCase.useCamera(index) {}

        fun open(view: Int): List<String> {
            index.findViewById<View>(view).performClick()
            val list = next(CollectionInfoListActivity::class.java).findViewById<RecyclerView>(R.id.rclInfoList)
            // More than six items must be there, because the checks below read from the seventh
            // cell onward.
            TestSupport.await("rows") { list.adapter!!.itemCount > 6 }
            return rows(list)
        }
        // subList(6, 12) skips the first six cells, so this is the first user record's group of
        // six.
        assertEquals(listOf("用户ID", "账号登录与会员服务", "登录、会员", "本APP", "已收集", "1001"), open(R.id.tvUserInfo).subList(6, 12))
        val permissions = open(R.id.tvUsePermissionInfo).chunked(6)
        val camera = permissions.single { it[0] == "相机" }
        assertEquals("已收集", camera[4])
        // The collection time must look like yyyy-MM-dd HH:mm; the value itself is the failure
        // message.
        assertTrue(camera[5], camera[5].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        assertEquals(listOf("未收集", "/"), permissions.single { it[0] == "语音搜索（录音）" }.subList(4, 6))
        assertEquals("设备型号", open(R.id.tvDeviceInfo)[6])
    }

    @Test
    fun thePermissionManagerTellsGrantedFromRefusedAndLeadsToTheSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // One permission granted and one denied, so both status labels have to appear.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        clickRow(hub().binding.rclPermissionManager, 1)
        val page = next(PermissionManagerActivity::class.java)
        val shown = rows(page.binding.rclPrivacyManager)
        assertTrue(shown.toString(), shown.containsAll(listOf("相机（已授权）", "麦克风（未授权）")))
        page.binding.tvGoSetting.performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent carries this app's package URI.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    /**
     * Extends SecurityException so that a checkExit override is allowed to throw it, and it then
     * surfaces from System.exit with the status passed.
     */
    private class ExitCalled(val status: Int) : SecurityException()

    @Test
    fun revokingConsentAsksThenEndsTheApp() {
        val hub = hub()
        clickRow(hub.binding.rclPermissionManager, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(hub.isFinishing)
        /**
         * checkPermission allows everything else, including removing the manager later, while
         * checkExit turns System.exit into an ExitCalled.
         */
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
        /**
         * exit stays null when no exit happens, and the assertion below then fails, because null
         * does not equal 0.
         */
        val exit = try {
            confirm()
            null
        } catch (e: ExitCalled) {
            e
        } finally {
            // The manager is removed even if confirm throws, so later tests can exit normally.
            System.setSecurityManager(null)
        }
        assertEquals(0, exit?.status)
        assertTrue(hub.isFinishing)
    }
}

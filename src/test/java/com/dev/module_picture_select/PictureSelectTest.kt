/*
 * Tests the media loader, the multi-select preview and the video player of the picture-select
 * module against an in-memory media store. setUp registers FakeMediaStore under the MediaStore
 * authority and seeds six files. MediaLoadManager queries those rows through the content resolver,
 * and ids() maps the returned entities back to their row ids. MediaSelectDataUtils holds two
 * shared selection lists, which setUp empties before each test. The preview test fills them before
 * it starts MaterialPreviewActivity.
 */
package com.dev.module_picture_select

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.dev.module_picture_select.activity.MaterialPreviewActivity
import com.dev.module_picture_select.activity.PlayVideoActivity
import com.dev.module_picture_select.config.PhotoConfig
import com.dev.module_picture_select.constants.MediaType
import com.dev.module_picture_select.entity.SelectMediaEntity
import com.dev.module_picture_select.utils.MediaLoadManager
import com.dev.module_picture_select.utils.MediaSelectDataUtils
import com.torvato.app.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVideoView

@RunWith(AndroidJUnit4::class)
class PictureSelectTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The media store's files table, answering queries with their own selection and order. */
    class FakeMediaStore : ContentProvider() {
        // Set in onCreate, which runs when the provider is set up, before any query or insert.
        lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            // The column names match the FileColumns constants that add() writes.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, duration INTEGER, _display_name TEXT, mime_type TEXT, width INTEGER, height INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT, media_type INTEGER)")
            return true
        }
        // Passes the caller's projection, selection, arguments and sort order straight to SQLite,
        // so the loader's own filter decides which rows come back.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query("files", p, s, a, null, null, o)
        // Returns the collection URI with the new row id appended.
        override fun insert(uri: Uri, values: ContentValues?) = Uri.withAppendedPath(uri, db.insert("files", null, values).toString())
        override fun getType(uri: Uri) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private lateinit var media: FakeMediaStore

    /**
     * Inserts one file row under /sdcard/DCIM with a 640x480 size. date_added and date_modified
     * grow with the id, so a higher id is newer: id 6 sorts first and id 1 last in newest-first
     * order.
     */
    private fun add(id: Long, name: String, mime: String, type: Int, duration: Long = 0, size: Long = 1000) =
        media.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(FileColumns._ID, id); put(FileColumns.DATA, "/sdcard/DCIM/$name"); put(FileColumns.DISPLAY_NAME, name)
            put(FileColumns.MIME_TYPE, mime); put(FileColumns.MEDIA_TYPE, type); put(FileColumns.DURATION, duration)
            put(FileColumns.SIZE, size); put(FileColumns.WIDTH, 640); put(FileColumns.HEIGHT, 480)
            put(FileColumns.DATE_ADDED, 1_700_000_000 + id); put(FileColumns.DATE_MODIFIED, 1_700_000_000 + id)
            put(FileColumns.BUCKET_ID, 7); put(FileColumns.RELATIVE_PATH, "DCIM/")
        })

    @Before
    fun setUp() {
        // Registers the provider under MediaStore.AUTHORITY and runs its onCreate, so the resolver
        // queries made by the app's loader reach this table.
        media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val image = FileColumns.MEDIA_TYPE_IMAGE
        val video = FileColumns.MEDIA_TYPE_VIDEO
        // The seeds differ in the ways the load modes filter on: a GIF, a 300 ms video next to a
        // 2000 ms one, and a PNG of size 0.
        add(1, "old.jpg", "image/jpeg", image)
        add(2, "moving.gif", "image/gif", image)
        add(3, "clip.mp4", "video/mp4", video, duration = 2000)
        add(4, "blink.mp4", "video/mp4", video, duration = 300)
        add(5, "empty.png", "image/png", image, size = 0)
        add(6, "new.jpg", "image/jpeg", image)
        // Both selection lists are shared state, so they are cleared to keep selections from
        // leaking between tests.
        listOf(MediaSelectDataUtils.allSelectMediaEntityList, MediaSelectDataUtils.alreadySelectMediaEntityList).forEach { it.clear() }
    }

    private fun ids(list: List<SelectMediaEntity>) = list.map { Uri.parse(it.uri).lastPathSegment!!.toInt() }

    @Test
    fun theDevicesMediaLoadByModeNewestFirst() {
        // The default ALL load returns 6, 3 and 1. The GIF (2), the 300 ms clip (4) and the
        // zero-size PNG (5) never appear in any mode.
        val all = MediaLoadManager.loadAllMediaData(app, PhotoConfig.Mode.ALL)
        assertEquals(listOf(6, 3, 1), ids(all))
        // A video entity's uri is built under the video collection rather than the files table.
        assertEquals("content://media/external/video/media/3", all[1].uri)
        assertEquals(listOf(MediaType.Type.IMAGE, MediaType.Type.VIDEO, MediaType.Type.IMAGE), all.map { it.type })
        assertEquals(listOf(6, 1), ids(MediaLoadManager.loadAllMediaData(app, PhotoConfig.Mode.PHOTO)))
        assertEquals(listOf(3), ids(MediaLoadManager.loadAllMediaData(app, PhotoConfig.Mode.VIDEO)))
        assertEquals(listOf(2), ids(MediaLoadManager.loadAllMediaData(app, PhotoConfig.Mode.GIF)))
        // The overload taking true as its second argument also admits the GIF, so it appears
        // between 3 and 1 by age.
        assertEquals(listOf(6, 3, 2, 1), ids(MediaLoadManager.loadAllMediaData(app, true, PhotoConfig.Mode.ALL)))
        assertEquals(listOf(6, 2, 1), ids(MediaLoadManager.loadAllMediaData(app, true, PhotoConfig.Mode.PHOTO)))
    }

    private fun host() = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun tap(view: View) {
        Thread.sleep(550) // taps less than 500 ms apart count as one (wall clock)
        view.performClick()
    }

    @Test
    fun thePreviewOpensAtThePositionAndSelectsUpToTheMaximum() {
        MediaSelectDataUtils.allSelectMediaEntityList.addAll(MediaLoadManager.loadAllMediaData(app, PhotoConfig.Mode.ALL))
        // Fills the selected list to one below maxCount, so one more selection reaches the limit.
        // With maxCount 9, for example, 8 entries are added, item 1 brings the list to 9, and item
        // 2 is refused.
        val others = List(PhotoConfig.getInstance().maxCount - 1) { SelectMediaEntity("content://x/$it", "", "", "image/jpeg", 0, "", 1, 1, 1) }
        MediaSelectDataUtils.alreadySelectMediaEntityList.addAll(others)
        val host = host()
        // The pager opens at index 1, shown as "2/3" because three items were loaded.
        MaterialPreviewActivity.start(host, 0, 1)
        val preview = Robolectric.buildActivity(MaterialPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = preview.findViewById<ViewPager2>(R.id.materialPreviewContainer)
        val position = preview.findViewById<TextView>(R.id.tvPosition)
        val checkbox = preview.findViewById<CheckBox>(R.id.checkbox)
        val select = preview.findViewById<View>(R.id.selectContainer)
        // The pager position is zero-based while the label counts from one.
        assertEquals(1, pager.currentItem)
        assertEquals("2/3", position.text.toString())

        tap(select)
        select.performClick() // a second tap at once is ignored
        assertTrue(checkbox.isChecked)
        assertEquals(MediaSelectDataUtils.allSelectMediaEntityList[1], MediaSelectDataUtils.alreadySelectMediaEntityList.last())

        // The jump skips the animation. Idling the main looper lets the page-change callbacks
        // update the label and checkbox.
        pager.setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        assertEquals("3/3", position.text.toString())
        assertFalse(checkbox.isChecked)
        // A selection past maxCount is refused with the max-count toast, and the checkbox stays
        // unchecked.
        tap(select)
        assertEquals(app.getString(R.string.max_count_tips), TestSupport.lastToast())
        assertFalse(checkbox.isChecked)
        // The refused selection added nothing, so the list still holds exactly maxCount entries.
        assertEquals(PhotoConfig.getInstance().maxCount, MediaSelectDataUtils.alreadySelectMediaEntityList.size)

        preview.findViewById<View>(R.id.ivClosePreview).performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun theVideoPlayerPlaysTheUriAndClosesWithoutOne() {
        val host = host()
        // The URI is the one the loader builds for video row 3, and it must reach the VideoView
        // unchanged.
        PlayVideoActivity.start(host, "content://media/external/video/media/3")
        val player = Robolectric.buildActivity(PlayVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val video = shadowOf(player.findViewById<VideoView>(R.id.videoView))
        assertEquals("content://media/external/video/media/3", video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        player.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(player.isFinishing)

        // An empty URI makes the player finish during setup instead of playing.
        PlayVideoActivity.start(host, "")
        assertTrue(Robolectric.buildActivity(PlayVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get().isFinishing)
    }
}

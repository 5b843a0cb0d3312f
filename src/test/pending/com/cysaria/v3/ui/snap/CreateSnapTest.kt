package com.cysaria.v3.ui.snap

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.snap.list.AddAlbumItem
import app.snap.list.AlbumRow
import app.snap.list.SnapAlbumItem
import com.cysaria.android.TestSite
import com.cysaria.domain.logic.impl.PublishLogicImpl
import com.cysaria.domain.prefs.impl.PrefsImpl
import com.cysaria.v3.ui.snap.album.SnapPickAlbumViewModel
import com.cysaria.v3.ui.snap.comment.SnapAddCommentViewModel
import com.shedi.androidkit.navigation.NavigateTo
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Album
import tracking.EventTracker

@RunWith(RobolectricTestRunner::class)
class CreateSnapTest {
    private val site = TestSite()
    private val logic = PublishLogicImpl(site.context, site.api, PrefsImpl(site.context), AnalyticsTracker(object : EventTracker {
        override fun logEvent(name: String, vararg params: Pair<String, String?>) {}
    }, false, ""))
    private val photo = File(site.context.cacheDir, "snap.jpg").also { ImageIO.write(BufferedImage(800, 640, BufferedImage.TYPE_INT_RGB), "jpg", it) }

    init {
        site.updateLogic.performUpdate().toBlocking().first()
    }

    @After
    fun stop() = site.stop()

    /** Lets the main thread run for [ms] of its clock, then takes what [flow] holds by then. */
    private fun <T> after(ms: Long, flow: Flow<T>): T? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        return runBlocking { withTimeoutOrNull(100) { flow.first() } }
    }

    private fun editor(state: SavedStateHandle = SavedStateHandle(), sharedImage: String? = null) =
        CreateSnapViewModel(sharedImage, site.context.contentResolver, state, logic)

    private fun stageShown(editor: CreateSnapViewModel) = (after(250, editor.navigator.commands) as NavigateTo?)?.item?.identifier

    @Test
    fun stagesInOrderAndTheSavedStageIndex() {
        val state = SavedStateHandle()
        val snap = editor(state)
        assertEquals("snap_pick_photo", stageShown(snap))
        snap.setImagePath(photo.path)
        assertEquals("snap_add_comment", stageShown(snap))
        assertEquals(1, state.get<Int>("savedState_snapIndex"))

        // Recreated past the comment, the editor opens where it was; without its photo it starts over.
        assertEquals("snap_pick_album", stageShown(editor(SavedStateHandle(mapOf("savedState_snapIndex" to 2)))))
        photo.delete()
        assertEquals("snap_pick_photo", stageShown(editor(SavedStateHandle(mapOf("savedState_snapIndex" to 2)))))
    }

    @Test
    fun aSharedImageLandsOnTheCommentStage() {
        assertEquals("snap_add_comment", stageShown(editor(sharedImage = photo.path)))
        assertEquals(photo.path, after(0, SnapAddCommentViewModel(site.updateLogic, logic).snapTextState))
    }

    @Test
    fun theCommentIsLimitedByTheServersMaximumAndCounted() {
        val comment = SnapAddCommentViewModel(site.updateLogic, logic)
        comment.commentText.value = "a".repeat(401)
        assertEquals(-1, after(0, comment.remainingCharsFlow))
        assertEquals(false, after(0, comment.limitedTextFlow))
        comment.commentText.value = "a".repeat(400)
        assertEquals(0, after(0, comment.remainingCharsFlow))
        assertEquals(true, after(0, comment.limitedTextFlow))
        after(350, comment.commentTextFlow)
        assertEquals(400, logic.getTempSnap()?.comment?.length)
    }

    /**
     * Comments a shared photo, takes the album row [choose] picks (with [newAlbum] typed and ticked hidden when it is
     * the add row) and publishes as the publish service does.
     */
    private fun publish(choose: (List<AlbumRow>) -> AlbumRow, newAlbum: String?, isPrivate: Boolean) {
        val snap = editor(sharedImage = photo.path)
        SnapAddCommentViewModel(site.updateLogic, logic).commentText.value = "Sunset at the pass"
        val albums = SnapPickAlbumViewModel(site.updateLogic)
        albums.selectedChoice.value = choose(after(350, albums.listItemsFlow)!!)
        if (newAlbum != null) albums.selectedAlbum.value = TargetAlbum(null, newAlbum, true)
        snap.updateAlbum(after(0, albums.albumTitleFlow)!!, isPrivate)

        assertEquals(CreateSnapEvent.PublishSnapEvent, after(0, snap.events))
        assertEquals(2, shadowOf(site.context).nextStartedService.getIntExtra("typeId", -1))
        assertEquals(0, logic.startSnapPublishing().toBlocking().first().result)
    }

    @Test
    fun aSnapIsPublishedIntoANewAlbum() {
        publish({ rows -> rows.first { it is AddAlbumItem } }, "Alps 2025", isPrivate = false)

        val album = site.server.state.accounts.getValue(1).albums.single()
        assertEquals("Alps 2025" to true, album.title to album.hidden)
        assertEquals(listOf("Sunset at the pass" to false), album.snaps.map { it.text to it.hideInFeed })
        assertEquals(null, logic.getTempSnap())
    }

    @Test
    fun aSnapIsPublishedIntoAnExistingAlbum() {
        val albums = site.server.state.accounts.getValue(1).albums
        albums += Album("a77", "Road trips", false)
        site.updateLogic.performUpdate().toBlocking().first()

        publish({ rows -> rows.first { it is SnapAlbumItem && it.album.id == "a77" } }, null, isPrivate = true)

        assertEquals(listOf("a77"), albums.map { it.id })
        assertEquals(listOf("Sunset at the pass" to true), albums.single().snaps.map { it.text to it.hideInFeed })
    }
}

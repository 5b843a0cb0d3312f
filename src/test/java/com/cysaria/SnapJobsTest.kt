package com.cysaria

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.image.TestMediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Album

@RunWith(RobolectricTestRunner::class)
class SnapJobsTest : JobTest() {
    /** The device's gallery holds [photos], and the app may read it and use the camera. */
    private fun gallery(vararg photos: File) {
        val store = TestMediaStore.install()
        photos.forEach { store.addImage(it.path, it.parentFile!!.name, it.lastModified() / 1000, 800, 640) }
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** A photo the device's camera app has saved. */
    private fun cameraPhoto(name: String) =
        File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name.jpg").apply { parentFile!!.mkdirs(); writeBytes(jpeg()) }

    /** The snap editor, opened by the site's "new snap" link, with [photos] in the device's gallery. */
    private fun openSnapEditor(vararg photos: File) {
        gallery(*photos)
        signIn()
        navigate("https://www.motorsite.example/s/add")
        assertTrue(run.await { run.top.javaClass.simpleName == "CreateSnapActivity" })
    }

    /** The shown list that [match] picks, once it shows at least [count] rows. */
    private fun list(count: Int, match: (View) -> Boolean = { it is RecyclerView && it.isShown }): RecyclerView =
        awaitView({ it.adapter!!.itemCount >= count && it.childCount >= count }, match)

    /**
     * The camera tile of the editor's picker: the camera app writes the photo where it was asked
     * to, then reports it taken.
     */
    private fun takePhoto(): File {
        list(1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = shadowOf(run.top).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = File(run.app.filesDir, "camera/${output.lastPathSegment}").apply { writeBytes(jpeg()) }
        shadowOf(run.top).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        return photo
    }

    /** An image shared to the app from another one's content provider; returns the snap editor it opens. */
    private fun share(): Activity {
        val shared = Uri.parse("content://com.example.gallery/images/7")
        shadowOf(run.app.contentResolver).registerInputStream(shared, jpeg().inputStream())
        run.start(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared))
        assertTrue(run.await { run.stack.any { it.javaClass.simpleName == "CreateSnapActivity" } })
        return run.stack.first { it.javaClass.simpleName == "CreateSnapActivity" }
    }

    private fun shown(id: Int): View = awaitView { it.id == id && it.isShown }

    /** An image shared from another app opens the snap editor on its comment stage. */
    @Test
    fun sharedImageStartsASnap() {
        signIn()
        val editor = share()
        assertTrue(run.await { find<View>(editor.window.decorView) { it.id == R.id.etComment && it.isShown } != null })
        assertTrue(run.app.getSharedPreferences("DRIVE2_PREFERENCES", 0).all.values.any { "$it".contains("images/share_snap.jpeg") })
    }

    /** A gallery photo, a comment and a new album make a snap in that album on the server. */
    @Test
    fun snapIsCreatedAndPublished() {
        openSnapEditor(cameraPhoto("pass"))

        // The folder grid: the camera tile, then "All images"; its one image is the snap's photo.
        list(2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list(1) { it is RecyclerView && it.isShown && it.id != R.id.selectedList }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        (shown(R.id.etComment) as EditText).setText("Sunset at the pass")
        run.step(500)
        shown(R.id.button).performClick()

        val albums = list(1)
        albums.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        run.step()
        (shown(R.id.snap_add_album_field) as EditText).setText("Alps 2025")
        run.step()
        shown(R.id.button).performClick()

        val account = server.state.accounts.getValue(1)
        assertTrue(run.await { account.albums.any { it.snaps.isNotEmpty() } })
        val album = account.albums.single()
        assertEquals("Alps 2025", album.title)
        assertEquals(listOf("Sunset at the pass"), album.snaps.map { it.text })
    }

    /** The camera tile of the snap's picker takes a photo, which becomes the snap's photo. */
    @Test
    fun cameraPhotoIsPicked() {
        openSnapEditor()
        val photo = takePhoto()
        shown(R.id.etComment)
        assertTrue(run.app.getSharedPreferences("DRIVE2_PREFERENCES", 0).all.values.any { "$it".contains(photo.absolutePath) })
    }

    /** An existing album skips creating one, and a private snap stays out of the feed. */
    @Test
    fun privateSnapGoesIntoAnExistingAlbum() {
        val albums = server.state.accounts.getValue(1).albums
        albums += Album("a77", "Road trips", false)
        openSnapEditor()
        takePhoto()
        shown(R.id.button).performClick()

        list(2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        run.step()
        (shown(R.id.switchCompat) as CompoundButton).isChecked = true
        shown(R.id.button).performClick()

        assertTrue(run.await { albums.single().snaps.isNotEmpty() })
        assertEquals(listOf("a77"), albums.map { it.id })
        assertEquals(true, albums.single().snaps.single().hideInFeed)
    }

    /** The comment stage counts against the server's maximum, and goes back to the picker when its photo is gone. */
    @Test
    fun commentStageFollowsTheLimitAndItsPhoto() {
        TestMediaStore.install()
        signIn()
        val editor = share()
        lateinit var comment: EditText
        assertTrue(run.await { find<EditText>(editor.window.decorView) { it.id == R.id.etComment && it.isShown }?.also { comment = it } != null })

        comment.setText("a".repeat(401))
        run.step()
        assertEquals("1 too many", editor.findViewById<TextView>(R.id.tvRemaining).text.toString())
        assertEquals(false, editor.findViewById<View>(R.id.button).isEnabled)

        File(run.app.cacheDir, "images/share_snap.jpeg").delete()
        run.app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        assertTrue(run.await { find<View>(editor.window.decorView) { it.id == R.id.etComment } == null && find<View>(editor.window.decorView) { it is RecyclerView && it.isShown } != null })
    }

    /** The picker's own screen, from a chat's attach button, returns the chosen gallery photos, which the chat sends. */
    @Test
    fun pickerScreenReturnsPhotosToAChat() {
        gallery(cameraPhoto("a"), cameraPhoto("b"))
        signIn()
        tab("Chats")
        list(2) { it.id == R.id.recyclerView && it.isShown }.let { chats ->
            (0 until chats.childCount).map { chats.getChildAt(it) }.first { row -> find<TextView>(row) { it.id == R.id.nameView && (it as TextView).text == "Anna" } != null }.performClick()
        }
        assertTrue(run.await { run.top.javaClass.simpleName == "ChatActivity" })
        shown(R.id.attachButton).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "ImageSelectorActivity" })
        val picker = run.top

        list(2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val images = list(2) { it is RecyclerView && it.isShown && it.id != R.id.selectedList }
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        run.step()
        shown(R.id.commitButton).performClick()
        assertTrue(run.await { picker.isFinishing })
        assertTrue(run.await { server.state.messages.count { it.from == 1L && it.to == 2L && it.imageId != null } == 2 })
    }
}

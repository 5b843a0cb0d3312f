package com.cysaria

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.image.TestMediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SnapJobsTest : JobTest() {
    private fun jpeg(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** The snap editor, opened by the site's "new snap" link. */
    private fun openSnapEditor() {
        signIn()
        navigate("https://www.motorsite.example/s/add")
        assertTrue(run.await { run.top.javaClass.simpleName == "CreateSnapActivity" })
    }

    /** The shown list [id] once it has at least [count] rows. */
    private fun list(count: Int, match: (View) -> Boolean = { it is RecyclerView && it.isShown }): RecyclerView {
        lateinit var list: RecyclerView
        assertTrue(run.await { find<RecyclerView>(run.top.window.decorView, match)?.also { list = it }?.let { it.adapter!!.itemCount >= count && it.childCount >= count } == true })
        return list
    }

    private fun shown(id: Int): View {
        lateinit var view: View
        assertTrue(run.await { find<View>(run.top.window.decorView) { it.id == id && it.isShown }?.also { view = it } != null })
        return view
    }

    /** J17: a gallery photo, a comment and a new album make a snap in that album on the server. */
    @Test
    fun snapIsCreatedAndPublished() {
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/pass.jpg").apply { parentFile!!.mkdirs(); writeBytes(jpeg(800, 640)) }
        TestMediaStore.install().addImage(photo.path, "Camera", 100, 800, 640)
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        openSnapEditor()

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

    /** J2: an image shared from another app opens the snap editor on its comment stage. */
    @Test
    fun sharedImageStartsASnap() {
        signIn()
        val shared = Uri.parse("content://com.example.gallery/images/7")
        shadowOf(run.app.contentResolver).registerInputStream(shared, jpeg(800, 640).inputStream())
        run.start(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared))
        assertTrue(run.await { run.stack.any { it.javaClass.simpleName == "CreateSnapActivity" } })
        assertTrue(run.await { find<View>(run.stack.first { it.javaClass.simpleName == "CreateSnapActivity" }.window.decorView) { it.id == R.id.etComment && it.isShown } != null })
        assertTrue(run.app.getSharedPreferences("DRIVE2_PREFERENCES", 0).all.values.any { "$it".contains("images/share_snap.jpeg") })
    }

    /** J19: the camera tile of the snap's picker takes a photo, which becomes the snap's photo. */
    @Test
    fun cameraPhotoIsPicked() {
        TestMediaStore.install()
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        openSnapEditor()
        list(1).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val request = shadowOf(run.top).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)

        // The camera app writes the photo where it was asked to, then reports it taken.
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        val photo = File(run.app.filesDir, "camera/${output.lastPathSegment}")
        photo.writeBytes(jpeg(800, 640))
        shadowOf(run.top).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        shown(R.id.etComment)
        assertTrue(run.app.getSharedPreferences("DRIVE2_PREFERENCES", 0).all.values.any { "$it".contains(photo.absolutePath) })
    }
}

/*
 * Tests the image picker's ImageSelectorViewModel and the gallery save in IntentUtils against
 * TestMediaStore, a SQLite-backed provider registered under MediaStore's authority. Folder tiles
 * and image lists come through real content resolver queries, selection rules are exercised
 * through selectImage together with the view model's state and one-shot events, and the save test
 * reads the inserted row straight from the store's database. Idling the main looper delivers
 * posted events before assertions.
 */
package com.cysaria.v3.ui.image

import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.ui.image.model.FolderListItem
import com.cysaria.v3.ui.image.model.Image
import com.cysaria.v3.ui.image.model.SelectedImageItem
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Built per test instance over an in-memory database, so each test starts with an empty image
     * table.
     */
    private val store = TestMediaStore.install()
    private val root = Environment.getExternalStorageDirectory().path
    private val camera = "$root/DCIM/Camera"

    private fun viewModel(maxCount: Int, minWidth: Int = 0, minHeight: Int = 0) =
        ImageSelectorViewModel(SavedStateHandle(), "All images", maxCount, minWidth, minHeight)

    /**
     * Collects events in viewModelScope; the list only fills once the main looper runs, hence
     * idle() before reading it.
     */
    private fun eventsOf(viewModel: ImageSelectorViewModel) = mutableListOf<Any>().also { events ->
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun foldersAndImagesComeFromTheMediaStore() = runBlocking {
        store.addImage("$camera/pano.jpg", "Camera", 100, 8000, 2000)
        store.addImage("$root/Pictures/Shots/shot.jpg", "Shots", 200, 1200, 900)
        store.addImage("$camera/big.jpg", "Camera", 250, 4000, 3000)
        store.addImage("$camera/small.png", "Camera", 300, 800, 600, "image/png")
        store.addImage("$camera/anim.gif", "Camera", 400, 800, 600, "image/gif")
        // The gif and the zero-size file are never counted: of six rows, All images holds 4 and
        // Camera 3, and each cover is the newest counted image, small.png at date 300.
        store.addImage("$camera/empty.jpg", "Camera", 500, 800, 600, size = 0)
        val viewModel = viewModel(5, minWidth = 1000, minHeight = 750)
        val resolver = context.contentResolver
        val tiles = viewModel.toolbarStateSource.transformLatest(resolver.foldersFlowTransform(viewModel))

        // Without access to the images only the camera tile shows.
        assertEquals(listOf(FolderListItem.CameraItem(false)), tiles.first())
        // Granting full access makes the same flow emit again, now with folder tiles after the
        // camera tile.
        viewModel.toolbarStateSource.value = FullMediaAccess
        val folders = tiles.first().drop(1).associate { (it as FolderListItem.FolderItem).name to (it.count to it.coverPath) }
        assertEquals(
            mapOf("All images" to (4 to "$camera/small.png"), "Camera" to (3 to "$camera/small.png"), "Shots" to (1 to "$root/Pictures/Shots/shot.jpg")),
            folders,
        )

        // Newest first; a photo over 1920 px is judged at its size scaled down to 1920.
        assertEquals(listOf("small.png", "big.jpg", "shot.jpg", "pano.jpg"), viewModel.imagesFlow(resolver, "").first().map { it.image.name })
        // Trace against the 1000 by 750 minimum: big.jpg at 4000x3000 passes; pano.jpg at
        // 8000x2000 scales to 1920x480 and is too low; small.png at 800x600 is too small.
        assertEquals(
            listOf("small.png" to false, "big.jpg" to true, "pano.jpg" to false),
            viewModel.imagesFlow(resolver, camera).first().map { it.image.name to it.isAllowed },
        )
    }

    @Test
    fun imagesBelowTheMinimumSizeAreRefused() {
        val viewModel = viewModel(5, minWidth = 640, minHeight = 480)
        val events = eventsOf(viewModel)
        val fits = Image("fits", "/p/fits.jpg", 1, 640, 480)

        viewModel.selectImage(Image("narrow", "/p/narrow.jpg", 1, 600, 800))
        viewModel.selectImage(Image("low", "/p/low.jpg", 1, 800, 400))
        viewModel.selectImage(fits)
        idle()

        // Events are mapped height first: narrow, 600 wide, fails on width; low, 400 high, fails
        // on height; fits, at exactly 640 by 480, passes, so the minimum is inclusive.
        assertEquals(listOf(800 to 600, 400 to 800), events.map { (it as ImageTooSmallError).let { e -> e.height to e.width } })
        assertEquals(listOf(fits), viewModel.selectedImages.value)
    }

    @Test
    fun multiSelectStopsAtTheMaximumAndCommitsInOrder() = runBlocking {
        val viewModel = viewModel(2)
        val events = eventsOf(viewModel)
        val (a, b, c) = listOf("a", "b", "c").map { Image(it, "/p/$it.jpg", 1, 100, 100) }

        viewModel.selectImage(a)
        viewModel.selectImage(b)
        viewModel.selectImage(c)
        // With a maximum of 2, c is refused, and the numbers record the order of picking.
        assertEquals(listOf(SelectedImageItem(a, 1), SelectedImageItem(b, 2)), viewModel.selectedItems.first())

        // Tapping a chosen image lets it go, which makes room again.
        viewModel.selectImage(a)
        viewModel.selectImage(c)
        viewModel.commitSelection()
        idle()
        // a was released, so b moves up and c takes the freed slot; the commit lists the paths in
        // that order.
        assertEquals(listOf(CommitSelection(listOf("/p/b.jpg", "/p/c.jpg"))), events)
    }

    @Test
    fun savedImageGoesToThePicturesFolderOfTheGallery() {
        // The first image of the store gets row 1; its bytes go to the stream the store opens for it.
        val bytes = ByteArrayOutputStream()
        // Row 1 under the primary external volume: the URI that TestMediaStore's insert returns
        // for its first row.
        val firstImage = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).buildUpon().appendPath("1").build()
        shadowOf(context.contentResolver).registerOutputStream(firstImage, bytes)

        val uri = IntentUtils.saveImageToGallery(context, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "photo")

        store.db.query("images", arrayOf("_display_name", "relative_path", "mime_type", "is_pending"), null, null, null, null, null).use {
            it.moveToFirst()
            assertEquals(listOf("photo", "Pictures/Drive2Media", "image/jpeg", "0"), (0..3).map { i -> it.getString(i) })
            assertEquals(1, it.count)
        }
        assertEquals(firstImage, uri)
        assertTrue(bytes.size() > 0)
    }
}

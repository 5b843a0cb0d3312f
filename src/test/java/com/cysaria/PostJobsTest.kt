package com.cysaria

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PostJobsTest : JobTest() {
    private val notifications get() = shadowOf(run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun editorOpen() = run.await { run.top.javaClass.simpleName == "CreatePostActivity" && run.top.findViewById<View>(R.id.titleEdit) != null }

    /** The publish service has posted its success notification; the publication is over. */
    private fun published() = run.await {
        notifications.getNotification(2)?.extras?.getCharSequence(Notification.EXTRA_TITLE) == run.app.getString(R.string.publish_success_post)
    }

    /** Types the post's title and text, then presses Next up to the publish details and Publish. */
    private fun writeAndPublish(title: String, text: String) {
        run.top.findViewById<EditText>(R.id.titleEdit).setText(title)
        run.top.findViewById<EditText>(R.id.bodyEdit).setText(text)
        run.step()
        run.top.findViewById<View>(R.id.button).performClick()
        run.await { run.top.findViewById<View>(R.id.commentsSwitch) != null }
        run.top.findViewById<View>(R.id.button).performClick()
    }

    /** The site's "add to blog" link opens the editor; the written post is published and the editor closes. */
    @Test
    fun blogLinkOpensTheEditorAndPublishesThePost() {
        signIn()
        navigate(server.state.siteUrl + "users/u1/blog/add")
        assertTrue(editorOpen())
        writeAndPublish("Winter tyres", "Fitted the winter tyres today.")
        assertTrue(run.await { run.top.javaClass.simpleName != "CreatePostActivity" })
        assertTrue(published())
        assertEquals("Winter tyres", server.state.posts.single().body.get("title").asString)
    }

    /** Bold wraps the words selected in the post's text, also when they were selected backwards. */
    @Test
    fun boldWrapsTheSelectionMadeBackwards() {
        signIn()
        navigate(server.state.siteUrl + "users/u1/blog/add")
        assertTrue(editorOpen())
        val body = run.top.findViewById<EditText>(R.id.bodyEdit)
        body.setText("Fitted winter tyres")
        body.setSelection(13, 7)
        run.top.findViewById<View>(R.id.btnTagBold).performClick()
        assertEquals("Fitted <b>winter</b> tyres", body.text.toString())
    }

    /** A draft kept on leaving the editor is there again when the editor opens for the same kind of post. */
    @Test
    fun keptDraftReturnsToTheEditor() {
        signIn()
        navigate(server.state.siteUrl + "users/u1/blog/add")
        assertTrue(editorOpen())
        run.top.findViewById<EditText>(R.id.titleEdit).setText("Winter tyres")
        run.top.findViewById<EditText>(R.id.bodyEdit).setText("Fitted the winter tyres today.")
        run.step()
        (run.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "TabManagerActivity" })
        navigate(server.state.siteUrl + "users/u1/blog/add")
        assertTrue(editorOpen())
        assertTrue(run.await { run.top.findViewById<EditText>(R.id.titleEdit).text.toString() == "Winter tyres" })
    }

    /** A publication the site fails ends in a failure notification; its Retry publishes the post. */
    @Test
    fun failedPublicationIsRetriedFromTheNotification() {
        signIn()
        navigate(server.state.siteUrl + "users/u1/blog/add")
        assertTrue(editorOpen())
        server.failNext(500, "createPost.cshtml")
        writeAndPublish("Winter tyres", "Fitted the winter tyres today.")
        assertTrue(run.await { notifications.getNotification(1)?.actions?.size == 2 })
        // With nothing left in the queue the service leaves the foreground.
        assertTrue(shadowOf(run.services.single()).isForegroundStopped)
        val failure = notifications.getNotification(1)
        assertEquals(listOf("RETRY", "SEND"), failure.actions.map { it.title.toString() })
        assertTrue(server.state.posts.isEmpty())
        run.startService(shadowOf(failure.actions[0].actionIntent).savedIntent)
        assertTrue(published())
        assertEquals("Winter tyres", server.state.posts.single().body.get("title").asString)
    }

    /** The tabs' "+" opens the sheet of things to add; its first choice opens the blog post editor. */
    @Test
    fun plusSheetOpensTheBlogPostEditor() {
        signIn()
        run.top.findViewById<View>(R.id.plus).performClick()
        lateinit var list: RecyclerView
        assertTrue(run.await { find<RecyclerView>(ShadowDialog.getLatestDialog()?.window?.decorView ?: return@await false) { it is RecyclerView }?.also { list = it }?.childCount ?: 0 > 0 })
        list.getChildAt(0).performClick()
        assertTrue(editorOpen())
        assertEquals(0, run.top.intent.getIntExtra("extra_postType", -1))
    }

    /** Cancel on the progress notification stops the running publication and says it was aborted. */
    @Test
    fun progressNotificationCancelsThePublication() {
        signIn()
        navigate(server.state.siteUrl + "users/u1/blog/add")
        assertTrue(editorOpen())
        writeAndPublish("Winter tyres", "Fitted the winter tyres today.")
        // await returns as the service starts, before the site's answer can reach the main thread.
        assertTrue(run.await { run.services.isNotEmpty() })
        val service = run.services.single()
        val progress = shadowOf(service).lastForegroundNotificationId
        val cancel = shadowOf(shadowOf(service).lastForegroundNotification.actions.single().actionIntent).savedIntent
        // The intent reaches the running instance, with no main-thread turn between.
        run.startService(cancel)
        assertEquals(run.app.getString(R.string.publish_aborted_post), notifications.getNotification(3)?.extras?.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals(null, notifications.getNotification(progress))
        run.step()
        assertEquals(null, notifications.getNotification(2))
    }
}

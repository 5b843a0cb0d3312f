/*
 * Drives the chat flows end to end through JobTest: each test signs in as account 1, works the
 * screens through their views, popups and dialogs, or sends a broadcast or push straight in, then
 * waits on run until server.state or the device shows the result. The private helpers share one
 * path, from the Chats tab to the row with a partner's name to the open ChatActivity.
 */
package com.cysaria

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.app.RemoteInput
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Message
import server.StoredImage
import com.cysaria.v3.ui.image.TestMediaStore

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest : JobTest() {
    /**
     * Waits for a list with the recyclerView id that is shown and has at least one item; the
     * isShown check skips any list with the same id that is off screen.
     */
    private fun chatsTab(): RecyclerView {
        tab("Chats")
        return awaitView({ it.adapter?.itemCount ?: 0 > 0 }) { it.id == R.id.recyclerView && it.isShown }
    }

    /** The chat with [name], opened from its row in the Chats tab. */
    private fun openChat(name: String) {
        val list = chatsTab()
        // One more looper step before rowOf reads the list's attached child rows.
        run.step()
        rowOf(list, name).performClick()
        // The result of await is not checked here, so a chat that never opens shows up as a
        // failure in the caller's next steps.
        run.await { run.top.javaClass.simpleName == "ChatActivity" && find<RecyclerView>(run.top.window.decorView) { it.id == R.id.messagesList }?.adapter?.itemCount ?: 0 > 0 }
    }

    /**
     * Searches only the rows attached as children, not the adapter's items, so a row scrolled away
     * is not found and first throws NoSuchElementException.
     */
    private fun rowOf(list: RecyclerView, name: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> find<View>(row) { it.id == R.id.nameView && (it as android.widget.TextView).text == name } != null }

    /** The Chats tab lists the partners; a long press hides one on the server. */
    @Test
    fun chatListShowsPartnersAndHidesOne() {
        signIn()
        val list = chatsTab()
        run.step()
        // texts() reads only the visible views of the top activity.
        assertTrue(run.texts().containsAll(listOf("Anna", "Support")))
        rowOf(list, "Anna").performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.hideChatButton).performClick()
        // Anna is partner 2; the hide lands in the hidden set of account 1.
        assertTrue(run.await { 2L in server.state.accounts.getValue(1).hidden })
    }

    /** A text typed in a chat and sent reaches the server. */
    @Test
    fun chatSendsATextMessage() {
        signIn()
        openChat("Anna")
        run.top.findViewById<EditText>(R.id.chatInput).setText("See you at the garage")
        run.top.findViewById<View>(R.id.sendButton).performClick()
        // The message must go from the signed-in account 1 to Anna, 2, with the exact text.
        assertTrue(run.await { server.state.messages.any { it.from == 1L && it.to == 2L && it.text == "See you at the garage" } })
    }

    /** Clear history from the chat's menu, confirmed, clears it on the server. */
    @Test
    fun chatMenuClearsTheHistory() {
        signIn()
        openChat("Anna")
        run.top.findViewById<View>(R.id.menuButton).performClick()
        run.step()
        // The popup is taken from Robolectric and its listener called with the clear item, as a
        // tap on that item would do.
        shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener
            .onMenuItemClick(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.action_clear_chat))
        run.step()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(run.await { 2L in server.state.accounts.getValue(1).cleared })
    }

    /** A reply typed in the message notification is sent without opening the app. */
    @Test
    fun replyFromTheNotificationIsSent() {
        signIn()
        // The receiver is named by class, so the broadcast reaches it without a matching filter;
        // the extras name partner 2 and conversation 1.
        val intent = Intent().setClassName(run.app, "com.cysaria.android.receiver.ReplyBroadcastReceiver")
            .putExtra("com.cysaria.business_account.EXTRA_USER_ID", 2L)
            .putExtra("com.cysaria.business_account.EXTRA_CONVERSATION_ID", 1)
        // A keyboard may hand the reply over as styled text.
        for (text in listOf<CharSequence>("On my way", android.text.SpannableString("Five minutes"))) {
            RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("drive_text_reply").build()), intent,
                android.os.Bundle().apply { putCharSequence("drive_text_reply", text) })
            run.app.sendBroadcast(intent)
            // Comparing with toString() lets the styled reply match on its characters alone.
            assertTrue(run.await { server.state.messages.any { it.from == 1L && it.to == 2L && it.text == text.toString() } })
        }
    }

    /** A push about a new message posts a notification that opens the chat. */
    @Test
    fun pushNotificationOpensTheChat() {
        signIn()
        val push = Intent("com.google.firebase.MESSAGING_EVENT").setClassName(run.app, "com.cysaria.android.push.PushMessagingService")
            .putExtra("type", "nm").putExtra("partnerId", "2").putExtra("author", "Anna").putExtra("text", "Are you there?")
        // The service is started directly with the push intent, as a delivered push would start
        // it.
        run.startService(push)
        val manager = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(run.await { shadowOf(manager).allNotifications.isNotEmpty() })
        // The notification's content intent is opened the way a tap on it opens it.
        run.start(shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent)
        // The chat must be for partner 2, read from the id extra of the intent.
        assertTrue(run.await { run.top.javaClass.simpleName == "ChatActivity" && run.top.intent.getLongExtra("id", 0) == 2L })
    }

    /** Signing in registers the device's push token for the account. */
    @Test
    fun signInRegistersThePushToken() {
        signIn()
        // Any registration whose userId is 1 counts.
        val ok = run.await { server.state.pushRegistrations.values.any { it.userId == 1L } }
        assertTrue(ok)
    }

    /** A photo in a chat opens full screen; Copy link, Save and Share work on it. */
    @Test
    fun chatPhotoOpensInTheGalleryAndCopiesSavesAndSharesIt() {
        // Anna has sent a photo.
        server.state.images["p1"] = StoredImage("p1", 2, "messenger", jpeg(), 800, 640)
        // Message 99 goes from Anna, 2, to account 1 with image "p1" and no text; the stored image
        // is 800x640, the size jpeg() makes.
        server.state.messages += Message(99, 2, 1, null, "p1", null, System.currentTimeMillis())
        // The media store is installed before sign-in so the Save below writes into it and its
        // images table can be queried.
        val store = TestMediaStore.install()
        signIn()
        openChat("Anna")
        (awaitView<View> { it.id == R.id.image_card }.parent as View).performClick()
        assertTrue(run.await { run.top.javaClass.simpleName == "GalleryActivity" })
        // Opens the gallery's popup menu and calls its listener with the item [id], as
        // chatMenuClearsTheHistory does.
        fun menu(id: Int) {
            run.top.findViewById<View>(R.id.menuButton).performClick()
            run.step()
            val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        }
        menu(R.id.menu_copy_url)
        val clipboard = run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("/images/"))

        menu(R.id.menu_save)
        assertTrue(run.await { "The image is saved to the gallery" in run.texts() })
        // is_pending 0 means the saved image was published, not left pending.
        store.db.rawQuery("SELECT is_pending FROM images", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(0, it.getInt(0))
        }

        menu(R.id.menu_share)
        // The share leaves the app as a chooser, which AppRun puts in outside because it does not
        // resolve inside the app.
        assertTrue(run.await { run.outside.any { it.action == Intent.ACTION_CHOOSER } })
        val share = run.outside.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The image is shared as a content URI.
        assertEquals("content", share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.scheme)
    }
}

/*
 * Walks the post editor's stages: a view model built by CreatePostViewModelFactory is driven with
 * goToNextStage, and the identifier of each NavigateTo command its navigator emits is recorded.
 * The publish logic is a reflection proxy that serves a fixed draft, says nothing is publishing
 * and answers every other call with null, so the stages depend on the draft's type, car id and
 * feedback flag.
 */
package com.cysaria.v3.ui.post

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import com.cysaria.domain.logic.IsCarBlockedUseCase
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.v3.mvp.model.PostTemplateModel
import com.shedi.androidkit.navigation.NavigateTo
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreatePostViewModelTest {
    private val context = RuntimeEnvironment.getApplication().also {
        Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "device")
    }

    /** The publish logic's draft of the post, as the editor reads it; nothing is publishing. */
    private fun logic(draft: PostTemplateModel): PublishLogic =
        Proxy.newProxyInstance(PublishLogic::class.java.classLoader, arrayOf(PublishLogic::class.java)) { _, method, _ ->
            when (method.name) {
                "savedPostFlow" -> MutableStateFlow(draft)
                "isPostPublishing" -> false
                else -> null
            }
        } as PublishLogic

    /** The stages the editor shows while the user presses Next past the end. */
    private fun stagesWalked(draft: PostTemplateModel): List<String> {
        val factory = CreatePostViewModelFactory({ logic(draft) }, { IsCarBlockedUseCase(UpdatePrefsImpl(context)) }, { ApiPrefsImpl(context) })
        val viewModel = factory.create(SavedStateHandle(), draft.type, draft.carId)
        val shown = mutableListOf<String>()
        // Five presses are more than the longest walk of four stages, so each walk reaches the
        // last stage; the tests drop the repeats with distinct().
        repeat(5) {
            // Idling the main looper first lets work the view model posted there run before its
            // commands are read.
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking {
                while (true) {
                    // Drains every pending command; a 100 ms wait with none ends the inner loop
                    // before the next press.
                    val command = withTimeoutOrNull(100) { viewModel.navigator.commands.first() } ?: break
                    shown += (command as NavigateTo).item.identifier
                }
            }
            viewModel.goToNextStage()
        }
        return shown
    }

    @Test
    fun stagesOfABlogPostAndOfACarPostWithAndWithoutFeedback() {
        // A type-0 draft skips Info and Feedback, and feedbackEnabled adds Feedback between Info
        // and PublishDetails.
        assertEquals(listOf("Body", "PublishDetails"), stagesWalked(PostTemplateModel(0, -1L)).distinct())
        assertEquals(listOf("Body", "Info", "PublishDetails"), stagesWalked(PostTemplateModel(1, 7L)).distinct())
        assertEquals(
            listOf("Body", "Info", "Feedback", "PublishDetails"),
            stagesWalked(PostTemplateModel(1, 7L, feedbackEnabled = true)).distinct()
        )
    }
}

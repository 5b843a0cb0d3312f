/*
 * Keeps the post's title, body and image paths in SavedStateHandle, seeded from the saved draft,
 * and derives UI flows from them. The change methods write the state keys; combined flows then
 * rebuild the attachment list, whether the next step is enabled, and a PostBody that is written
 * back to publishLogic on every emission while the view model scope lives.
 */
package com.cysaria.v3.ui.post.body

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.v3.model.ImageAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PostBodyViewModel(
    val savedState: SavedStateHandle,
    postType: Int,
    carId: Long,
    publishLogic: PublishLogic
) : EventEmitter() {

    // Matches an image tag in the body and captures the attachment index from its src.
    val imageTagRegex = Regex("<img\\b.*?\\bsrc=\"(\\d+)\"")

    val imageAttachmentsFlow: Flow<List<ImageAttachment>>
    val nextEnabledFlow: Flow<Boolean>
    val postBodyFlow: Flow<PostBody>

    init {
        // The draft's values are only defaults: getStateFlow keeps any value already stored under
        // a key.
        val snapshot = publishLogic.getSavedPost(postType, carId, true)
        val titleFlow = savedState.getStateFlow("savedState_title", snapshot.title).map { it.orEmpty() }
        val bodyFlow = savedState.getStateFlow("savedState_body", snapshot.body).map { it.orEmpty() }
        val imagesFlow = savedState.getStateFlow("savedState_images", ArrayList<String>(snapshot.photoUrls))
        // Parsing waits until the body has not changed for 300 ms and runs on Default; repeated
        // equal index sets are dropped. For example, a body containing <img class="a" src="2">
        // yields {2}.
        val addedAttachmentIndexFlow = bodyFlow
            .debounce(300L)
            .map { body ->
                imageTagRegex.findAll(body).mapNotNull { it.groupValues[1].toIntOrNull() }.toSet()
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
        // Images referenced in the body stay listed, marked as added: src="1" marks the first.
        imageAttachmentsFlow = combine(imagesFlow, addedAttachmentIndexFlow) { images, addedIndexes ->
            buildImageAttachments(images, addedIndexes)
        }
        // Needs a non-blank title plus a non-blank body or at least one image: title "A", blank
        // body and one image gives true.
        nextEnabledFlow = combine(titleFlow, bodyFlow, imagesFlow) { title, body, images ->
            title.isNotBlank() && (body.isNotBlank() || images.isNotEmpty())
        }
        postBodyFlow = combine(titleFlow, bodyFlow, imagesFlow) { title, body, images ->
            PostBody(title, body, images)
        }
        // Collection lasts until viewModelScope is cancelled, so every title, body or image change
        // is persisted.
        viewModelScope.launch {
            postBodyFlow.collect { postBody ->
                publishLogic.updatePostPrimaryFields(Pair(postType, carId), postBody.title, postBody.body, postBody.imagePaths)
            }
        }
    }

    /**
     * Both fields are written on each call, and onBodyChanged delegates here, so either edit
     * stores the title and the body together.
     */
    fun onTitleChanged(title: String, body: String) {
        savedState["savedState_title"] = normalizeTitle(title)
        savedState["savedState_body"] = normalizeBody(body)
    }

    fun onBodyChanged(title: String, body: String) = onTitleChanged(title, body)

    fun onImagePicked(path: String) {
        // A fresh list is stored so the state flow emits; picking the same path twice adds it
        // twice.
        savedState["savedState_images"] = ArrayList(images() + path)
    }

    fun onRemoveImageClicked(attachment: ImageAttachment) {
        // Removing by path drops only the first matching entry.
        savedState["savedState_images"] = ArrayList(images() - attachment.path)
    }

    /**
     * A missing key reads as an empty list.
     */
    private fun images(): List<String> = savedState.get<ArrayList<String>>("savedState_images").orEmpty()
}

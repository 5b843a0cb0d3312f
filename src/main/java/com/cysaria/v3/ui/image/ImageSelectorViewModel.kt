/*
 * Holds the picker screen's state and decides what a tap on an image means. The multi-pick
 * selection lives in the SavedStateHandle under one key. selectImage saves a new list under that
 * key, and every flow built from selectedImages, including imagesFlow, picks up the change. Size
 * errors and commits leave through coroutines launched in viewModelScope rather than through
 * return values.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver
import android.provider.MediaStore
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cysaria.utils.ext.contentChangesFlow
import com.cysaria.v3.ui.image.model.Image
import com.cysaria.v3.ui.image.model.FolderListItem
import com.cysaria.v3.ui.image.model.SelectedImageItem
import com.shedi.androidkit.navigation.Navigator
import event.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.h
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import viewmodel.EventEmitter

class ImageSelectorViewModel(
    private val savedState: SavedStateHandle,
    val folderPath: String?,
    val maxSelectionCount: Int,
    val minWidth: Int,
    val minHeight: Int,
): EventEmitter() {
    /**
     * A maximum of 1 or less makes a tap commit the image at once; 2 or more makes taps toggle a
     * kept selection.
     */
    val isMultiSelect: Boolean = maxSelectionCount > 1

    /**
     * Backed by saved state, so the path survives the view model being recreated.
     */
    val cameraPath = ImageSelectorMappedFlow<String>(
        savedState.getStateFlow<String?>("savedState_takePicturePath", null),
        3
    )

    val selectionEvents = h.b<Boolean>(5)
    val toolbarStateSource = MutableStateFlow<ImageSelectorBase>(ToolbarDefault)
    private val isLoading = MutableStateFlow(false)


    private val commitEvents = h.b<Image>(5)
    val commitEventsFlow = commitEvents.asSharedFlow()

    /**
     * selectImage writes this same key, so this flow delivers each new selection.
     */
    val selectedImages = savedState.getStateFlow<ArrayList<Image>>("savedState_selectedImages", arrayListOf())
    private val selectedImagesHolder = PostFlowRouter(selectedImages, 0)

    val toolbarState = h.t(
        ImageSelectorMappedFlow<Boolean>(toolbarStateSource, 1),
        viewModelScope
    )

    val navigator = Navigator(viewModelScope)

    /** The toolbar's title state: the folder shown, or the picker's own title. */
    val toolbarTitleState = MutableStateFlow<ImageSelectorBase>(ToolbarDefault)

    /** Whether the camera may be used; the camera tile follows it. */
    val cameraState: MutableStateFlow<Boolean> get() = isLoading

    /** The chosen images with their 1-based positions, for the selection strip. */
    @Suppress("UNCHECKED_CAST")
    val selectedItems: Flow<List<SelectedImageItem>> get() = selectedImagesHolder as Flow<List<SelectedImageItem>>

    val savedStateHandle: SavedStateHandle get() = savedState

    private val uiEvents = h.b<UiEvent>(5)

    /** The commits and size errors for the screen to act on. */
    val events = uiEvents.asSharedFlow()

    suspend fun sendEvent(event: UiEvent) = uiEvents.emit(event)

    /**
     * mapLatest drops a query still running when a newer MediaStore change arrives. combine
     * re-maps the last image list on every selection change without querying again. In single-pick
     * mode an empty selection is passed on, so no image is marked.
     */
    fun imagesFlow(contentResolver: ContentResolver, folderPath: String?) = combine(
        contentResolver.contentChangesFlow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .mapLatest { contentResolver.imagesFlowTransform(this@ImageSelectorViewModel, folderPath) },
        selectedImages
    ) { images, selected ->
        val selectedPaths = selected.map { it.path }
        ImagesFlowMapper(this@ImageSelectorViewModel).run(images, if (isMultiSelect) selected else emptyList())
    }

    init {
        viewModelScope.launch {
            CameraPicturesJob(this@ImageSelectorViewModel).run()
        }
    }

    fun selectImage(image: Image) {
        // Width is checked before height, and both failures build the error with height first. For
        // example, minWidth 200 and a 150x300 image give ImageTooSmallError(300, 150). A too-small
        // image never reaches selection in either mode.
        val error = when {
            image.width < minWidth -> ImageTooSmallError(image.height, image.width)
            image.height < minHeight -> ImageTooSmallError(
                image.height,
                image.width
            )
            else -> null
        }
        when {
            error != null -> viewModelScope.launch {
                SelectImageAction(this@ImageSelectorViewModel, error).run()
            }
            isMultiSelect -> {
                val imagePath = image.path
                val selected = savedState.get<ArrayList<Image>>("savedState_selectedImages")
                    ?.toMutableList()
                selected?.apply {
                    val selectedIndex = indexOfFirst { it.path == imagePath }
                    when {
                        selectedIndex >= 0 -> {
                            // Unselect image
                            removeAt(selectedIndex)
                        }
                        // Toggles by path. With maxSelectionCount 3 and A, B and C chosen, tapping
                        // B removes it, while tapping D changes nothing because the list is full.
                        size < maxSelectionCount -> {
                            add(image)
                        }
                    }
                    savedState["savedState_selectedImages"] = selected
                }
            }
            else -> viewModelScope.launch {
                // Single pick skips the selection and commits the tapped image directly.
                commitEvents.emit(image)
            }
        }
    }

    fun toCameraItems(isEnabled: Boolean): List<FolderListItem> = listOf(FolderListItem.CameraItem(isEnabled))

    /** Hands the chosen paths to the screen, in the order they were picked. */
    fun commitSelection() {
        viewModelScope.launch { CommitSelectionAction(this@ImageSelectorViewModel).run() }
    }

    fun setToolbarState(newState: ImageSelectorBase) {
        viewModelScope.launch {
            // FoldersFragment calls this from onResume with ToolbarReset.
            toolbarTitleState.emit(newState)
        }
    }
}

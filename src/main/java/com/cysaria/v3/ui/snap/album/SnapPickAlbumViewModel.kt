/*
 * Builds the album picker's state: an add-album row followed by one row per existing album, each
 * row marked by whether it equals the current choice. The chosen row drives both the target album
 * flow and whether Next is enabled. For the add-album row, both follow the editable selectedAlbum;
 * for an existing album, they emit fixed values.
 */
package com.cysaria.v3.ui.snap.album

import app.snap.list.AddAlbumItem
import app.snap.list.AlbumRow
import app.snap.list.SnapAlbumItem
import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.ui.snap.TargetAlbum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SnapPickAlbumViewModel(updateLogic: UpdateLogic) : EventEmitter() {

    /**
     * snapsInfo is read once at construction, so later changes are not picked up; the state holds
     * an empty list until the mapping runs.
     */
    private val albumListFlow = flowOf(updateLogic.snapsInfo).map { info ->
        val albums = info.albums.map { SnapAlbumItem(it, false) }
        val addAlbumItem = AddAlbumItem(info.albumTitleMin, false, info.albumTitleMax)

        listOf<AlbumRow>(addAlbumItem) + albums
    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    val selectedAlbum = MutableStateFlow(TargetAlbum())

    val selectedChoice = MutableStateFlow<AlbumRow?>(null)

    /**
     * Emits nothing until a row is chosen; flatMapLatest drops the previous source on each new
     * choice.
     */
    val albumTitleFlow = selectedChoice.filterNotNull().flatMapLatest { choice ->
        when (choice) {
            is AddAlbumItem -> selectedAlbum
            is SnapAlbumItem -> flowOf(
                TargetAlbum(
                    choice.album.id,
                    choice.album.title,
                    choice.album.hidden
                )
            )
        }
    }

    val listItemsFlow =
        combine(selectedChoice, albumListFlow) { choice, albumList ->
            albumList.map { row ->
                row.withSelected(row == choice)
            }
        }

    /**
     * For the add-album row, e.g. bounds 1..30 and an empty name give length 0, so false; a null
     * choice gives false.
     */
    val nextEnabledFlow = selectedChoice.flatMapLatest { choice ->
        when (choice) {
            is AddAlbumItem -> selectedAlbum.map { album ->
                album.name.length in choice.minNameLength..choice.maxNameLength
            }
            else -> flowOf(choice is SnapAlbumItem)
        }
    }.distinctUntilChanged()

}

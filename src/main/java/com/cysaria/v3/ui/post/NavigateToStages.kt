/*
 * Navigates to each stage emitted by observeStages; a newer stage cancels the handling of the
 * previous one.
 */
package com.cysaria.v3.ui.post

import com.shedi.androidkit.navigation.NavigateTo
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CreatePostViewModel.navigateToStages() {
    observeStages().collectLatest {
        navigator.execute(NavigateTo(it))
    }
}

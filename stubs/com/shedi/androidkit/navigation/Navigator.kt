// Stand-in for com.shedi.androidkit.navigation (no public artifact): fragment navigation driven by a
// view model. The view model's Navigator queues commands; the screen collects them while started and
// hands each to its FragmentNavigator, which shows the fragment of a NavigateTo item.
package com.shedi.androidkit.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** A screen that a FragmentNavigator can show; [identifier] is its fragment's tag. */
abstract class FragmentNavigationItem(val identifier: String)

/** Show the fragment of [item] in place of the current one. */
class NavigateTo(val item: FragmentNavigationItem) {
    override fun toString() = "NavigateTo(${item.identifier})"
}

/**
 * Commands for the screen, kept until a collector takes them; each is delivered once.
 */
class Navigator(private val scope: CoroutineScope) {
    private val channel = Channel<Any>(Channel.UNLIMITED)

    val commands: Flow<Any> = channel.receiveAsFlow()

    suspend fun emit(command: Any) {
        channel.send(command)
    }

    fun execute(command: Any) {
        scope.launch { emit(command) }
    }

    fun navigate(command: Any) = execute(command)
}

/**
 * Shows in [containerId] the fragment that [createFragment] makes for each NavigateTo item. An item
 * already shown is left as it is, so a repeated command (or one after recreation) adds nothing.
 */
abstract class FragmentNavigator(
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
) {
    abstract fun createFragment(item: FragmentNavigationItem): Fragment

    open fun navigate(command: Any) {
        if (command !is NavigateTo) return
        val tag = command.item.identifier
        val current = fragmentManager.findFragmentById(containerId)
        if (current != null && current.tag == tag) return
        fragmentManager.beginTransaction()
            .replace(containerId, createFragment(command.item), tag)
            .commitNow()
    }
}

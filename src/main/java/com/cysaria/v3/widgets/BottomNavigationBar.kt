/*
 * Bottom bar of tab icons that switches tabs through a BottomTabController. After inflation, each
 * child icon is indexed by its itemId, and clicking it calls selectTab. Choosing a new id swaps
 * the icons' selected look, then lets tabManager show or create that tab's fragment, hide the
 * others and report the change. Choosing the current id again goes to reselectTabManager.
 */
package com.cysaria.v3.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.ui.BottomTabController

class BottomNavigationBar(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var tabManager: BottomTabController? = null
    var reselectTabManager: BottomTabController? = null

    private val tabViews = SparseArray<BottomNavigationImageView>()
    /**
     * Starts at -1, so the first selectTab call takes the switching branch, and the lookup of the
     * old view finds nothing to deselect.
     */
    private var selectedTabId = -1

    val items: SparseArray<BottomNavigationImageView> get() = tabViews
    val selectedId: Int get() = selectedTabId

    fun selectTab(id: Int) {
        when (id) {
            selectedTabId -> {
                // On a repeated tap, when isNotLoaded(id) is true the tab's fragment gets
                // onReselected; otherwise selectTab(id) is called in the reselect manager's scope.
                reselectTabManager?.run {
                    if (!isNotLoaded(id))
                        selectTab(id)
                    else
                        findFragment(id, true)?.onReselected()
                }
            }

            else -> {
                val tab = tabViews[id]
                val old = tabViews[selectedTabId]
                // Both the selected flag and the badge drawable's active icon change, and
                // invalidateSelf redraws the drawable with the swapped icon.
                old?.apply { isSelected = false }?.let {
                    it.iconDrawable.useActiveIcon = false
                    old.iconDrawable.invalidateSelf()
                }
                tab?.apply { isSelected = true }?.let {
                    it.iconDrawable.useActiveIcon = true
                    tab.iconDrawable.invalidateSelf()
                }
                tabManager?.run {
                    selectedTab = id
                    val isLoaded = isNotLoaded(id)
                    val tag = tagFor(id, isLoaded)
                    val fragment = findFragment(id, isLoaded)
                    val tabs = tabs
                    // When no fragment is found, the factory's provider makes one, and commitNow
                    // adds it under the tab's container so it exists before the visibility pass
                    // below. A missing provider result or a missing container entry throws
                    // instead.
                    if (fragment == null) {
                        val factory = fragmentFactory
                        val newFragment = factory?.provider?.invoke(id)
                        if (factory != null && newFragment != null) {
                            val containerInfo = tabs[id]
                            if (containerInfo != null) {
                                fragmentManager
                                    ?.beginTransaction()
                                    ?.add(containerInfo.containerId, newFragment as Fragment, tag)
                                    ?.apply {
                                        setReorderingAllowed(true)
                                    }
                                    ?.commitNow()
                            } else {
                                throw RuntimeException("For tab ID $id there is no container info")
                            }
                        } else {
                            throw RuntimeException("TabManager doesn't have TabFragmentProvider to create fragments")
                        }
                    } else {
                        val shownFragment = findFragment(id, isLoaded)
                        shownFragment?.onTabShown()
                        tabListener?.listener(shownFragment, 1)
                    }
                    currentTag = tag
                    tabChangeCallback?.callback(id, tag)
                    // Every other tab is hidden, and onTabHidden runs only when setTabVisibility
                    // returns true for that tab. For example, choosing tab 2 of tabs 0, 1 and 2
                    // hides 0 and 1, then shows 2.
                    tabs
                        .filterKeys { it != id }
                        .forEach { (tabId) ->
                            if (setTabVisibility(tabId, false)) {
                                findFragment(tabId, true)?.onTabHidden()
                            }
                        }
                    setTabVisibility(id, true)
                }
                // Updated even when tabManager is null, so the icons and the stored id stay in
                // step.
                selectedTabId = id
            }
        }
    }

    /**
     * Every child must be a BottomNavigationImageView or the cast throws; when two children share
     * an itemId, only the later one stays in tabViews.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val imageView = child as BottomNavigationImageView
            tabViews.put(imageView.itemId, imageView)
            imageView.setOnClickListener {
                selectTab((it as BottomNavigationImageView).itemId)
            }
        }
    }

    companion object {
        const val DEFAULT_TAB_ID = 0
    }
}

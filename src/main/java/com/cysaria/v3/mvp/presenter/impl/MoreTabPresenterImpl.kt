/*
 * Builds the More tab menu from a server menu response and shows it in the view. loadData serves
 * the last built list if it is under a minute old. Otherwise it starts one getMenu request, maps
 * it through buildItemsList and caches the result with its time. The subscription field marks a
 * request in flight. It is cleared when the chain unsubscribes, either after finishing or on
 * detach.
 */
package com.cysaria.v3.mvp.presenter.impl

import app.menu.list.MenuDividerItem
import app.menu.list.MenuHeaderItem
import app.menu.list.MenuIcon
import app.menu.list.MenuLinkItem
import app.menu.list.MenuListEntry
import app.menu.list.ProfileItem
import com.cysaria.data.model.MenuProfile
import com.cysaria.data.model.MenuResponse
import com.cysaria.data.model.MenuSectionIcon
import com.cysaria.data.model.MenuSectionItem
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import app.menu.list.MenuListEntry.MenuItemIconStyle
import com.cysaria.v3.mvp.core.AuthPresenter
import com.cysaria.v3.mvp.core.ErrorObserver
import presenters.MoreTabPresenter
import views.MoreTabView
import rx.Subscription

class MoreTabPresenterImpl(
    authLogic: AuthLogic,
    private val drive2Logic: Drive2Logic,
) : AuthPresenter<MoreTabView>(authLogic), MoreTabPresenter {
    private var subscription: Subscription? = null
    private var menuItems: List<MenuListEntry>? = null
    private var menuCacheTimestamp: Long = 0

    /**
     * The cache counts only if the list is non-empty and younger than 60 s. A list stored at
     * 10_000 ms is served until 69_999 ms and refetched from 70_000 ms. An empty list never
     * counts.
     */
    private fun isCachePresent(): Boolean =
        menuItems?.isNotEmpty() == true && System.currentTimeMillis() - menuCacheTimestamp < 60_000L

    override fun loadData(forceReload: Boolean) {
        if (!forceReload && isCachePresent()) {
            val currentItems = menuItems ?: return
            runViewAction { (view as MoreTabView?)?.showItems(currentItems) }
            return
        }
        // start a new request only when none is running
        if (subscription?.isUnsubscribed != false) {
            subscription = drive2Logic.getMenu()
                .map {
                    buildItemsList(it)
                }
                .doOnUnsubscribe {
                    clearSubscription(this)
                }
                .subscribe(object : ErrorObserver<List<MenuListEntry>>(this) {
                    override fun onNext(t: List<MenuListEntry>) {
                        menuCacheTimestamp = System.currentTimeMillis()
                        menuItems = t
                        runViewAction {
                            (view as MoreTabView?)?.showItems(t)
                        }
                    }
                })
        }
    }

    /**
     * Unsubscribing cancels a pending load, and the doOnUnsubscribe hook also clears the field.
     */
    override fun onBeforeViewDetached() {
        subscription?.unsubscribe()
        subscription = null
        super.onBeforeViewDetached()
    }

    /**
     * Take a profile and two sections of two and one items. This yields eight entries: a blank
     * header, the profile, a header, two Primary items with only the first divided, a header, one
     * Secondary item with no divider, and a closing divider. The 10 is only the starting capacity.
     */
    private fun buildItemsList(menu: MenuResponse): List<MenuListEntry> {
        val itemsList = buildList<MenuListEntry>(10) {
            val profile = menu.profile?.toListItem()
            if (profile != null) {
                this += MenuHeaderItem(null)
                this += profile
            }
            menu.sections.forEachIndexed { sectionIndex, section ->
                this += MenuHeaderItem(section.caption)
                // Items in the first section are Primary and all later ones Secondary; the last
                // item of each section gets no divider.
                section.items.forEachIndexed { itemIndex, item ->
                    this += item.toListItem(
                        iconStyle = if (sectionIndex == 0) {
                            MenuItemIconStyle.Primary
                        } else {
                            MenuItemIconStyle.Secondary
                        },
                        hasDivider = itemIndex < section.items.lastIndex,
                    )
                }
            }
            this += MenuDividerItem
        }
        return itemsList
    }

    /**
     * The avatar uses the type-48 image URI. With no avatar the URL is null and the color falls
     * back to 0.
     */
    private fun MenuProfile.toListItem(): ProfileItem =
        ProfileItem(
            url = url,
            name = realName,
            nickname = name,
            avatarUrl = avatar?.getImageUriByType(48)?.toString(),
            thumbnailColor = avatar?.thumbnailColor ?: 0,
        )

    private fun MenuSectionItem.toListItem(iconStyle: MenuItemIconStyle, hasDivider: Boolean): MenuLinkItem =
        MenuLinkItem(
            title = caption,
            url = link?.let {
                // Drops one leading slash, so "/foo" becomes "foo"; a null link becomes an empty
                // string.
                if (it.startsWith("/")) {
                    it.substring(1)
                } else {
                    it
                }
            } ?: "",
            icon = icon?.toListItem(iconStyle),
            bubbleText = bubble,
            isMarked = isMarked ?: false,
            allowTruncate = allowTruncate ?: false,
            withDivider = hasDivider,
        )

    /**
     * Icons can be tinted unless the response sets colorizable to false.
     */
    private fun MenuSectionIcon.toListItem(iconStyle: MenuItemIconStyle) =
        MenuIcon(
            name = name,
            url = url,
            canTint = colorizable ?: true,
            style = iconStyle,
        )

    companion object {
        /** Drops the finished menu load so the next loadData starts a new one. */
        @JvmStatic
        fun clearSubscription(presenter: MoreTabPresenterImpl) {
            presenter.subscription = null
        }
    }
}

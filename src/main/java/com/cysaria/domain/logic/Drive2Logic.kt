/*
 * Declares the app-level contract for start-up initialisation, preloader lookup, menu and gallery
 * data, and the chat list, with the asynchronous calls returning RxJava Observables.
 */
package com.cysaria.domain.logic

import com.cysaria.data.model.MenuResponse
import com.cysaria.domain.model.Partner
import com.cysaria.v3.model.GalleryContent
import rx.Observable

interface Drive2Logic {

    fun updatePreloaders()

    /**
     * Callers may omit force, which then defaults to false.
     */
    fun updateInit(force : Boolean = false) : Observable<Boolean>

    fun performLocalInit() : Observable<Boolean>

    fun getUnreadPartnersUpdate() : Observable<Pair<List<Long>, List<Long>>>

    fun getMenu(): Observable<MenuResponse>

    fun getPreLoaderForUrl(url: String, useBuiltinIfAvailable : Boolean) : String?

    fun getGalleryContent(url: String, errorColor: Int) : GalleryContent

    fun updateUnreadMessage(partnerId: Long, lastMessage: String, timestamp: Long, timestampText: String)

    fun getChats(): Observable<List<Partner>>

    fun hideChat(partnerId: Long) : Observable<Boolean>
}

package com.cysaria.v3.ui.post.body

import com.cysaria.domain.logic.PublishLogic
import javax.inject.Provider

/** Hands the editor screens the app's publish logic. */
class PublishLogicFactory(private val publishLogic: Provider<out PublishLogic>) : Provider<PublishLogic> {
    override fun get(): PublishLogic = publishLogic.get()
}

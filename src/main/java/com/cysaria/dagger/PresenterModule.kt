/*
 * Binds each presenter interface to its Impl class, and Dagger builds the Impl through its
 * injectable constructor. Every binding is @Reusable, so Dagger may cache and return an earlier
 * presenter but does not guarantee one shared instance. Code that depends on presenter state
 * persisting, or on getting a fresh presenter, cannot rely on either behavior from this module.
 */
package com.cysaria.dagger

import com.cysaria.v3.mvp.presenter.impl.ChatPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.ChatsTabPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.CustomUrlPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.FeedTabPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.HomeTabPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.MoreTabPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.NotificationsTabPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.StartupPresenterImpl

import dagger.Module
import dagger.Provides
import dagger.Reusable

import presenters.ChatPresenter
import presenters.ChatsPresenter
import presenters.CustomUrlPresenter
import presenters.FeedTabPresenter
import presenters.HomeTabPresenter
import presenters.MoreTabPresenter
import presenters.NotificationsTabPresenter
import presenters.StartupPresenter

@Module
class PresenterModule {

    @Reusable
    @Provides
    fun provideStartupPresenter(impl: StartupPresenterImpl): StartupPresenter {
        return impl
    }

    @Reusable
    @Provides
    fun provideHomeTabPresenter(impl: HomeTabPresenterImpl): HomeTabPresenter {
        return impl
    }

    @Reusable
    @Provides
    fun provideFeedTabPresenter(impl: FeedTabPresenterImpl): FeedTabPresenter {
        return impl
    }

    /**
     * The ChatsPresenter interface, whose name has no Tab, is bound to ChatsTabPresenterImpl.
     */
    @Reusable
    @Provides
    fun provideChatTabPresenter(impl: ChatsTabPresenterImpl): ChatsPresenter {
        return impl
    }

    @Reusable
    @Provides
    fun provideNotificationTabPresenter(impl: NotificationsTabPresenterImpl): NotificationsTabPresenter {
        return impl
    }

    @Reusable
    @Provides
    fun provideMoreTabPresenter(impl: MoreTabPresenterImpl): MoreTabPresenter {
        return impl
    }

    /**
     * ChatPresenter is a different interface from ChatsPresenter above, with its own Impl class.
     */
    @Reusable
    @Provides
    fun provideChatPresenter(impl: ChatPresenterImpl): ChatPresenter {
        return impl
    }

    /**
     * Like the other bindings, it is resolved through CustomUrlPresenterImpl's injectable
     * constructor.
     */
    @Reusable
    @Provides
    fun provideCustomUrlPresenter(impl: CustomUrlPresenterImpl): CustomUrlPresenter {
        return impl
    }

}

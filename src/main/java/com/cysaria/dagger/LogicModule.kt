/*
 * Maps each domain logic interface to its Impl class. Dagger builds the Impl through its
 * injectable constructor, and the provider returns it unchanged. No provider here is scoped or
 * @Reusable, so each injection point gets a new Impl unless the Impl class carries a scope of its
 * own.
 */
package com.cysaria.dagger

import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.ChatLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.logic.LoggingLogic
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.SearchLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.logic.impl.AuthLogicImpl
import com.cysaria.domain.logic.impl.ChatLogicImpl
import com.cysaria.domain.logic.impl.Drive2LogicImpl
import com.cysaria.domain.logic.impl.LoggingLogicImpl
import com.cysaria.domain.logic.impl.PublishLogicImpl
import com.cysaria.domain.logic.impl.SearchLogicImpl
import com.cysaria.domain.logic.impl.UpdateLogicImpl

import dagger.Module
import dagger.Provides

@Module
class LogicModule {
    @Provides
    fun provideAuthLogic(impl: AuthLogicImpl): AuthLogic {
        return impl
    }

    /**
     * ChatLogic, which ReplyBroadcastReceiver injects, resolves here to ChatLogicImpl.
     */
    @Provides
    fun provideChatLogic(impl: ChatLogicImpl): ChatLogic {
        return impl
    }

    @Provides
    fun provideLoggingLogic(impl: LoggingLogicImpl): LoggingLogic {
        return impl
    }

    /**
     * Drive2Logic is a separate binding from the Drive2Api interface that NetModule binds.
     */
    @Provides
    fun provideDrive2Logic(impl: Drive2LogicImpl): Drive2Logic {
        return impl
    }

    @Provides
    fun providePublishLogic(impl: PublishLogicImpl): PublishLogic {
        return impl
    }

    @Provides
    fun provideUpdateLogic(impl: UpdateLogicImpl): UpdateLogic {
        return impl
    }

    @Provides
    fun provideSearchLogic(impl: SearchLogicImpl): SearchLogic {
        return impl
    }

}

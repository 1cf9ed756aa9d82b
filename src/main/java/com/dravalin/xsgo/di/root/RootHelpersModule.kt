/*
 * Registers app-wide helpers for logging, job scheduling, notifications and remote messages, plus
 * an encryptor reserved for the LogEncryptor name. The logger and scheduler come from small
 * providers that inject the configuration or the app Context. The other bindings map interfaces
 * straight to implementations. Each binding yields one instance per scope.
 */
package com.dravalin.xsgo.di.root

import android.content.Context
import com.dravalin.share.api.LoggerFactory
import com.dravalin.share.api.LoggerImpl
import com.dravalin.share.crypto.Encryptor
import com.dravalin.share.crypto.EncryptorImpl
import com.dravalin.share.scheduling.JobScheduler
import com.dravalin.share.scheduling.SchedulerImpl
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.di.scopes.LogEncryptor
import com.dravalin.xsgo.side_interactors.RemoteMessagesInteractor
import com.dravalin.xsgo.side_interactors.RemoteMessagesInteractorImpl
import com.dravalin.xsgo.side_interactors.notifications.NotificationHelper
import com.dravalin.xsgo.side_interactors.notifications.NotificationHelperImpl
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class RootHelpersModule : Module() {

    init {
        // LoggerFactory requests receive LoggerImpl, which is configured from AppConfiguration.
        bind(LoggerFactory::class.java).toProvider(LoggerProvider::class.java).providesSingletonInScope()

        bind(JobScheduler::class.java).toProvider(SchedulerProvider::class.java).providesSingletonInScope()

        // The EncryptorImpl is created eagerly when the module is constructed. Only injection
        // points qualified with @LogEncryptor, such as ValidatorStorageProvider, reach it, and an
        // unqualified Encryptor request does not match this binding.
        bind(Encryptor::class.java)
            .withName(LogEncryptor::class.java).toInstance(EncryptorImpl())

        bind(NotificationHelper::class.java).to(NotificationHelperImpl::class.java).singletonInScope()

        bind(RemoteMessagesInteractor::class.java).to(RemoteMessagesInteractorImpl::class.java).singletonInScope()
    }

    class LoggerProvider @Inject constructor(
        private val conf: AppConfiguration
    ) : Provider<LoggerFactory> {

        override fun get(): LoggerFactory = LoggerImpl(conf)
    }

    class SchedulerProvider @Inject constructor(
        @ForApp private val ctx: Context
    ) : Provider<JobScheduler> {

        override fun get(): JobScheduler = SchedulerImpl(ctx)
    }
}

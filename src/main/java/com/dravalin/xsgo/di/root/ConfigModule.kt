/*
 * Binds the app configuration and remote config interfaces to their implementations. Each binding
 * keeps one instance per scope that installs this module, so every injector in that scope shares
 * it.
 */
package com.dravalin.xsgo.di.root

import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.config.AppConfigurationImpl
import com.dravalin.xsgo.config.RemoteConfig
import com.dravalin.xsgo.config.RemoteConstants
import toothpick.config.Module

class ConfigModule : Module() {
    init {
        bind(AppConfiguration::class.java).to(AppConfigurationImpl::class.java).singletonInScope()

        bind(RemoteConfig::class.java).to(RemoteConstants::class.java).singletonInScope()
    }
}

/*
 * Creates one Cicerone and binds its router and navigator holder as instances, so commands sent
 * through ScreenNavigator reach whichever navigator is set on the holder.
 */
package com.dravalin.xsgo.di.app

import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * The app's router (ScreenNavigator) and the holder its activities set their navigator on, both
 * from one Cicerone.
 */
class CiceroneModule : Module() {

    init {
        val cicerone = Cicerone.create(ScreenNavigator())
        bind(ScreenNavigator::class.java).toInstance(cicerone.router)
        bind(NavigatorHolder::class.java).toInstance(cicerone.navigatorHolder)
    }
}

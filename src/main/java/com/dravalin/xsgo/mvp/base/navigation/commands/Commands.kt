/*
 * These are aliases only, so code using the navigation.commands package gets the same classes as
 * mvp.base.command.
 */
package com.dravalin.xsgo.mvp.base.navigation.commands

/** The navigation commands live in mvp.base.command; these names point there. */
typealias MarketCommand = com.dravalin.xsgo.mvp.base.command.MarketCommand
typealias ShareCommand = com.dravalin.xsgo.mvp.base.command.ShareCommand

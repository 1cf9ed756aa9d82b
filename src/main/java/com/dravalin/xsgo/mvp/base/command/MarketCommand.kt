/*
 * A Cicerone navigation command with an optional package name, which defaults to null.
 */
package com.dravalin.xsgo.mvp.base.command

import ru.terrakok.cicerone.commands.Command

data class MarketCommand(val pkg: String? = null) : Command

/*
 * A Cicerone navigation command that carries share text and an Int label, both required.
 */
package com.dravalin.xsgo.mvp.base.command

import ru.terrakok.cicerone.commands.Command

data class ShareCommand(val text: String, val label: Int) : Command

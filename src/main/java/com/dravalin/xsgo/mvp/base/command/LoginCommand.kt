/*
 * A Cicerone navigation command with no fields; its type alone is the message.
 */
package com.dravalin.xsgo.mvp.base.command

import ru.terrakok.cicerone.commands.Command

class LoginCommand : Command

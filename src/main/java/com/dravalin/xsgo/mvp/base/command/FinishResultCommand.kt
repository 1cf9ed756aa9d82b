/*
 * A Cicerone navigation command with an optional result code, success or cancel, and optional
 * NavData.
 */
package com.dravalin.xsgo.mvp.base.command

import ru.terrakok.cicerone.commands.Command
import com.dravalin.xsgo.mvp.base.NavData

data class FinishResultCommand(val resultCode: ResultCode?, val data: NavData?) : Command {

    enum class ResultCode {
        SUCCESS,
        CANCEL
    }

}

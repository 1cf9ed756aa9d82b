package com.dravalin.xsgo.mvp.base.command

import b.a.a.b.c
import com.dravalin.xsgo.mvp.base.NavData

/**
 * Both fields may be null; equality compares resultCode and data.
 */
data class FinishResultCommand(val resultCode: ResultCode?, val data: NavData?) : c {

    enum class ResultCode {
        SUCCESS,
        CANCEL
    }

}

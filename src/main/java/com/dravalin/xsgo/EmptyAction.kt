package com.dravalin.xsgo

import io.reactivex.functions.Action

/**
 * Completion handler that does nothing, for streams where only errors matter.
 */
internal object EmptyAction : Action {
    @Throws(Exception::class)
    override fun run() {
        //intentionally empty
    }
}

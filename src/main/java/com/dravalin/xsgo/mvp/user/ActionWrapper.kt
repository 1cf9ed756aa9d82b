/*
 * Adapts a Kotlin no-argument lambda to RxJava's Action by calling it from run.
 */
package com.dravalin.xsgo.mvp.user

import io.reactivex.functions.Action

private class ActionWrapper(private val function: () -> Unit) : Action {
    override fun run() = function()
}

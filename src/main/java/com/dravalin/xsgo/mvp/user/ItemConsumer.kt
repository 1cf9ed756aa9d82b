/*
 * Adapts a Kotlin one-argument lambda to RxJava's Consumer, passing each accepted item straight to
 * it.
 */
package com.dravalin.xsgo.mvp.user

import io.reactivex.functions.Consumer

private class ItemConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) = function(t)
}

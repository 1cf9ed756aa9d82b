/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding every accepted value.
 */
package com.dravalin.xsgo.mvp.main

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        callback(t)
    }
}

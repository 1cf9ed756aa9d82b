package com.dravalin.xsgo.mvp.top

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx [Consumer]
 */
internal class ConsumerWrapper(private val callback: (Any?) -> Unit) : Consumer<Any> {
    /**
     * Each value from Rx is passed to the callback unchanged.
     */
    override fun accept(t: Any) {
        callback(t)
    }
}

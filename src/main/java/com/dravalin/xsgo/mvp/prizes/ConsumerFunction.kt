/*
 * Adapts a Kotlin lambda to RxJava's Consumer by calling it on each accept.
 */
package com.dravalin.xsgo.mvp.prizes

import io.reactivex.functions.Consumer

internal class ConsumerFunction<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action(t)
    }
}

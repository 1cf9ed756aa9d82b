/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's result.
 */
package com.dravalin.xsgo.mvp.play

private class FunctionConsumer internal constructor(private val function: (Any?)->Any?) : io.reactivex.functions.Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        function.invoke(t)
    }
}

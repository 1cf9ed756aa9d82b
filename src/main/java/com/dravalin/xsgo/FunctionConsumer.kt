package com.dravalin.xsgo

internal class FunctionConsumer(private val function: (Throwable) -> Unit) :
    io.reactivex.functions.Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(o: Throwable?) {
        // RxJava never delivers a null error, so the assertion holds.
        function(o!!)
    }
}

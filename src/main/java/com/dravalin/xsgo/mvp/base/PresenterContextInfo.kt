/*
 * Holds a screen's optional NavData; getData returns it unchecked-cast to the caller's type.
 */
package com.dravalin.xsgo.mvp.base

data class PresenterContextInfo(
    @get:JvmName("getNavData") val data: NavData?

) {

    @Suppress("UNCHECKED_CAST")
    fun <T : NavData> getData(): T {
        return data as T
    }
}

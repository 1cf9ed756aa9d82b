/*
 * Builds PresenterContextInfo from the activity's launch intent, reading the parcelable extra
 * named INPUT_NAV_DATA; each get() makes a new instance.
 */
package com.dravalin.xsgo.mvp.base

import javax.inject.Inject
import javax.inject.Provider

class ActPresenterContextInfoProvider @Inject constructor(private val act: BaseActivity) : Provider<PresenterContextInfo> {

    override fun get(): PresenterContextInfo = createPresenterContext()

    fun createPresenterContext(): PresenterContextInfo {
        return PresenterContextInfo(act.intent.getParcelableExtra("INPUT_NAV_DATA"))
    }
}

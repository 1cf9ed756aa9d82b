/*
 * Builds PresenterContextInfo from the injected fragment's arguments, using the Parcelable stored
 * under INPUT_NAV_DATA; missing arguments or a missing key give null data.
 */
package com.dravalin.xsgo.mvp.base

import android.os.Parcelable
import android.support.v4.app.Fragment
import javax.inject.Inject
import javax.inject.Provider

class FragPresenterContextInfoProvider @Inject constructor(
    private val frag: Fragment
) : Provider<PresenterContextInfo> {

    override fun get() = getContextInfo()

    fun getContextInfo(): PresenterContextInfo {
        return PresenterContextInfo(frag.arguments?.getParcelable<Parcelable>("INPUT_NAV_DATA") as NavData?)
    }
}

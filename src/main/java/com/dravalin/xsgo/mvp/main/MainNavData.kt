/*
 * Carries two flags for the main screen and passes them through a Parcel as ints, 1 for true and 0
 * for false.
 */
package com.dravalin.xsgo.mvp.main

import android.os.Parcel
import android.os.Parcelable
import com.dravalin.xsgo.mvp.base.NavData

data class MainNavData(val hasScreens: Boolean,
                       val fromLogin: Boolean) : NavData {

    /**
     * Reads in the same order writeToParcel writes, and any non-zero int counts as true.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readInt() != 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hasScreens) 1 else 0)
        dest.writeInt(if (fromLogin) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MainNavData> {

            override fun createFromParcel(source: Parcel) = MainNavData(source)

            override fun newArray(size: Int) = arrayOfNulls<MainNavData>(size)
        }
    }
}

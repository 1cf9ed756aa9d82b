/*
 * Parcelable base that fixes describeContents to zero for implementations.
 */
package com.dravalin.share.model

import android.os.Parcelable

/**
 * Data passed between screens. Implementations write their fields in writeToParcel and give a
 * CREATOR.
 */
interface Identifiable : Parcelable {
    override fun describeContents(): Int = 0
}

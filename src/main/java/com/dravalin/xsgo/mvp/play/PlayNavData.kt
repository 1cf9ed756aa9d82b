/*
 * Carries one case's type, name, icon, price, key count and quest flag as Parcelable navigation
 * data. It is built from a CaseType, written to and restored from a Parcel field by field, and
 * turned back into a CaseType by toCaseDto.
 */
package com.dravalin.xsgo.mvp.play

import android.os.Parcel
import android.os.Parcelable
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.mvp.base.NavData

data class PlayNavData(val caseType: String,
                  val caseName: String,
                  val caseIcon: String,
                  val casePrice: Float,
                  val caseKeysCount: Int,
                  val hasQuestForKey: Boolean) : NavData {

    /**
     * Fields must be read in exactly the order writeToParcel writes them. The flag comes back from
     * an int, where any nonzero value means true.
     */
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readFloat(),
            source.readInt(),
            source.readInt() != 0)

    constructor(caseType: CaseType) : this(
            caseType.caseType,
            caseType.name,
            caseType.iconUrl,
            caseType.price,
            caseType.keysCount,
            caseType.hasQuestsForKey
    )

    /**
     * The price goes back multiplied by 100 and rounded to whole cents: 0.29 becomes 29.
     */
    fun toCaseDto(): CaseType = CaseType(
            caseType,
            Math.round(casePrice * 100),
            caseIcon,
            caseName,
            caseKeysCount,
            hasQuestForKey
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(caseType)
        writeString(caseName)
        writeString(caseIcon)
        writeFloat(casePrice)
        writeInt(caseKeysCount)
        // The flag travels as an int, with 1 for true and 0 for false.
        writeInt((if (hasQuestForKey) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayNavData> = object : Parcelable.Creator<PlayNavData> {
            override fun createFromParcel(source: Parcel): PlayNavData {
                return PlayNavData(source)
            }

            override fun newArray(size: Int): Array<PlayNavData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

package com.torvenix.pellanix.appcenter.data.bean.homepage

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A tab of an indicator (ranking or category); subTab holds its own tabs. Parcelable because the
 * category page passes it to GameClassifyFragment in its arguments.
 */
class BmIndicatorChildEntity() : Serializable, Parcelable {
    var name: String? = null
    var icon: String? = null
    /** The data set of the tab's games and its list filter (a ranking tab's list). */
    var dataId: Int = 0
    var filter: String? = null
    var subTab: List<BmIndicatorChildEntity>? = null

    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        icon = parcel.readString()
        dataId = parcel.readInt()
        filter = parcel.readString()
        subTab = parcel.createTypedArrayList(CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(dataId)
        parcel.writeString(filter)
        parcel.writeTypedList(subTab)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BmIndicatorChildEntity> = object : Parcelable.Creator<BmIndicatorChildEntity> {
            override fun createFromParcel(parcel: Parcel): BmIndicatorChildEntity = BmIndicatorChildEntity(parcel)
            override fun newArray(size: Int): Array<BmIndicatorChildEntity?> = arrayOfNulls(size)
        }
    }
}

/*
 * Carries a member's expiry flag, VIP flag and name, and start and end date strings, and moves
 * them through an Android Parcel. writeToParcel writes the five fields in a fixed order and
 * MemberInfoCreator reads them back in that same order, so a change on one side must be mirrored
 * on the other.
 */
package com.qb.zjz.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.qb.zjz.module.base.BaseEntity

class MemberInfo(
    val isExpired: Boolean,
    val vipFlag: String?,
    val vipFlagName: String?,
    val startDateTime: String?,
    val endDateTime: String?
) : BaseEntity(), Parcelable {
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int ) {
        // The Boolean goes in as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeString(vipFlag)
        parcel.writeString(vipFlagName)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
    }

    class MemberInfoCreator : Parcelable.Creator<MemberInfo> {
        override fun createFromParcel(parcel: Parcel): MemberInfo = MemberInfo(
            isExpired = parcel.readInt() != 0,
            vipFlag = parcel.readString(),
            vipFlagName = parcel.readString(),
            startDateTime = parcel.readString(),
            endDateTime = parcel.readString()
        )

        override fun newArray(size: Int): Array<MemberInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberInfo> = MemberInfoCreator()
    }
}

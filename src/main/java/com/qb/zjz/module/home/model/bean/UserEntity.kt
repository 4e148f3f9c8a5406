/*
 * Holds a user's id, account id, nickname, head image, token, new-user value and optional
 * membership, and serializes them through a Parcel. writeToParcel and UserEntityCreator must agree
 * on field order, and the nested MemberInfo is written inline after a presence marker, using
 * MemberInfo's own write method and its CREATOR to read it back.
 */
package com.qb.zjz.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.qb.zjz.module.base.BaseEntity

data class UserEntity(
    val id: Int,
    val accountUniqueId: String?,
    val nickName: String?,
    val headImage: String?,
    val token: String?,
    val newUser: Int,
    val memberInfo: MemberInfo?,
) : BaseEntity(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(accountUniqueId)
        parcel.writeString(nickName)
        parcel.writeString(headImage)
        parcel.writeString(token)
        parcel.writeInt(newUser)
        // A leading int marks whether membership follows: 0 means null and nothing more is
        // written, and 1 means MemberInfo's five fields come next. The reader checks this int
        // first, so dropping it would shift every later read.
        if (memberInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            memberInfo.writeToParcel(parcel, flags)
        }
    }

    class UserEntityCreator : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(
                id = parcel.readInt(),
                accountUniqueId = parcel.readString(),
                nickName = parcel.readString(),
                headImage = parcel.readString(),
                token = parcel.readString(),
                newUser = parcel.readInt(),
                memberInfo = if (parcel.readInt() == 0) null else MemberInfo.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEntity> = UserEntityCreator()
    }
}

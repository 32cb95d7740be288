/*
 * Wraps a card-list response (status code, message and an optional list payload) so it can travel
 * inside an Android Parcel. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them (code, msg, a presence flag, then the nested data), so the two must change together.
 */
package com.lanlaren.app.model.card

import android.os.Parcel
import android.os.Parcelable
import com.lanlaren.app.model.JsonBean

/**
 * 卡列表
 */
@JsonBean
data class RocCardListBean(
    val code: Int,
    val msg: String,
    val data: RocCardListData?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else RocCardListData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(msg)
        // A lone 0 marks null data; a 1 is followed by RocCardListData's own fields, which the
        // constructor reads only after seeing that flag.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RocCardListBean> {
        override fun createFromParcel(parcel: Parcel): RocCardListBean {
            return RocCardListBean(parcel)
        }

        override fun newArray(size: Int): Array<RocCardListBean?> {
            return arrayOfNulls(size)
        }
    }
}

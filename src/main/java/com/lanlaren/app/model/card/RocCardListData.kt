/*
 * Holds an optional list of card items and flattens it into a Parcel as a presence flag, then an
 * item count, then each item in order. The Parcel constructor reads back that same layout, so both
 * sides must stay in step.
 */
package com.lanlaren.app.model.card

import android.os.Parcel
import android.os.Parcelable
import com.lanlaren.app.model.JsonBean

/**
 * 卡列表
 */
@JsonBean
data class RocCardListData(
    val cards: List<RocCardListItem>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.let {
            // The count read first sets the list size. A written count of 3, for example, makes
            // List call createFromParcel three times, and each call reads one item's fields from
            // the shared parcel position.
            List(parcel.readInt()) { _ ->
                RocCardListItem.CREATOR.createFromParcel(it)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cards.size)
            for (item in cards) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RocCardListData> {
        override fun createFromParcel(parcel: Parcel): RocCardListData {
            return RocCardListData(parcel)
        }

        override fun newArray(size: Int): Array<RocCardListData?> {
            return arrayOfNulls(size)
        }
    }
}

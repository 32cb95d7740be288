/*
 * Holds a button's enabled flag and label, and flattens them into an Android Parcel and back.
 */
package com.lanlaren.app.model.card

import android.os.Parcel
import android.os.Parcelable
import com.lanlaren.app.model.JsonBean

@JsonBean
data class ApplyButton(
    val enabled: Int?,
    val text: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a 0 marker for a null enabled, else 1 then the value; createFromParcel reads the
        // fields back in this same order.
        if (enabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(enabled)
        }
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApplyButton> {
            override fun createFromParcel(parcel: Parcel) = ApplyButton(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int) = arrayOfNulls<ApplyButton>(size)
        }
    }
}

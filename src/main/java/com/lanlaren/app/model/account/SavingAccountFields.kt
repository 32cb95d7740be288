/*
 * Holds an immutable labelled field with bold and colon flags that can be written to a Parcel. The
 * write order in writeToParcel must match the Parcel constructor's read order: field, value, bold,
 * colon, label.
 */
package com.lanlaren.app.model.account

import android.os.Parcel
import android.os.Parcelable
import com.lanlaren.app.model.JsonBean

@JsonBean
data class SavingAccountFields(
    val field: String, val value: String, val bold: Boolean, val colon: Boolean, val label: String
) : Parcelable {
    /**
     * Any nonzero int reads back as true, and a null string makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(field)
        writeString(value)
        // Each Boolean is written as 1 or 0, which the constructor reads back.
        writeInt(if (bold) 1 else 0)
        writeInt(if (colon) 1 else 0)
        writeString(label)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SavingAccountFields> {
        override fun createFromParcel(parcel: Parcel) = SavingAccountFields(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SavingAccountFields>(size)
    }
}

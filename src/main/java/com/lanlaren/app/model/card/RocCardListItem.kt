/*
 * Holds one card entry decoded from JSON and lets it travel between Android components inside a
 * Parcel. writeToParcel flattens the fields in declaration order, and Creator.createFromParcel
 * rebuilds them in that same order. Adding, removing or reordering a field must therefore change
 * both sides together. The nested apply_button is written through its own writeToParcel and read
 * back through ApplyButton.CREATOR.
 */
package com.lanlaren.app.model.card

import android.os.Parcel
import android.os.Parcelable
import com.lanlaren.app.model.JsonBean

@JsonBean
data class RocCardListItem(
    val status: String?,
    val virtual_physical: String?,
    val virtual_physical_dis: String?,
    val icon: String?,
    val summary_title: String?,
    val summary_content: String?,
    val card_payment: String?,
    val expiry: String?,
    val holder: String?,
    val card_id: String?,
    val card_no: String?,
    val customer_hash_id: String?,
    val unmask_card_no: String?,
    val card_hash_id: String?,
    val apply_button: ApplyButton?,
    val category : String?,
    val html_content: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RocCardListItem> = Creator()
    }

    class Creator : Parcelable.Creator<RocCardListItem> {
        // Reads the fields in the same order writeToParcel writes them; apply_button is preceded by a presence flag
        override fun createFromParcel(parcel: Parcel): RocCardListItem = RocCardListItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { ApplyButton.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString())

        /**
         * Returns an array of the requested size filled with nulls, leaving callers to fill the
         * slots.
         */
        override fun newArray(size: Int): Array<RocCardListItem?> = arrayOfNulls(size)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents()= 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(virtual_physical)
        dest.writeString(virtual_physical_dis)
        dest.writeString(icon)
        dest.writeString(summary_title)
        dest.writeString(summary_content)
        dest.writeString(card_payment)
        dest.writeString(expiry)
        dest.writeString(holder)
        dest.writeString(card_id)
        dest.writeString(card_no)
        dest.writeString(customer_hash_id)
        dest.writeString(unmask_card_no)
        dest.writeString(card_hash_id)
        // A null apply_button writes only the flag 0, so the reader skips ApplyButton entirely;
        // otherwise 1 is followed by the button's own fields.
        if (apply_button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            apply_button.writeToParcel(dest, flags)
        }
        dest.writeString(category)
        dest.writeString(html_content)
    }
}

package unnamed

import android.widget.ImageView

/** The icon of a money movement by its type: 2 an exchange between currencies, others a transfer. */
object TransactionImages {
    @JvmStatic
    fun setTypeImage(imageView: ImageView, type: Int) {
        imageView.setImageResource(if (type == 2) DrawableIds.transfer_exchange else DrawableIds.nimucard_transfer)
    }
}

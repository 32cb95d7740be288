package unnamed

/** One button of the card list's action grid: the action's code, its icon and its title. */
data class CardActionItem(val type: String, val iconRes: Int, val titleRes: Int)

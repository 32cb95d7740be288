package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

/**
 * Applies Modifier.zIndex with the given [zIndex] to this modifier.
 */
fun Modifier.withZIndex(zIndex: Float): Modifier = this.zIndex(zIndex)

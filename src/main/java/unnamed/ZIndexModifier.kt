package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement

/**
 * Applies a [ZIndexElement] with the given [zIndex] to this modifier.
 */
fun Modifier.withZIndex(zIndex: Float): Modifier = this.then(ZIndexElement(zIndex))

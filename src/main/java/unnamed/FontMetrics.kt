/*
 * Text height from integer font metrics: descent minus ascent, where ascent is negative.
 */
package unnamed

import android.graphics.Paint

fun Paint.FontMetricsInt.fontHeight() = descent - ascent

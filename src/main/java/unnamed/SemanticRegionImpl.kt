/*
 * Implements SemanticRegion over an android.graphics.Region, mapping intersect, subtract and set
 * onto Region operations that change region in place.
 */
package unnamed

import android.graphics.Region

class SemanticRegionImpl : SemanticRegion {
    val region = Region()

    /**
     * Replaces this region with its intersection with the other region and returns true if the
     * result is non-empty. The cast throws for any other SemanticRegion implementation.
     */
    override fun intersects(region: SemanticRegion): Boolean =
        this.region.op(
            (region as SemanticRegionImpl).region,
            Region.Op.INTERSECT
        )

    /**
     * Returns true if anything is left after rect is removed.
     */
    override fun subtractRect(rect: IntRect): Boolean =
        region.op(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
            Region.Op.DIFFERENCE
        )

    override fun setRect(rect: IntRect) {
        region.set(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom
        )
    }

    override fun getBounds(): IntRect = region.bounds.toIntRect()

    override fun isEmpty(): Boolean = region.isEmpty
}

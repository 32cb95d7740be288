/*
 * Supplies the axis-specific geometry of a carousel layout. The static factories build one of two
 * anonymous subclasses around a CarouselLayoutManager, and these answer size and boundary queries
 * from that manager and place or shift child views along one axis. The horizontal variant
 * (orientation 0) works on left and right edges and places every child in the same band below the
 * start padding. The vertical variant (orientation 1) mirrors this on top and bottom edges.
 * Callers choose a variant through create and then use only the abstract methods, so the layout
 * code does not depend on the axis. adjustOverlap and clampChildBounds change their RectF
 * arguments in place, while createMaskRect returns a new rect.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public abstract class CarouselOrientationStrategy {
   /**
    * Orientation code given by the factory: 0 for horizontal, 1 for vertical. It never changes
    * after construction.
    */
   public final int orientation;

   public static CarouselOrientationStrategy createHorizontal(final CarouselLayoutManager layoutManager) {
      return new CarouselOrientationStrategy(0) {
         // Cross-axis extent of the child: layoutManager.W for the view plus the top and bottom
         // margins. layoutChild uses this as the child's height.
         public int getMarginedSize(View child) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.q)child.getLayoutParams();
            return layoutManager.W(child) + layoutParams.topMargin + layoutParams.bottomMargin;
         }

         @Override
         public int getAvailableSize() {
            // This is b0() minus h0(). The vertical variant returns b0() alone, so only this
            // variant subtracts h0().
            return layoutManager.b0() - layoutManager.h0();
         }

         @Override
         public int getTotalSize() {
            return layoutManager.s0();
         }

         @Override
         public int getStartPadding() {
            return layoutManager.k0();
         }

         @Override
         public void layoutChild(View child, int start, int end) {
            // The cross-axis span starts at the start padding and extends by the margined size,
            // whatever the main-axis position. For example, padding 8 and margined size 100 give 8
            // to 108, while start and end give the horizontal span.
            int childBottom = this.getStartPadding() + this.getMarginedSize(child);
            layoutManager.D0(child, start, this.getStartPadding(), end, childBottom);
         }

         @Override
         public RectF createMaskRect(float maskHeight, float maskWidth, float topMaskBoundary, float leftMaskBoundary) {
            // Trims only the left and right sides by leftMaskBoundary and keeps the full height
            // from 0 to maskHeight. topMaskBoundary is ignored. For example, width 300 and
            // boundary 40 give left 40 and right 260.
            return new RectF(leftMaskBoundary, 0.0F, maskWidth - leftMaskBoundary, maskHeight);
         }

         @Override
         public void adjustOverlap(RectF child, RectF neighbor, RectF focal) {
            float overlap;
            // If the neighbor straddles the focal left edge, the left edges of both child and
            // neighbor move right by the overhang. For example, neighbor.left 10 and focal.left 30
            // shift both by 20.
            if (neighbor.left < focal.left && neighbor.right > focal.left) {
               overlap = focal.left - neighbor.left;
               child.left += overlap;
               neighbor.left += overlap;
            }

            // If the neighbor straddles the focal right edge, both right edges pull in by the
            // overhang. The Math.max keeps each right edge at or beyond its own left edge, so no
            // width goes negative.
            if (neighbor.right > focal.right && neighbor.left < focal.right) {
               overlap = neighbor.right - focal.right;
               child.right = Math.max(child.right - overlap, child.left);
               neighbor.right = Math.max(neighbor.right - overlap, neighbor.left);
            }

         }

         @Override
         public void offsetChild(View child, Rect itemBounds, float interpolatedProgress, float targetMaskStart) {
            int currentMaskStart = itemBounds.left;
            // The shift moves the child from its current mask start plus progress to the target,
            // and the cast truncates toward zero. For example, target 50, left 20 and progress
            // 10.5 give 19.5, which becomes an offset of 19.
            int offset = (int)(targetMaskStart - ((float)currentMaskStart + interpolatedProgress));
            child.offsetLeftAndRight(offset);
         }

         @Override
         public void clampChildBounds(RectF child, RectF prevBounds, RectF nextBounds) {
            float left;
            // When the previous bounds end at or before the next bounds begin, the right edge is
            // floored and pulled in one more pixel. Left is then capped at the new right edge. For
            // example, right 100.7 becomes 99.
            if (prevBounds.right <= nextBounds.left) {
               left = (float)Math.floor((double)child.right) - 1.0F;
               child.right = left;
               child.left = Math.min(child.left, left);
            }

            // In the reverse order, the left edge is ceiled and pushed one more pixel out, and
            // right is raised to at least the new left edge. For example, left 20.2 becomes 22.
            if (prevBounds.left >= nextBounds.right) {
               left = (float)Math.ceil((double)child.left) + 1.0F;
               child.left = left;
               child.right = Math.max(left, child.right);
            }

         }

         @Override
         public int getStartBoundary() {
            return 0;
         }

         @Override
         public int getEndBoundary() {
            // End is the total size when F2() is true. Otherwise it collapses to the start
            // boundary, which is 0.
            return layoutManager.F2() ? this.getTotalSize() : this.getStartBoundary();
         }
      };
   }

   public static CarouselOrientationStrategy createVertical(final CarouselLayoutManager layoutManager) {
      return new CarouselOrientationStrategy(1) {
         // Cross-axis extent of the child: layoutManager.X for the view plus the left and right
         // margins. layoutChild uses this as the child's width.
         public int getMarginedSize(View child) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.q)child.getLayoutParams();
            return layoutManager.X(child) + layoutParams.leftMargin + layoutParams.rightMargin;
         }

         @Override
         public int getAvailableSize() {
            // Unlike the horizontal variant, this subtracts nothing from b0().
            return layoutManager.b0();
         }

         @Override
         public int getTotalSize() {
            // This is s0() minus j0(). The horizontal variant returns s0() alone.
            return layoutManager.s0() - layoutManager.j0();
         }

         @Override
         public int getStartPadding() {
            // Always 0 here, so getEndBoundary is also 0 for this variant.
            return 0;
         }

         @Override
         public void layoutChild(View child, int start, int end) {
            // The cross-axis span starts at getStartBoundary and extends by the margined size, and
            // start and end give the vertical span. The horizontal variant anchors at
            // getStartPadding instead.
            int childRight = this.getStartBoundary() + this.getMarginedSize(child);
            layoutManager.D0(child, this.getStartBoundary(), start, childRight, end);
         }

         @Override
         public RectF createMaskRect(float maskHeight, float maskWidth, float topMaskBoundary, float leftMaskBoundary) {
            // Trims only the top and bottom by topMaskBoundary and keeps the full width.
            // leftMaskBoundary is ignored.
            return new RectF(0.0F, topMaskBoundary, maskWidth, maskHeight - topMaskBoundary);
         }

         @Override
         public void adjustOverlap(RectF child, RectF neighbor, RectF focal) {
            float overlap;
            // Same rule as the horizontal variant, applied to top edges. A neighbor straddling the
            // focal top edge moves both top edges down by its overhang.
            if (neighbor.top < focal.top && neighbor.bottom > focal.top) {
               overlap = focal.top - neighbor.top;
               child.top += overlap;
               neighbor.top += overlap;
            }

            if (neighbor.bottom > focal.bottom && neighbor.top < focal.bottom) {
               overlap = neighbor.bottom - focal.bottom;
               child.bottom = Math.max(child.bottom - overlap, child.top);
               neighbor.bottom = Math.max(neighbor.bottom - overlap, neighbor.top);
            }

         }

         @Override
         public void offsetChild(View child, Rect itemBounds, float interpolatedProgress, float targetMaskStart) {
            int currentMaskStart = itemBounds.top;
            // Same truncating arithmetic as the horizontal variant, applied to top offsets. For
            // example, target 50, top 20 and progress 10.5 move the child by 19.
            int offset = (int)(targetMaskStart - ((float)currentMaskStart + interpolatedProgress));
            child.offsetTopAndBottom(offset);
         }

         @Override
         public void clampChildBounds(RectF child, RectF prevBounds, RectF nextBounds) {
            float edge;
            // Floors the bottom edge and pulls it in one pixel, or ceils the top edge and pushes
            // it out one pixel. Each case keeps the other edge on the correct side.
            if (prevBounds.bottom <= nextBounds.top) {
               edge = (float)Math.floor((double)child.bottom) - 1.0F;
               child.bottom = edge;
               child.top = Math.min(child.top, edge);
            }

            if (prevBounds.top >= nextBounds.bottom) {
               edge = (float)Math.ceil((double)child.top) + 1.0F;
               child.top = edge;
               child.bottom = Math.max(edge, child.bottom);
            }

         }

         @Override
         public int getStartBoundary() {
            // Taken from i0(). Besides bounding the layout, this value also anchors children on
            // the cross axis in layoutChild.
            return layoutManager.i0();
         }

         @Override
         public int getEndBoundary() {
            return this.getStartPadding();
         }
      };
   }

   /**
    * Maps 0 to horizontal and 1 to vertical. Any other value throws IllegalArgumentException, so
    * instances built here always carry orientation 0 or 1.
    */
   public static CarouselOrientationStrategy create(CarouselLayoutManager layoutManager, int orientation) {
      switch (orientation) {
         case 0:
            return createHorizontal(layoutManager);
         case 1:
            return createVertical(layoutManager);
         default:
            throw new IllegalArgumentException("invalid orientation");
      }
   }

   public CarouselOrientationStrategy(int orientation) {
      this.orientation = orientation;
   }

   public abstract int getAvailableSize();

   public abstract int getTotalSize();

   public abstract int getStartPadding();

   public abstract void layoutChild(View child, int start, int end);

   /**
    * Arguments are height, width, top boundary and left boundary, in that order. Each variant
    * reads only the boundary for its own axis.
    */
   public abstract RectF createMaskRect(float maskHeight, float maskWidth, float topMaskBoundary, float leftMaskBoundary);

   /**
    * Changes child and neighbor in place and only reads focal.
    */
   public abstract void adjustOverlap(RectF child, RectF neighbor, RectF focal);

   /**
    * Moves the view itself along the main axis instead of returning new bounds.
    */
   public abstract void offsetChild(View child, Rect itemBounds, float interpolatedProgress, float targetMaskStart);

   /**
    * Changes child in place. Neither bounds argument is modified.
    */
   public abstract void clampChildBounds(RectF child, RectF prevBounds, RectF nextBounds);

   public abstract int getStartBoundary();

   public abstract int getEndBoundary();
}

/*
 * Value object that pairs an Android Surface with its width, height, rotation and mirroring flag,
 * all held in final fields. The shorter constructors chain to the five-argument one, which checks
 * the angle, and they default rotation to 0 and mirroring to false. equals and hashCode both use
 * all five fields.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.common.util.Assertions;

/**
 * A surface with its size, orientation in degrees and mirroring flag.
 */
public final class OrientedSurface {
   public final Surface surface;
   public final int width;
   public final int height;
   public final int rotationDegrees;
   public final boolean mirroring;

   public OrientedSurface(Surface surface, int width, int height) {
      this(surface, width, height, 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof OrientedSurface)) {
         return false;
      }
      OrientedSurface other = (OrientedSurface) o;
      return width == other.width
            && height == other.height
            && rotationDegrees == other.rotationDegrees
            && mirroring == other.mirroring
            && surface.equals(other.surface);
   }

   @Override
   public int hashCode() {
      // Example: surface hash 7, width 2, height 3, rotation 90 and mirroring true give
      // (((7*31+2)*31+3)*31+90)*31+1 = 6529903; larger values wrap on int overflow.
      return (((surface.hashCode() * 31 + width) * 31 + height) * 31 + rotationDegrees) * 31
            + (mirroring ? 1 : 0);
   }

   public OrientedSurface(Surface surface, int width, int height,
         int rotationDegrees) {
      this(surface, width, height, rotationDegrees, false);
   }

   public OrientedSurface(
         Surface surface, int width, int height, int rotationDegrees, boolean mirroring) {
      // Any other angle, such as 360 or -90, throws IllegalArgumentException before any field is
      // assigned.
      Assertions.checkArgument(
            rotationDegrees == 0
                  || rotationDegrees == 90
                  || rotationDegrees == 180
                  || rotationDegrees == 270,
            "orientationDegrees must be 0, 90, 180, or 270");
      this.surface = surface;
      this.width = width;
      this.height = height;
      this.rotationDegrees = rotationDegrees;
      this.mirroring = mirroring;
   }
}

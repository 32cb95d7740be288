/*
 * Builds an ObjectAnimator that drives a property along a Path through ObjectAnimator.ofObject
 * with a null converter. The outer method only narrows the value type to PointF and delegates.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathObjectAnimator {

  private PathObjectAnimator() { }

  public static <T> ObjectAnimator ofPath(T target, Property<T, PointF> property, Path path) {
    return PathAnimatorImpl.ofPath(target, property, path);
  }

  public static class PathAnimatorImpl {
    private PathAnimatorImpl() { }

    public static <T, V> ObjectAnimator ofPath(T target, Property<T, V> property, Path path) {
      return ObjectAnimator.ofObject(target, property, null, path);
    }
  }
}

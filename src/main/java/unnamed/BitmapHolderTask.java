package unnamed;

import android.graphics.Bitmap;

/** Simple task to add the bitmap reference. */
public abstract class BitmapHolderTask extends ResettableTask {
  public Bitmap bitmap;

  @Override
  public void recycle() {
    // Drops the bitmap reference before the base reset, so a recycled task holds no bitmap.
    bitmap = null;
    super.recycle();
  }
}

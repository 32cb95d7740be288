package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Holder containing a safeParcelable field with a tag and an id. */
public final class SafeParcelHolder {

  public final AbstractSafeParcelable parcelable;
  public final String tag;
  public final long id;

  /**
   * Stores the values as given; the fields are final, but the parcelable object itself is not
   * copied.
   */
  public SafeParcelHolder(AbstractSafeParcelable parcelable, String tag, long id) {
    this.parcelable = parcelable;
    this.tag = tag;
    this.id = id;
  }

}

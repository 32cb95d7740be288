/*
 * Casts any object to AutofillCallback; another type throws ClassCastException.
 */
package unnamed;

import android.view.autofill.AutofillManager.AutofillCallback;

public final class AutofillCallbackHelper {
  public static AutofillCallback cast(Object object) {
    return (AutofillCallback) object;
  }
}

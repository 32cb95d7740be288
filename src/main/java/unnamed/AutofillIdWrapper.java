package unnamed;

import android.view.autofill.AutofillId;

/**
 * Wrapper around an AutofillId, held as a plain Object.
 */
public class AutofillIdWrapper {

    /**
     * Typed as Object, but the constructor takes only an AutofillId, so the cast in
     * getAutofillId() always succeeds. Null is stored and returned as is.
     */
    public final Object autofillId;

    public AutofillIdWrapper(AutofillId mAutofillId) {
        this.autofillId = mAutofillId;
    }

    /**
     * Creates new AutofillIdWrapper.
     *
     * @param autofillId autofill id to wrap
     * @return a new AutofillIdWrapper
     */
    public static AutofillIdWrapper of(AutofillId autofillId) {
        return new AutofillIdWrapper(autofillId);
    }

    /**
     * Get unwrapped autofill Id.
     *
     * @return unwrapped autofill Id
     */
    public AutofillId getAutofillId() {
        return ((AutofillId)autofillId);
    }

}

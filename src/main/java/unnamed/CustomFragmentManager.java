/*
 * Declares an empty FragmentManager subclass that adds or overrides nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public class CustomFragmentManager extends FragmentManager {

}

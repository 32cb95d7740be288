package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. A tab host (MainActivity) calls onShow and onHide as it shows and
 * hides the fragment's tab; fragments whose content refreshes on that override them.
 */
public abstract class BaseFragment extends Fragment {

    public void onShow() {
    }

    public void onHide() {
    }
}

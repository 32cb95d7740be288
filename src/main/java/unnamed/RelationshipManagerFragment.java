package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MainActivity's "service" tab: the customer's relationship managers.
 */
public class RelationshipManagerFragment extends BaseFragment {

    public CustomerManagerBinding binding;

    public static RelationshipManagerFragment newInstance() {
        return new RelationshipManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomerManagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}

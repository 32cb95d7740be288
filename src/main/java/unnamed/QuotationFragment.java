package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * MainActivity's "quotation" (invest) tab.
 */
public class QuotationFragment extends BaseFragment {

    /** The sub tab that selectSubTab last asked for. */
    public int subTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void selectSubTab(int sub) {
        subTab = sub;
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * MainActivity's "quotation" (invest) tab: the user's watch list (WatchListFragment), whose quote
 * and sparkline polls run while the tab is shown.
 */
public class QuotationFragment extends BaseFragment {

    /** The sub tab that selectSubTab last asked for. */
    public int subTab;

    public WatchListFragment watchList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        watchList = new WatchListFragment();
        getChildFragmentManager().beginTransaction().add(view.getId(), watchList, "watch_list").commitNow();
    }

    @Override
    public void onShow() {
        if (watchList != null && watchList.getView() != null) watchList.onResumeData();
    }

    @Override
    public void onHide() {
        if (watchList != null && watchList.getView() != null) watchList.onPauseData();
    }

    public void selectSubTab(int sub) {
        subTab = sub;
    }
}

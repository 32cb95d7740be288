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

    /** Id of the watch list's container, kept so restored child fragments find their container. */
    private int containerId = View.NO_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        if (containerId == View.NO_ID && savedInstanceState != null) {
            containerId = savedInstanceState.getInt("container_id", View.NO_ID);
        }
        if (containerId == View.NO_ID) containerId = View.generateViewId();
        content.setId(containerId);
        return content;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("container_id", containerId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        watchList = (WatchListFragment) getChildFragmentManager().findFragmentByTag("watch_list");
        if (watchList == null) {
            watchList = new WatchListFragment();
            getChildFragmentManager().beginTransaction().add(view.getId(), watchList, "watch_list").commitNow();
        }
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

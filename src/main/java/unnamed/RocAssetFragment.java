package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlaren.app.R;
import com.lanlaren.app.model.card.RocCardListItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity's "asset" tab, with the bank card that MainActivity's card polling reports. Its
 * content is the asset overview (MockTradeFragment), which polls while the tab is shown and
 * reloads the accounts when MainActivity posts a new account list (AccountListEvent).
 */
public class RocAssetFragment extends BaseFragment {

    private static final String ARG_CARD = "card";

    /** The sub tab that selectSubTab last asked for. */
    public int subTab;

    public static RocAssetFragment newInstance(RocCardListItem card) {
        RocAssetFragment fragment = new RocAssetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CARD, card);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.container);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (overview() == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, MockTradeFragment.newInstance(true), "overview").commitNow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private MockTradeFragment overview() {
        return (MockTradeFragment) getChildFragmentManager().findFragmentByTag("overview");
    }

    /** MainActivity stored a new account list: the overview reloads its accounts. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AccountListEvent event) {
        MockTradeFragment overview = overview();
        if (event.refresh && overview != null && overview.getView() != null) {
            overview.presenter.refreshAccounts();
        }
    }

    @Override
    public void onShow() {
        if (overview() != null && overview().getView() != null) overview().onVisible();
    }

    @Override
    public void onHide() {
        if (overview() != null && overview().getView() != null) overview().onInvisible();
    }

    public RocCardListItem getCard() {
        return getArguments() == null ? null : getArguments().getParcelable(ARG_CARD);
    }

    /** Keeps the latest card in the arguments, so it outlives a re-creation of the fragment. */
    public void updateCard(RocCardListItem card) {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        getArguments().putParcelable(ARG_CARD, card);
    }

    public void selectSubTab(int sub) {
        subTab = sub;
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlaren.app.model.card.RocCardListItem;

/**
 * MainActivity's "asset" tab, with the bank card that MainActivity's card polling reports.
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
        return new FrameLayout(inflater.getContext());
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

/*
 * Shows the relationship manager row from the sticky BrokerOnlineEvent on the event bus. The
 * fragment registers once its views exist and unregisters when they are torn down. Each event
 * replaces brokerOnline and refreshes the one-row adapter. The adapter shows nothing until a state
 * with data has arrived.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlaren.app.R;
import com.lanlaren.app.model.BrokerOnline;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity's "service" tab: the customer's relationship manager and whether the manager is
 * online, as MainActivity's broker-online load posts it on the bus.
 */
public class RelationshipManagerFragment extends BaseFragment {

    public CustomerManagerBinding binding;

    /** The manager's row: who and whether online; null until the state arrives. */
    private BrokerOnline brokerOnline;

    /**
     * Rows are plain TextViews built in code, so no row layout is needed; the list holds at most
     * one row.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> managers = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = CommonUtils.dipToPx(parent.getContext(), 16f);
            row.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        // This only runs when getItemCount returned 1, so brokerOnline and its data are non-null
        // here. An online value of 1 picks the online text and any other value the offline one,
        // each filled with the broker uid.
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getString(
                    brokerOnline.getData().getOnline() == 1 ? R.string.service_manager_online : R.string.service_manager_offline,
                    brokerOnline.getData().getBroker_roc_uid()));
        }

        @Override
        public int getItemCount() {
            return brokerOnline == null || brokerOnline.getData() == null ? 0 : 1;
        }
    };

    public static RelationshipManagerFragment newInstance() {
        return new RelationshipManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomerManagerBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(managers);
        // after the views: the sticky state arrives as it registers
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register in onCreateView, so a recreated view can register again
        // without EventBus rejecting a second registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // binding is cleared so the fragment does not hold the view tree past its view's lifetime.
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @SuppressWarnings("NotifyDataSetChanged")
    public void onBrokerOnline(BrokerOnlineEvent event) {
        brokerOnline = event.brokerOnline;
        managers.notifyDataSetChanged();
    }
}

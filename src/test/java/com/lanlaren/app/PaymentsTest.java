/*
 * Checks the payee screens and a currency's out-flows page by page. The first test opens
 * /app/whotopay and works through the friends tab: sorting, a search posted as a sticky
 * FriendSearchEvent, a reload while searching, choosing a friend and deleting one, then the bank
 * contacts tab. A choice is observed by registering this test object on EventBus around one click.
 * The second test hosts OutFlowsFragment in a bare FragmentActivity and pulls its
 * SmartRefreshLayout up and down to walk the pages. page() finds tabs by type and row() binds rows
 * by hand.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import bankstub.BankServer;
import com.lanlaren.app.model.pay.BanoFriendBean;
import com.lanlaren.app.ui.payment.BankContactsFragment;
import com.lanlaren.app.ui.payment.BanoFriendAdapter;
import com.lanlaren.app.ui.payment.BanoFriendFragment;
import com.lanlaren.app.ui.payment.OutFlowsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.FriendSearchEvent;
import unnamed.FriendSelectEvent;
import unnamed.ViewIds;

/** Payees (/app/whotopay: friends, bank contacts) and a currency's out-flows, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    /**
     * Taken from AppHost before each test; read to confirm that a deletion reached the server's
     * friends array.
     */
    private BankServer server;
    /**
     * Filled by onFriendSelected in the order events arrive, only while this object is registered
     * on EventBus.
     */
    public final List<BanoFriendBean> chosen = new ArrayList<>();

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServer() throws Exception {
        server = AppHost.server();
    }

    @Subscribe
    public void onFriendSelected(FriendSelectEvent event) {
        chosen.add(event.friend);
    }

    /**
     * Returns the first fragment of the activity's fragment manager that is an instance of the
     * type, and fails the test with an AssertionError naming the type when none is.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }


    @Test
    public void payeesShowInTheirTabsAndFriendsAreSearchedChosenAndDeleted() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppHost.route("/app/whotopay");
        RecyclerView friends = page(activity, BanoFriendFragment.class).getBinding().recyclerView;
        // Four friends are expected once the list has loaded.
        assertTrue(AppHost.idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 4, 10_000));
        // sorted by alias, ignoring case; the friend without one last
        List<BanoFriendBean> shown = ((BanoFriendAdapter) friends.getAdapter()).getItems();
        // The expected string shows the case-insensitive order, with bob chan between Alice Wong
        // and Carol Lee, and the fourth alias is empty, which leaves the trailing comma.
        assertEquals("Alice Wong,bob chan,Carol Lee,", shown.get(0).getAlias() + "," + shown.get(1).getAlias() + ","
                + shown.get(2).getAlias() + "," + shown.get(3).getAlias());

        // Posted sticky and followed by draining the main looper so the adapter reflects the
        // search before its items are read; CAR matches Carol Lee, fuid u4.
        EventBus.getDefault().postSticky(new FriendSearchEvent("CAR"));
        ShadowLooper.idleMainLooper();
        List<BanoFriendBean> found = ((BanoFriendAdapter) friends.getAdapter()).getItems();
        assertEquals(2, found.size()); // Carol, then the add-friend entry
        assertEquals("u4", found.get(0).getFuid());
        // a reload while the search is on keeps the list filtered
        RecyclerView.Adapter<?> searched = friends.getAdapter();
        // A pull-down replaces the adapter, so waiting for an instance other than the searched one
        // shows the reload answered; a count of 2 shows the filter outlived it.
        AppHost.pullDown(page(activity, BanoFriendFragment.class).getBinding().refreshLayout);
        assertTrue(AppHost.idleUntil(() -> friends.getAdapter() != searched, 10_000));
        assertEquals(2, friends.getAdapter().getItemCount());
        // An empty search clears the filter, then the sticky event is removed, since EventBus
        // would otherwise hand it to any later subscriber.
        EventBus.getDefault().postSticky(new FriendSearchEvent(""));
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().removeStickyEvent(FriendSearchEvent.class);

        // Registering only around the click keeps chosen to this one event, and finally
        // unregisters even if the click throws; row 1 is bob chan, fuid u3.
        EventBus.getDefault().register(this);
        try {
            row(friends, 1).findViewById(ViewIds.support_layout).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("u3", chosen.get(0).getFuid());

        // The swipe menu on row 0, Alice Wong, asks for confirmation; OK removes her, leaving
        // three rows, three server entries and bob chan (u3) first.
        row(friends, 0).findViewById(ViewIds.support_swipe_right_menu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.seen(confirm.findViewById(ViewIds.not_button)));
        assertTrue(AppHost.seen(confirm.findViewById(ViewIds.ok_button)));
        confirm.findViewById(ViewIds.ok_button).performClick();
        assertTrue(AppHost.idleUntil(() -> friends.getAdapter().getItemCount() == 3, 10_000));
        assertEquals(3, server.state().seed().getAsJsonArray("friends").size());
        assertEquals("u3", ((BanoFriendAdapter) friends.getAdapter()).getItems().get(0).getFuid());

        RecyclerView contacts = page(activity, BankContactsFragment.class).getBinding().recyclerView;
        // The bank contacts tab loads on its own and shows two entries.
        assertTrue(AppHost.idleUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 2, 10_000));
    }

    @Test
    public void outFlowsPageByTheLastIdToTheEnd() throws Exception {
        // A bare FragmentActivity hosts the HKD fragment; commitNow adds it synchronously, so
        // getBinding() can be read on the very next lines.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OutFlowsFragment flows = OutFlowsFragment.Companion.newInstance("HKD");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flows).commitNow();
        RecyclerView list = flows.getBinding().recyclerView;
        SmartRefreshLayout refresh = flows.getBinding().refreshLayout;
        // the first page loads twice (as the view comes and as it is first shown), each answer a new
        // adapter: paging starts after both, run one task at a time so that each is seen
        Set<RecyclerView.Adapter<?>> firstPages = Collections.newSetFromMap(new IdentityHashMap<>());
        // Runs one main-looper task at a time, sleeping 5 ms while idle so background answers can
        // arrive, and keeps each distinct adapter by identity until two are seen or 10 seconds
        // pass.
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10_000; firstPages.size() < 2 && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
            if (list.getAdapter() != null) firstPages.add(list.getAdapter());
        }
        assertEquals(2, firstPages.size());
        // Pages hold 10 rows, so the first page gives 10 and each pull-up appends the next: 10 +
        // 10 = 20, then 20 + 3 = 23.
        assertEquals(10, list.getAdapter().getItemCount());
        for (int expected : new int[] {20, 23}) {
            AppHost.pullUp(refresh);
            assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == expected, 10_000));
        }
        // the next page is empty, which ends the paging: the stand-in's 23 HKD rows, none of the USD ones
        AppHost.pullUp(refresh);
        // The empty view turning visible marks the end, and the count staying at 23 shows the
        // empty page added no rows.
        assertTrue(AppHost.idleUntil(() -> flows.getBinding().emptyView.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(23, list.getAdapter().getItemCount());
        // a pull down reloads the first page, and paging goes on from it
        AppHost.pullDown(refresh);
        // Back to 10 after the pull-down, then 20 after one pull-up, so paging restarts from the
        // reloaded first page instead of the old end.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10_000));
        AppHost.pullUp(refresh);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 20, 10_000));
    }
}

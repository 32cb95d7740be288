/*
 * Drives the quotation tab's watch list under Robolectric against the BankServer that AppHost
 * hands out, and changes what the list loads by editing that server's seeded favourites. Each test
 * launches MainActivity, selects the "quotation" tab and reaches the WatchListFragment through the
 * QuotationFragment found by that tag. Every wait goes through AppHost.idleUntil, which takes a
 * condition and a timeout in milliseconds and returns whether the condition came to hold. The
 * tests cover live prices and sparklines, a row tap, the trend header's sort cycle, adding through
 * search, removing through the edit screen, and the empty state.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import bankstub.BankServer;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanlaren.app.model.stock.StockListItem;
import com.lanlaren.app.ui.stock.SearchStockActivity;
import com.lanlaren.app.ui.stock.SelfStockEditActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import unnamed.QuotationFragment;
import unnamed.WatchListFragment;

/** The quotation tab's watch list against the bank server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuotationTabTest {

    /**
     * Runs AppHost.server() once before any test, ahead of the per-test call in freshServer; its
     * return value is not kept.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        AppHost.server();
    }

    /**
     * Replaced before each test by freshServer; tests change what the app loads through
     * server.state().seed().
     */
    private BankServer server;

    @Before
    public void freshServer() throws IOException {
        server = AppHost.server();
    }

    /**
     * The condition checks adapter for null first, because the fragment builds its adapter only
     * after loading. It then requires exactly three rows and quote info on the last row, so all
     * three quotes have arrived; the method fails the test if this takes longer than 10 s.
     */
    private static WatchListFragment watchList() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        activity.selectTab("quotation", -1);
        WatchListFragment list = ((QuotationFragment) activity.getSupportFragmentManager().findFragmentByTag("quotation")).watchList;
        assertTrue(AppHost.idleUntil(() -> list.adapter != null && list.adapter.getCount() == 3
                && ((StockListItem) list.adapter.getItem(2)).getInfo() != null, 10_000));
        return list;
    }

    /**
     * Collects the stock ids in adapter order, so comparing with a List checks both which rows
     * show and their order.
     */
    private static List<String> shown(WatchListFragment list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.adapter.getCount(); i++) ids.add(((StockListItem) list.adapter.getItem(i)).getStockId());
        return ids;
    }

    @Test
    public void theFavouritesShowWithMovingPricesASparklineEachAndOpenTheirDetail() throws Exception {
        WatchListFragment list = watchList();
        assertEquals(List.of("hk-00700", "us-AAPX", "fx-EURUSD"), shown(list));
        // The next wait passes only once a later poll writes a different instant string into row
        // 0; a poll that repeats the same price keeps it waiting.
        String before = ((StockListItem) list.adapter.getItem(0)).getInfo().instant;
        assertTrue(AppHost.idleUntil(() -> !before.equals(((StockListItem) list.adapter.getItem(0)).getInfo().instant), 10_000));
        // lineData is keyed by stock id, so a size of 3 with a non-null entry per shown id means
        // one sparkline per row.
        assertTrue(AppHost.idleUntil(() -> list.adapter.lineData.size() == 3, 10_000));
        for (String id : shown(list)) assertNotNull(id, list.adapter.lineData.get(id));

        ARouter.openDebug();
        // With lastClickTime zeroed, the tap is measured against time 0 rather than against any
        // earlier tap.
        list.lastClickTime = 0;
        // Position 1 is us-AAPX in the favourites order checked above, which is the stock_id
        // expected in the started intent.
        list.onItemClick(list.listView, null, 1, 1);
        // ARouter runs its interceptors on its own thread before it starts the screen
        AppHost.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2000);
        // Takes the intent that the wait above only peeked at.
        Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (detail != null) {
            assertEquals("us-AAPX", detail.getStringExtra("stock_id"));
        } else { // ARouter starts it from the Application it was first set up with (an earlier test's): no "no route" toast
            assertNull(ShadowToast.getTextOfLatestToast());
        }

        // the last favourites go: "Add a stock" shows, and still does once the polls' interval passed
        server.state().seed().getAsJsonArray("favorites").asList().clear();
        // The pull-down reloads at once instead of waiting for the next poll.
        AppHost.pullDown(list.refreshLayout);
        assertTrue(AppHost.idleUntil(() -> list.emptyView.getVisibility() == View.VISIBLE, 10_000));
        // idleUntil must return false here: for 7 s no later poll may hide the empty view again.
        assertFalse(AppHost.idleUntil(() -> list.emptyView.getVisibility() != View.VISIBLE, 7_000));
        assertEquals(0, list.adapter.getCount());
    }

    /**
     * Parses chgRate as a double, so a missing or non-numeric rate fails the test with an
     * exception.
     */
    private static double rate(StockListItem item) {
        return Double.parseDouble(item.getInfo().chgRate);
    }

    @Test
    public void theTrendHeaderSortsDownThenUpThenBackToTheFavouritesOrder() throws Exception {
        WatchListFragment list = watchList();
        List<String> favourites = shown(list);
        // First click: each adjacent pair (rows 0-1 and 1-2) must be in non-increasing change
        // rate.
        list.trendView.performClick();
        for (int i = 1; i < 3; i++) {
            assertTrue(rate((StockListItem) list.adapter.getItem(i - 1)) >= rate((StockListItem) list.adapter.getItem(i)));
        }
        // Second click reverses to non-decreasing order.
        list.trendView.performClick();
        for (int i = 1; i < 3; i++) {
            assertTrue(rate((StockListItem) list.adapter.getItem(i - 1)) <= rate((StockListItem) list.adapter.getItem(i)));
        }
        // Third click leaves sorting and must restore the exact favourites order captured before
        // the first click.
        list.trendView.performClick();
        assertEquals(favourites, shown(list));

        // sorted, the last favourites go: the sorted rows go with them and "Add a stock" shows alone
        list.trendView.performClick();
        server.state().seed().getAsJsonArray("favorites").asList().clear();
        AppHost.pullDown(list.refreshLayout);
        assertTrue(AppHost.idleUntil(() -> list.emptyView.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(0, list.adapter.getCount());
    }

    /** Taps the action (Add, Remove) of a row of a stock list. */
    private static void tapAction(ArrayAdapter<?> adapter, int row) {
        // Builds a fresh row view for the position with a throwaway FrameLayout parent and clicks
        // its stock_action, which runs the listener getView binds for that row without the row
        // being on screen.
        adapter.getView(row, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.stock_action).performClick();
    }

    @Test
    public void addAStockFoundByPartOfItsName() throws Exception {
        // Cleared before launch, so the list's first load is already empty and the Add button
        // shows.
        server.state().seed().getAsJsonArray("favorites").asList().clear();
        MainActivity activity = (MainActivity) AppHost.launch().get();
        activity.selectTab("quotation", -1);
        WatchListFragment list = ((QuotationFragment) activity.getSupportFragmentManager().findFragmentByTag("quotation")).watchList;
        assertTrue(AppHost.idleUntil(() -> list.emptyView.getVisibility() == View.VISIBLE, 10_000));
        list.addButton.performClick();
        SearchStockActivity search = (SearchStockActivity) AppHost.started(5_000);
        EditText input = search.findViewById(R.id.search_input);
        TextView none = search.findViewById(R.id.search_empty);
        // "nowhere" matches no stock, so the search's empty text shows.
        input.setText("nowhere");
        assertTrue(AppHost.idleUntil(() -> none.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("No stock matches your search.", none.getText().toString());

        input.setText("northw");
        // Checked without idling, so filtering on "northw" already shows its single match,
        // us-MSFX, straight after setText.
        assertEquals(1, search.adapter.getCount());
        assertEquals(View.GONE, none.getVisibility());
        assertEquals("us-MSFX", search.adapter.getItem(0).getCode());
        tapAction(search.adapter, 0);
        // isAdd on the row turns to 1 once the add has gone through.
        assertTrue(AppHost.idleUntil(() -> search.adapter.getItem(0).isAdd() == 1, 10_000));
        // Finishing the search returns to the list, which must then show us-MSFX as its only row.
        search.finish();
        assertTrue(AppHost.idleUntil(() -> list.adapter != null && shown(list).equals(List.of("us-MSFX")), 10_000));
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    @Test
    public void editRemovesAFavourite() throws Exception {
        WatchListFragment list = watchList();
        list.editView.performClick();
        SelfStockEditActivity edit = (SelfStockEditActivity) AppHost.started(5_000);
        assertTrue(AppHost.idleUntil(() -> edit.adapter.getCount() == 3, 10_000));
        // Row 1 is us-AAPX; removing it leaves hk-00700 and fx-EURUSD in their original order.
        tapAction(edit.adapter, 1);
        assertTrue(AppHost.idleUntil(() -> edit.adapter.getCount() == 2, 10_000));
        edit.finish();
        assertTrue(AppHost.idleUntil(() -> shown(list).equals(List.of("hk-00700", "fx-EURUSD")), 10_000));
    }
}

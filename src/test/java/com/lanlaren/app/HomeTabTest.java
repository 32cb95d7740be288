/*
 * Launches MainActivity through AppHost and checks the home fragment's feed against the
 * BankServer's state. Helpers find the home fragment by its tag, a feed item by its type string,
 * and the first stock row's instant price. Each returns null until that data has loaded, so the
 * tests poll them with idleUntil. The tests cover price polling, click handlers that open routes
 * and report statistics, the statistic URLs' query names, and the adapter's view type for each
 * feed type.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import bankstub.BankServer;
import com.google.gson.JsonObject;
import com.lanlaren.app.model.HomePageContent;
import com.lanlaren.app.model.HomePageContentData;
import com.lanlaren.app.model.stock.StockListItem;
import com.lanlaren.app.ui.payment.PayUserListActivity;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.AppConfig;
import unnamed.CommonUtils;
import unnamed.MainFragment;

/** The home tab against the bank server's stand-in: the feed, its polls and its clicks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private BankServer server;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        AppHost.server();
    }

    @Before
    public void freshServer() throws IOException {
        // Keeps the returned server so statistics can be read from its seed.
        server = AppHost.server();
    }

    private static MainFragment home() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch().get();
        // the tab host adds its first tab by a transaction that may still be pending
        AppHost.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("main") != null, 10_000);
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
    }

    /**
     * Returns the first feed item whose type equals the argument, or null. Types are strings such
     * as "7", and an item with a null type never matches.
     */
    private static HomePageContentData card(MainFragment home, String type) {
        for (HomePageContentData item : home.getFeed()) {
            if (type.equals(item.getType())) return item;
        }
        return null;
    }

    /**
     * Null until the type 7 item, its stock list and the first row's info have loaded, so callers
     * can poll on it; instant is the value the polls change.
     */
    private static String firstPrice(MainFragment home) {
        HomePageContentData stocks = card(home, "7");
        if (stocks == null || stocks.getContent().getStockListItems() == null) return null;
        StockListItem row = stocks.getContent().getStockListItems().get(0);
        return row.getInfo() == null ? null : row.getInfo().instant;
    }

    @Test
    public void theFeedShowsAndThePollsMoveTheStockRows() throws Exception {
        MainFragment home = home();
        assertTrue(AppHost.idleUntil(() -> firstPrice(home) != null, 10_000));
        // The server's seed gives eight feed items.
        assertEquals(8, home.getFeed().size());
        // Captures the loaded price, then waits for a later poll to change it.
        String before = firstPrice(home);
        assertTrue(AppHost.idleUntil(() -> !before.equals(firstPrice(home)), 10_000));
        // The type 7 item's line map and the type 3 item's content arrive after the feed itself.
        assertTrue(AppHost.idleUntil(() -> card(home, "7").getContent().getStockLineMap() != null
                && card(home, "3").getContent().getContent() != null, 10_000));
        assertNotNull(card(home, "7").getContent().getStockLineMap().get("hk-00700"));
        // the list shows the feed once its diff has run (a poll may change the feed meanwhile)
        assertTrue(AppHost.idleUntil(() -> home.getFeed().equals(home.getAdapter().getCurrentList()), 5_000));
    }

    @Test
    public void aCardClickOpensItsRouteAndTheServerCountsTheStatistic() throws Exception {
        MainFragment home = home();
        assertTrue(AppHost.idleUntil(() -> card(home, "7") != null, 10_000));
        // Calls the adapter's companion click handler directly, with null as its second argument.
        // It must start MainActivity with the index quotation and report
        // roc_index_click_glamour_more.
        HomePageAdapter.Companion.onGlamourMoreClick(card(home, "7"), null);
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("quotation", opened.getStringExtra("index"));
        // The waits below rely on the server recording each statistic into this object under its
        // name.
        JsonObject stats = server.state().seed().getAsJsonObject("statistics");
        assertTrue(AppHost.idleUntil(() -> stats.has("roc_index_click_glamour_more"), 10_000));
        // a statistic with data (JSON) in its query is counted too
        HomePageAdapter.Companion.onBannerItemClick(card(home, "1").getContent().getList().get(0), null);
        assertTrue(AppHost.idleUntil(() -> stats.has("roc_index_click_activity_banner"), 10_000));
        // both kinds of statistic carry the device id and the app version under their own names
        for (String url : Arrays.asList(CommonUtils.buildPageStatUrl("1", "p"), CommonUtils.buildPageStatUrlWithData("1", "p", "{}"))) {
            android.net.Uri stat = android.net.Uri.parse(url);
            assertEquals(AppConfig.INSTANCE.getDeviceId(), stat.getQueryParameter("device_id"));
            assertEquals(AppConfig.INSTANCE.getAppVersion(), stat.getQueryParameter("appversion"));
        }
        // the menu grid's first link, Transfer, opens the list of whom to pay
        CommonUtils.lastClickTime = 0;
        // Waits for the menu grid's adapter, then builds its first cell's view and clicks it.
        assertTrue(AppHost.idleUntil(() -> home.getBinding().topGrid.getAdapter() != null, 10_000));
        home.getBinding().topGrid.getAdapter().getView(0, null, home.getBinding().topGrid).performClick();
        opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayUserListActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void eachFeedTypeHasItsCardAndOthersTheFallback() {
        // A fresh adapter with no fragment around it; each item carries only an id and a type.
        HomePageAdapter adapter = new HomePageAdapter(RuntimeEnvironment.getApplication());
        List<String> types = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", null);
        HomePageContentData[] items = new HomePageContentData[types.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new HomePageContentData("id" + i, types.get(i), null, (HomePageContent) null,
                    null, null, null, null, null, null, null, null);
        }
        adapter.submitList(Arrays.asList(items));
        // Types 1 to 8 at positions 0 to 7 give view types 1 to 8. Type 9 and a null type both
        // give -1.
        for (int i = 0; i < 8; i++) {
            assertEquals(i + 1, adapter.getItemViewType(i));
        }
        assertEquals(-1, adapter.getItemViewType(8));
        assertEquals(-1, adapter.getItemViewType(9));
    }
}

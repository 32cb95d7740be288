/*
 * Robolectric tests that drive the asset tab and the trade account screen against a local bank
 * server. They check both what the screens show and the server's seed data. Before each test,
 * AppHost.server restarts the server with fresh seed data, so a test may edit the seed freely;
 * every read or write of the seed is made under a lock on server.state(). Quote polls move the
 * prices, so expected figures are computed from the current quote rather than fixed. The helpers
 * open the trade screen on a tab, and wait for its list to reach a row count and lay it out, so
 * that rows can be clicked.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import bankstub.BankServer;
import bankstub.OrdersArea;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlaren.app.ui.trade.MockTradeActivity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import unnamed.CommonUtils;
import unnamed.HkHoldOrderFragment;
import unnamed.MockTradeFragment;
import unnamed.RocAssetFragment;
import unnamed.SessionManager;

/** The asset tab and the trade account's positions and pending orders, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AssetTest {
    /**
     * The server of the current test, replaced in freshServer before each one.
     */
    private BankServer server;

    /**
     * Runs once before any test, so the server URL property is already set when the app is first
     * created and reads it.
     */
    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServer() throws Exception {
        // AppHost.server reuses the old server's port, so the app keeps its URL while the seed
        // data starts afresh.
        server = AppHost.server();
    }

    /**
     * Gathers the visible, non-empty TextViews of the tree into one newline-separated string, so
     * tests can match text with contains.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        AppHost.texts(view, out);
        return out.toString();
    }

    /** The stand-in's current price of the symbol: its quote's. */
    private double price(String symbol) {
        // The lock keeps this read from interleaving with the server changing the seed.
        synchronized (server.state()) {
            return OrdersArea.price(server.state().seed(), symbol).doubleValue();
        }
    }

    /** The current price just after a quote poll moved it; the next poll is 3 s away. */
    private double priceAfterAPoll(String symbol) throws InterruptedException {
        // Reads the symbol's "calls" count from the quotes array, or 0 when the quote has no count
        // or the symbol is absent; a change in this count marks a poll.
        java.util.function.IntSupplier polls = () -> {
            synchronized (server.state()) {
                for (JsonElement e : server.state().seed().getAsJsonArray("quotes")) {
                    JsonObject quote = e.getAsJsonObject();
                    if (quote.get("id").getAsString().equals(symbol)) return quote.has("calls") ? quote.get("calls").getAsInt() : 0;
                }
                return 0;
            }
        };
        int before = polls.getAsInt();
        // Fails the test if no poll arrives within 5 s.
        assertTrue(AppHost.idleUntil(() -> polls.getAsInt() != before, 5_000));
        return price(symbol);
    }

    /** S-7001's equity at the current quotes. */
    private double equity() {
        // Cash plus the 10 shares' gain over 175, plus the sold 0.1 lot's gain below 1.09; for
        // example, AAPX at 180 and EURUSD at 1.08 give 3200 + 50 + 100 = 3350.
        return 3200 + 10 * (price("us-AAPX") - 175) + (1.09 - price("fx-EURUSD")) * 10000;
    }

    /** The trade account's screen on one tab, opened as the trade ticket opens it. */
    private ActivityController<MockTradeActivity> tradeAccount(int tab) throws Exception {
        ActivityController<? extends Activity> host = AppHost.launch();
        // The trade screen reads the session's accounts, so the test waits until the launcher has
        // loaded them.
        assertTrue(AppHost.idleUntil(() -> SessionManager.get(host.get()).getRadarAccounts() != null, 10_000));
        // These are the extras the asset row sends (checked in the first test); TAB 0 shows the
        // positions list and TAB 1 the pending orders.
        Intent intent = new Intent(host.get(), MockTradeActivity.class).putExtra("MOCK_TRADE_TYPE", 3).putExtra("TAB", tab);
        host.pause().stop(); // covered by the account, the tab host stops (and its home tab's quote polls) as on Android
        return Robolectric.buildActivity(MockTradeActivity.class, intent).setup();
    }

    private static ListView list(MockTradeActivity activity, int rows) throws Exception {
        ListView list = activity.findViewById(R.id.hk_hold_list);
        // Waits for exactly that many rows; any other count times out and fails the test.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 10_000));
        // A ListView only creates its child views during layout, so measuring and laying it out at
        // 1080x1920 lets getChildAt return rows to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theAssetTabShowsTheEquityAndAccountsAndARowOpensItsTradeAccount() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch().get();
        main.selectTab("asset", 0);
        View tab = main.findViewById(R.id.main_fragment);
        // The accounts have arrived once the US shares row shows.
        assertTrue(AppHost.idleUntil(() -> texts(tab).contains("US shares"), 10_000));
        // The overview's title in the seed is the total the tab should show.
        String total = server.state().seed().getAsJsonObject("asset_overview").get("title").getAsString();
        assertTrue(texts(tab).contains(total));
        // cash 3200 + Orchard 10 x (its quote - 175) + EUR/USD sold 0.1 lot at 1.09, at its quote now
        assertTrue(AppHost.idleUntil(() -> texts(tab).contains(String.format("%,.2f", equity()))
                && texts(tab).contains(String.format("%,.2f", equity() + 830)), 10_000)); // with the savings account's 830.00
        ListView accounts = main.findViewById(R.id.account_list);
        // Row 1 is the S-7001 trade account, as the extras asserted below show.
        accounts.getChildAt(1).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MockTradeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("MOCK_TRADE_TYPE", 0));
        assertEquals("S-7001", opened.getStringExtra("trade_account"));
    }

    @Test
    public void closingAPositionTakesItOffTheStandInAndTheList() throws Exception {
        MockTradeActivity activity = tradeAccount(0).get();
        // The first row's first bottom button asks to close the position; the dialog's OK confirms
        // it.
        list(activity, 2).getChildAt(0).findViewById(R.id.bottom_button1).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok);
        assertTrue(AppHost.seen(ok));
        // The price is read just before confirming, and the close is expected to match at exactly
        // this quote.
        double quoted = price("us-AAPX");
        ok.performClick();
        // A confirmed close removes P-1001 from the seed's trade_positions.
        assertTrue(AppHost.idleUntil(() -> AppHost.find(server, "trade_positions", "P-1001") == null, 10_000));
        list(activity, 1);
        JsonObject cash = server.state().seed().getAsJsonArray("stock_accounts").get(0).getAsJsonObject()
                .getAsJsonArray("assets").get(0).getAsJsonObject();
        // closed at the quote's current price, its profit booked
        JsonObject closing = AppHost.find(server, "trade_orders", "O-3001");
        assertEquals(quoted, closing.get("matched_price").getAsDouble(), 0);
        // For example, a quote of 180 books 10 x 5, so the balance becomes 3250.00.
        assertEquals(String.format("%.2f", 3200 + 10 * (quoted - 175)), cash.get("balance").getAsString());
    }

    @Test
    public void thePositionsListReloadsWhenItsScreenShowsAgain() throws Exception {
        ActivityController<MockTradeActivity> screen = tradeAccount(0);
        list(screen.get(), 2);
        // The restarted screen can only show one row if it fetches again, because the removal
        // happens while it is stopped.
        screen.pause().stop(); // another screen covers the list, and the position is closed meanwhile
        synchronized (server.state()) {
            server.state().seed().getAsJsonArray("trade_positions").remove(0);
        }
        screen.restart().resume();
        list(screen.get(), 1);
    }

    @Test
    public void stopLossAndTakeProfitReachThePositionAndAStopOnTheWrongSideIsRefused() throws Exception {
        MockTradeActivity activity = tradeAccount(0).get();
        ListView list = list(activity, 2);
        list.getChildAt(0).findViewById(R.id.bottom_button3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.seen(dialog.findViewById(R.id.commit)));
        ((EditText) dialog.findViewById(R.id.stop_loss_price)).setText("200"); // above the price of a buy
        dialog.findViewById(R.id.commit).performClick();
        // The condition is never true, so this just runs the looper for 1 s, giving a refused
        // request time to finish before checking that nothing changed.
        AppHost.idleUntil(() -> false, 1_000);
        // A stop-loss of 200 sits above a buy's price, so P-1001 keeps the stop_loss "0" it
        // started with.
        assertEquals("0", AppHost.find(server, "trade_positions", "P-1001").get("stop_loss").getAsString());

        list.getChildAt(0).findViewById(R.id.bottom_button3).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.stop_loss_price)).setText("180");
        ((EditText) dialog.findViewById(R.id.stop_profit_price)).setText("210");
        dialog.findViewById(R.id.commit).performClick();
        assertTrue(AppHost.idleUntil(() -> "180".equals(AppHost.find(server, "trade_positions", "P-1001").get("stop_loss").getAsString()), 10_000));
        assertEquals("210", AppHost.find(server, "trade_positions", "P-1001").get("take_profit").getAsString());
        // The row itself must show the new take-profit once the list reloads.
        assertTrue(AppHost.idleUntil(() -> texts(list).contains("210"), 10_000));

        // EUR/USD's stops keep 0.0010 from its price: a stop-loss 0.0005 above the sell's quote is refused
        CommonUtils.lastClickTime = 0; // a later tap, not one the 500 ms double-tap guard drops
        list.getChildAt(1).findViewById(R.id.bottom_button3).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.stop_loss_price)).setText(String.format("%.5f", priceAfterAPoll("fx-EURUSD") + 0.0005));
        dialog.findViewById(R.id.commit).performClick();
        assertTrue(AppHost.idleUntil(() -> activity.findViewById(R.id.tsnackbar_view_error_content) != null
                && texts(activity.findViewById(R.id.tsnackbar_view_error_content)).contains("0.0010"), 10_000));
        // The refused stop leaves P-1002 at its seeded stop-loss.
        assertEquals("1.1000", AppHost.find(server, "trade_positions", "P-1002").get("stop_loss").getAsString());
    }

    @Test
    public void cancellingAPendingOrderEmptiesTheOrderList() throws Exception {
        MockTradeActivity activity = tradeAccount(1).get();
        ListView list = list(activity, 1);
        list.getChildAt(0).findViewById(R.id.bottom_button1).performClick();
        // The cancel is on the server once O-2001 carries status "8".
        assertTrue(AppHost.idleUntil(() -> "8".equals(AppHost.find(server, "trade_orders", "O-2001").get("status").getAsString()), 10_000));
        // the list reloads every 2 s on the main looper's clock
        assertTrue(AppHost.idleUntil(() -> {
            // Each check moves the main looper's clock 200 ms, so the 2-s timed reload fires
            // during the wait.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return list.getAdapter().getCount() == 0;
        }, 10_000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void aLoadedSecondPageOfPendingOrdersStaysThroughTheTimedReload() throws Exception {
        // Twenty copies of the first order, with ids O-210 to O-2119, make 21 orders: a full first
        // page of 20 and one on the next page.
        synchronized (server.state()) {
            JsonArray orders = server.state().seed().getAsJsonArray("trade_orders");
            for (int i = 0; i < 20; i++) {
                JsonObject more = orders.get(0).getAsJsonObject().deepCopy();
                more.addProperty("order_id", "O-21" + i);
                orders.add(more);
            }
        }
        MockTradeActivity activity = tradeAccount(1).get();
        ListView list = list(activity, 20);
        HkHoldOrderFragment orders = (HkHoldOrderFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Runs the refresh layout's load-more listener, as a pull past the end would.
        AppHost.pullUp(orders.refreshLayout);
        list(activity, 21);
        // the first page reloads every 2 s on the main looper's clock; the second page stays
        assertFalse(AppHost.idleUntil(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return list.getAdapter().getCount() != 21;
        }, 3_000));
    }

    @Test
    public void theOverviewsLiveAccountsGoOnReloadingWhenTheTabShowsAgainAndItsViewIsRebuilt() throws Exception {
        // Adds an overview row for the F-8001 account, which the overview is expected to show as
        // live.
        synchronized (server.state()) { // a row of the live FX account
            JsonObject row = new JsonObject();
            row.addProperty("id", "r-4");
            row.addProperty("account_name", "FX");
            row.addProperty("display_type", 2);
            row.addProperty("trade_account", "F-8001");
            row.addProperty("currency", "USD");
            server.state().seed().getAsJsonObject("asset_overview").getAsJsonArray("rows").add(row);
        }
        MainActivity main = (MainActivity) AppHost.launch().get();
        main.selectTab("asset", 0);
        RocAssetFragment asset = (RocAssetFragment) main.getSupportFragmentManager().findFragmentByTag("asset");
        MockTradeFragment overview = (MockTradeFragment) asset.getChildFragmentManager().findFragmentByTag("overview");
        // showLiveAccount becomes true once the overview has loaded and shown the live account.
        assertTrue(AppHost.idleUntil(() -> overview.showLiveAccount, 10_000));
        // The tab is left and shown again before the view is rebuilt.
        main.selectTab("main", 0);
        main.selectTab("asset", 0);
        // its view rebuilt while it lives registers with the event bus again
        asset.getChildFragmentManager().beginTransaction().detach(overview).commitNow();
        asset.getChildFragmentManager().beginTransaction().attach(overview).commitNow();
        // The rename comes after the rebuilt view's own reload, so only a later reload can pick it
        // up.
        AppHost.idleUntil(() -> false, 1_000); // the rebuilt view's one reload of the accounts
        synchronized (server.state()) {
            server.state().seed().getAsJsonArray("stock_accounts").get(1).getAsJsonObject().addProperty("name", "FX (renamed)");
        }
        // Passes only if reloading goes on after the rebuild, bringing the renamed account 1 into
        // the session.
        assertTrue(AppHost.idleUntil(() -> "FX (renamed)".equals(SessionManager.get(main).getRadarAccounts().get(1).name), 10_000));
    }
}

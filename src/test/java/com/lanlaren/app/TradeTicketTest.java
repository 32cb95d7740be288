/*
 * Checks TradeHKUSActivity, opened from the tab host, against a BankServer whose state seed holds
 * orders, positions, instruments and trade factors. open() launches the host and waits for
 * SessionManager to hold the radar accounts. It then builds the ticket from the intent a route
 * started, or from an intent passed in, and waits for the trade factors and the quote. submit()
 * drives a buy or sell click through the confirm dialog to the dialog that follows. placed() reads
 * only the orders the server recorded after those seeded, so each test sees just its own. Tests
 * that read or edit the seed do so while holding server.state() as the lock.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import bankstub.BankServer;
import com.google.gson.JsonObject;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.ui.stock.TradeHKUSActivity;
import com.lanlaren.app.ui.trade.MockTradeActivity;
import com.lanlaren.app.widget.StockOrderTypePopupWindow;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppRouter;
import unnamed.SessionManager;
import unnamed.StringIds;
import unnamed.ViewIds;

/** The trade ticket (/app/trade) against the bank server's stand-in, opened from the tab host. */
@RunWith(RobolectricTestRunner.class)
public class TradeTicketTest {
    private BankServer server;
    /**
     * The number of seeded trade_orders at the start of the test; placed() skips this many.
     */
    private int seededOrders;

    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        AppHost.server();
    }

    @Before
    public void freshServer() throws Exception {
        server = AppHost.server();
        seededOrders = server.state().seed().getAsJsonArray("trade_orders").size();
    }

    /** The tab host, once it holds the stock accounts, then the ticket from a route or an intent. */
    private TradeHKUSActivity open(String route, Intent intent) throws Exception {
        Activity host = AppHost.launch().get();
        // The ticket needs the stock accounts, which the host loads asynchronously; the wait gives
        // up after 10 s.
        assertTrue(AppHost.idleUntil(() -> SessionManager.get(host).getRadarAccounts() != null, 10_000));
        // With a route, the intent the host started replaces the intent argument; with a null
        // route, the intent passed in is used as is.
        if (route != null) {
            AppRouter.navigate(route, host);
            intent = Shadows.shadowOf(host).getNextStartedActivity();
        }
        TradeHKUSActivity ticket = Robolectric.buildActivity(TradeHKUSActivity.class, intent).setup().get();
        // The trade factors and the quote are filled in asynchronously after setup.
        assertTrue(AppHost.idleUntil(() -> ticket.tradeFactors != null && ticket.stockInstInfo != null, 10_000));
        return ticket;
    }

    private TradeHKUSActivity open() throws Exception {
        return open("/app/trade?stock_id=us-AAPX&stock_name=Orchard", null);
    }

    /** The orders placed for a symbol since the seed. */
    private List<JsonObject> placed(String symbol) {
        List<JsonObject> found = new ArrayList<>();
        // The server's state object serves as the lock around every seed access in these tests.
        // Each match is deep-copied so that later changes to the seed cannot alter the returned
        // objects.
        synchronized (server.state()) {
            com.google.gson.JsonArray orders = server.state().seed().getAsJsonArray("trade_orders");
            // Starting at seededOrders leaves out the seed's own orders, and the list keeps the
            // order in which the server recorded them.
            for (int i = seededOrders; i < orders.size(); i++) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (symbol.equals(o.get("symbol").getAsString())) found.add(o.deepCopy());
            }
        }
        return found;
    }

    /** Clicks buy or sell, confirms the order dialog and waits for the dialog that follows. */
    private Dialog submit(TradeHKUSActivity ticket, View side) throws Exception {
        side.performClick();
        // Right after the click, the latest dialog must be the order confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        View ok = confirm.findViewById(ViewIds.btn_ok);
        // The OK button is clicked only once it has been laid out with a nonzero size.
        assertTrue(AppHost.idleUntil(() -> ok.getWidth() > 0 && ok.getHeight() > 0, 5_000));
        ok.performClick();
        // The identity check against confirm makes sure the returned dialog is the next one shown,
        // not the confirmation itself.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theRoutedStockShowsItsInstrumentQuoteDepthAndBuyingPower() throws Exception {
        TradeHKUSActivity ticket = open();
        assertEquals("Orchard(AAPX)", ticket.stockNameCode.getText().toString());
        assertEquals("S-7001", ticket.accountId);
        assertEquals(2, ticket.instrumentType);
        // a cash account (not RBL): no CFD choice, no stop-loss switch and no stop prices
        assertFalse(ticket.tradeCfd.isShown() || ticket.buttonStopLoss.isShown() || ticket.tradeStopLossPrice.isShown());
        assertTrue(ticket.stockPriceNow.getText().toString().startsWith(ticket.stockInstInfo.instant));
        assertEquals(View.VISIBLE, ticket.depthLayout.getVisibility());
        // The depth area must have 10 child views, and the fifth of them must show the quote's s1
        // value.
        assertEquals(10, ticket.depthLayout.getChildCount());
        assertTrue(((TextView) ticket.depthLayout.getChildAt(4)).getText().toString().contains(ticket.stockInstInfo.s1));
        // The expected quantity is 3200 divided by the price shown, truncated; at 175.5 that gives
        // 18.23, so the field must start with "18".
        long cash = (long) (3200 / Double.parseDouble(ticket.tradePriceSuspend.getText().toString()));
        assertTrue(AppHost.idleUntil(() -> ticket.cashCanBuy.getText().toString().startsWith(String.valueOf(cash)), 10_000));
    }

    @Test
    public void aLimitBuyAndAMarketSellReachTheResultDialogAndTheStandIn() throws Exception {
        TradeHKUSActivity ticket = open();
        // The first tab, with its price row, places a limit buy of 2, and the result dialog
        // repeats the stock and the quantity.
        ticket.tradeNum.setText("2");
        Dialog result = submit(ticket, ticket.tradeBuy);
        assertEquals("Orchard(AAPX)", ((TextView) result.findViewById(ViewIds.common_dialog_stock)).getText().toString());
        assertEquals("2", ((TextView) result.findViewById(ViewIds.common_dialog_num)).getText().toString());
        // go_to_hold must start MockTradeActivity with MOCK_TRADE_TYPE 4 and TAB 1.
        result.findViewById(ViewIds.go_to_hold).performClick();
        Intent holdings = Shadows.shadowOf(ticket).getNextStartedActivity();
        assertEquals(MockTradeActivity.class.getName(), holdings.getComponent().getClassName());
        assertEquals(4, holdings.getIntExtra("MOCK_TRADE_TYPE", 0));
        assertEquals(1, holdings.getIntExtra("TAB", -1));

        // Tab 1 hides the price row; the sell then records order_type 1, where the buy recorded 2.
        ticket.tabSwitchLayout.setSelect(1);
        assertEquals(View.GONE, ticket.tradePriceSuspendLayout.getVisibility());
        ticket.tradeNum.setText("5");
        Dialog filled = submit(ticket, ticket.tradeSell);
        // A new result dialog must appear, not the one left over from the buy.
        assertNotSame(result, filled);
        assertEquals("5", ((TextView) filled.findViewById(ViewIds.common_dialog_num)).getText().toString());

        List<JsonObject> orders = placed("us-AAPX");
        assertEquals(2, orders.size());
        assertEquals("1", orders.get(0).get("side").getAsString());
        assertEquals("2", orders.get(0).get("order_type").getAsString());
        assertEquals("1", orders.get(0).get("action").getAsString());
        assertEquals("2", orders.get(1).get("side").getAsString());
        assertEquals("1", orders.get(1).get("order_type").getAsString());
        assertEquals("2", orders.get(1).get("action").getAsString());
        // S-7001 is a cash account: the sell takes 5 of the 10 shares held (P-1001) and opens no short
        synchronized (server.state()) {
            com.google.gson.JsonArray positions = server.state().seed().getAsJsonArray("trade_positions");
            // The sell leaves the number of position rows as seeded and only lowers the quantity.
            assertEquals(2, positions.size());
            assertEquals("5", positions.get(0).getAsJsonObject().get("qty").getAsString());
        }
    }

    @Test
    public void aSellTheServerAsksToConfirmIsResentAsTheSameSell() throws Exception {
        TradeHKUSActivity ticket = open();
        ticket.tradeNum.setText("3");
        // An explicit limit price of 230.00 is set. Per the test's name, the server answers the
        // sell with a dialog asking to confirm, and "Place order" sends it again.
        ticket.tradePriceSuspend.setText("230.00");
        Dialog alter = submit(ticket, ticket.tradeSell);
        clickButton(alter, "Place order");
        // Only one order may be recorded, and it must keep the sell's side, action and exact price
        // text.
        assertTrue(AppHost.idleUntil(() -> placed("us-AAPX").size() == 1, 10_000));
        JsonObject order = placed("us-AAPX").get(0);
        assertEquals("2", order.get("side").getAsString());
        assertEquals("2", order.get("action").getAsString());
        assertEquals("230.00", order.get("price").getAsString());
    }

    private static void clickButton(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        // The whole dialog window is searched for views showing the label; exactly one match is
        // required, so a label that appears twice fails the test.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void quantitiesOffTheStepAndEmptyPricesAreRefused() throws Exception {
        TradeHKUSActivity ticket = open();
        // The latest dialog is recorded so the test can later prove that neither refused click
        // opened a confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        // 1.5 is not a whole step of 1, so the first refusal is formatted with "1". A filled
        // quantity with an empty price gives the second refusal.
        ticket.tradeNum.setText("1.5");
        ticket.tradeBuy.performClick();
        assertTrue(AppHost.snackbarShows(ticket, String.format(ticket.getString(StringIds.trade_page_number_toast12), "1")));
        ticket.tradeNum.setText("2");
        ticket.tradePriceSuspend.setText("");
        ticket.tradeBuy.performClick();
        assertTrue(AppHost.snackbarShows(ticket, ticket.getString(StringIds.trade_page_number_toast9)));
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(0, placed("us-AAPX").size());
        // an HK ticket steps by the lot (100 shares)
        TradeHKUSActivity hk = open("/app/trade?stock_id=hk-00700&stock_name=Harbour", null);
        // 150 is not a multiple of the 100-share step, so the message is formatted with "100".
        hk.tradeNum.setText("150");
        hk.tradeBuy.performClick();
        assertTrue(AppHost.snackbarShows(hk, String.format(hk.getString(StringIds.trade_page_number_toast12), "100")));
    }

    @Test
    public void withoutAPriceABuyingPowerOfZeroShowsInTheAccountsOwnFields() throws Exception {
        TradeHKUSActivity ticket = open();
        // The field starts with "stale" so that the test can see updateBuyingPower overwrite it.
        ticket.maxAvailableBuy.setText("stale");
        ticket.tradePriceSuspend.setText("");
        // Without a price there is nothing to divide by, so both figures must read zero.
        ticket.updateBuyingPower();
        assertTrue(ticket.maxAvailableBuy.getText().toString().startsWith("0"));
        assertEquals("0.00", ticket.financingCanBuy.getText().toString());
    }

    @Test
    public void aPassedMarketOrderTypeHidesThePriceRow() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TradeHKUSActivity.class)
                .putExtra("stockId", "us-MSFX").putExtra("stockName", "Northwind").putExtra("stock_order_type", 1);
        TradeHKUSActivity ticket = open(null, intent);
        assertEquals(1, ticket.orderType);
        assertEquals(View.GONE, ticket.tradePriceSuspendLayout.getVisibility());
        // a market buy fills at the price the ticket shows (each quote moves the stand-in's price): the
        // ticket's poll stopped right after a quote, the next 3 s away
        StockInstInfo quoted = ticket.stockInstInfo;
        // The wait ends when a new quote object replaces the old one; 4 s covers the 3 s poll
        // interval. Disposing the subscription then fixes the price shown until the order fills.
        assertTrue(AppHost.idleUntil(() -> ticket.stockInstInfo != quoted, 4_000));
        ticket.disposable.dispose();
        String shown = ticket.stockInstInfo.instant;
        assertTrue(ticket.stockPriceNow.getText().toString().startsWith(shown));
        ticket.tradeNum.setText("1");
        submit(ticket, ticket.tradeBuy);
        // The fill is compared as text with the quote's instant price.
        assertEquals(shown, placed("us-MSFX").get(0).get("matched_price").getAsString());
    }

    @Test
    public void aCashBuyOfAHeldStockAddsToItsRowAndTheWholeHoldingThenSells() throws Exception {
        Intent market = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TradeHKUSActivity.class)
                .putExtra("stockId", "us-AAPX").putExtra("stockName", "Orchard").putExtra("stock_order_type", 1);
        TradeHKUSActivity ticket = open(null, market);
        // The number of position rows is taken before the buy, so the test can show that the buy
        // adds no new row.
        int rows = server.state().seed().getAsJsonArray("trade_positions").size();
        ticket.tradeNum.setText("5");
        submit(ticket, ticket.tradeBuy);
        // The fill price comes from the recorded order. At a fill of 180, the expected cost is
        // (1750 + 900) / 15 = 176.67.
        double fill = placed("us-AAPX").get(0).get("matched_price").getAsDouble();
        // S-7001 held 10 at 175.00 (P-1001): one row of 15 at the weighted cost
        assertEquals(rows, server.state().seed().getAsJsonArray("trade_positions").size());
        assertEquals("15", AppHost.find(server, "trade_positions", "P-1001").get("qty").getAsString());
        assertEquals((10 * 175.00 + 5 * fill) / 15, AppHost.find(server, "trade_positions", "P-1001").get("cost_price").getAsDouble(), 0.0001);

        // A fresh ticket reads the updated holding. The trailing space in "15 " keeps the check
        // from matching 150 or a longer number.
        TradeHKUSActivity sell = open(null, market);
        assertTrue(AppHost.idleUntil(() -> sell.holdAvailableSellUs.getText().toString().startsWith("15 "), 10_000));
        sell.tabSwitchLayout.setSelect(1);
        sell.tradeNum.setText("15");
        submit(sell, sell.tradeSell);
        // Selling all 15 shares must remove the P-1001 row, so find returns null.
        assertTrue(AppHost.find(server, "trade_positions", "P-1001") == null);
    }

    @Test
    public void anAShareTicketTakesTheAccountThatTradesItsInstrumentAndPlacesTheOrder() throws Exception {
        // Copies the us-AAPX instrument list and trade factors under sha-600000, with CNY and SSE
        // set on the first instrument, so that the server knows an A-share symbol before the
        // ticket opens.
        synchronized (server.state()) {
            JsonObject instruments = server.state().seed().getAsJsonObject("instruments");
            com.google.gson.JsonArray list = instruments.get("us-AAPX").deepCopy().getAsJsonArray();
            list.get(0).getAsJsonObject().addProperty("symbol", "sha-600000");
            list.get(0).getAsJsonObject().addProperty("currency", "CNY");
            list.get(0).getAsJsonObject().addProperty("exchange", "SSE");
            instruments.add("sha-600000", list);
            JsonObject factors = server.state().seed().getAsJsonObject("trade_factors");
            factors.add("sha-600000", factors.get("us-AAPX").deepCopy());
        }
        TradeHKUSActivity ticket = open("/app/trade?stock_id=sha-600000&stock_name=Pudong", null);
        // The A-share ticket must still pick the S-7001 account.
        assertEquals("S-7001", ticket.accountId);
        ticket.tradeNum.setText("100");
        submit(ticket, ticket.tradeBuy);
        assertEquals(1, placed("sha-600000").size());
    }

    @Test
    public void theOrderTypePopupCommitsAMarketOrderWithoutAPrice() throws Exception {
        // The popup is built on the launched host. Its commit button stays disabled until a type
        // is chosen, and choosing market enables it without any price.
        StockOrderTypePopupWindow popup = new StockOrderTypePopupWindow(AppHost.launch().get(), 1, "");
        assertFalse(popup.commitButton.isEnabled());
        popup.marketLayout.performClick();
        assertTrue(popup.commitButton.isEnabled());
    }
}

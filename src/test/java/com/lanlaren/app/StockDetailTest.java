package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import bankstub.BankServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.lanlaren.app.model.pfbean.StockInstInfoResult;
import com.lanlaren.app.ui.stock.StockChartFragment;
import com.lanlaren.app.ui.stock.MASettingsActivity;
import com.lanlaren.app.ui.stock.StockCommonActivity;
import com.lanlaren.app.ui.stock.StockLsActivity;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AppPreferences;
import unnamed.AppRouter;
import unnamed.DataPoint;
import unnamed.ViewIds;

/** The stock detail screen (route /app/stock_detail) against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockDetailTest {
    private static BankServer server;
    private static ActivityController<StockCommonActivity> detailScreen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.server();
    }

    /** Opens the route from the tab host as the app's links do; waits for the quote and the bars. */
    private static StockChartFragment open(String stockId) throws Exception {
        ActivityController<? extends Activity> host = AppHost.launch();
        AppRouter.navigate("/app/stock_detail?stock_id=" + stockId + "&stock_name=" + stockId, host.get());
        Intent started = Shadows.shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop(); // covered by the detail, the tab host stops (and its home tab's quote polls) as on Android
        detailScreen = Robolectric.buildActivity(StockCommonActivity.class, started).setup();
        FragmentActivity detail = detailScreen.get();
        StockChartFragment fragment = (StockChartFragment) detail.getSupportFragmentManager().findFragmentById(ViewIds.container);
        assertTrue("quote and bars", idle(() -> fragment.stockInstInfo != null && bars(fragment).size() > 20));
        return fragment;
    }

    private static List<DataPoint> bars(StockChartFragment fragment) {
        return fragment.kLineLayout.getKLineView().getRender().getEntrySet().getEntries();
    }

    /** Runs the main looper, its clock included (the screen defers its loads), until the condition holds. */
    private static boolean idle(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The screen's quote at another time and FX sell price, as the quote poll delivers it. */
    private static StockInstInfoResult quote(StockChartFragment fragment, String time, String price) {
        StockInstInfo info = fragment.stockInstInfo.newBuilder().pub_time(time).s1(price).instant(price).build();
        return new StockInstInfoResult.Builder().code(0).stock_info(java.util.Collections.singletonList(info)).err_msg("").build();
    }

    /** The number that ends a text ("... price 1.08425"). */
    private static double lastNumber(TextView text) {
        String shown = text.getText().toString();
        return Double.parseDouble(shown.substring(shown.lastIndexOf(' ') + 1));
    }

    @Test
    public void routeShowsTheQuoteAndTheKLineWithItsMaLines() throws Exception {
        StockChartFragment fragment = open("hk-00700");
        assertEquals(fragment.stockInstInfo.instant, fragment.closeText.getText().toString());
        DataPoint last = bars(fragment).get(bars(fragment).size() - 1);
        assertTrue(last.getMa1() > 0 && last.getMa2() > 0 && last.getMa3() > 0);
        assertTrue(fragment.kLineLayout.getKLineView().getRender().getChartTheme().isMa1Visible());
        // the MA rows of the legend show the newest bar's values
        assertTrue(fragment.emptyText.getText().toString().contains(new java.text.DecimalFormat("0.00").format(last.getMa1())));
    }

    @Test
    public void periodAndIndicatorSwitchesChangeTheChart() throws Exception {
        StockChartFragment fragment = open("fx-EURUSD");
        String minuteBar = bars(fragment).get(0).getTime();
        fragment.periodSwitcher.setSelect(7); // "d" for FX
        assertTrue(idle(() -> "d".equals(fragment.chartPeriod) && bars(fragment).size() > 0
                && bars(fragment).get(0).getTime().length() == 10));
        assertNotEquals(minuteBar, bars(fragment).get(0).getTime());
        assertEquals("d", AppPreferences.INSTANCE.getPreferences().getString("stock_k_saved", null));

        fragment.setIndicatorByName("RSI");
        String rsi = fragment.bottomLabel.getText().toString();
        fragment.setIndicatorByName("MACD");
        assertNotEquals(rsi, fragment.bottomLabel.getText().toString());
    }

    @Test
    public void quickFxTradeGoesFromPreviewToOrderToResult() throws Exception {
        StockChartFragment fragment = open("fx-EURUSD");
        assertTrue(idle(() -> fragment.instrumentInfo != null && fragment.accountList != null && !fragment.accountList.isEmpty()));
        assertEquals("0.01", fragment.etTradeSize.getText().toString());
        // the quick trade buys at the ask, above the bid it sells at
        assertTrue(lastNumber(fragment.ma5Text) > lastNumber(fragment.ma30Text));
        // the price is the last quote's: preview and order just after a quote, the next 3 s away
        StockInstInfo quoted = fragment.stockInstInfo;
        assertTrue(idle(() -> fragment.stockInstInfo != quoted));
        fragment.getView().findViewById(ViewIds.quick_btn_buy).performClick();
        assertTrue("preview", idle(() -> fragment.chartData != null && fragment.chartData.isShowing()));
        // the margin level after the order: F-8001's equity, 10,000.00, over the margin the order holds
        double margin = Double.parseDouble(fragment.exchangeText.getText().toString());
        assertEquals(10000 / margin * 100, Double.parseDouble(fragment.callbackText.getText().toString().replace("%", "")), 0.01);
        String shownPrice = fragment.depthText.getText().toString();
        fragment.chartData.findViewById(ViewIds.ok).performClick();
        assertTrue("result", idle(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != fragment.chartData && latest != null && latest.isShowing()
                    && latest.findViewById(ViewIds.go_to_hold) != null;
        }));
        JsonObject order = null;
        synchronized (server.state()) {
            for (JsonElement e : server.state().seed().getAsJsonArray("trade_orders")) {
                if ("fx-EURUSD".equals(e.getAsJsonObject().get("symbol").getAsString())) order = e.getAsJsonObject();
            }
        }
        assertEquals("F-8001", order.get("account").getAsString());
        assertEquals("0.01", order.get("qty").getAsString());
        assertEquals("1", order.get("side").getAsString());
        assertTrue(shownPrice.endsWith(" " + order.get("matched_price").getAsString()));
    }

    @Test
    public void rulesPeriodRestoreCandleMergeAndSizeStep() throws Exception {
        // an FX stock has no hour line: a saved hour line restores as the 1-minute bars
        AppPreferences.INSTANCE.getPreferences().edit().putString("stock_k_saved", "hour_line").apply();
        StockChartFragment fragment = open("fx-EURUSD");
        assertEquals("1m", fragment.chartPeriod);

        // the live quote merges into the newest bar of the same minute and widens its range
        DataPoint last = bars(fragment).get(bars(fragment).size() - 1);
        int count = bars(fragment).size();
        String above = String.valueOf(last.getHigh() + 0.01f);
        fragment.onStockInfo(quote(fragment, last.getTime() + ":30", above));
        assertEquals(count, bars(fragment).size());
        assertEquals(Float.parseFloat(above), last.getHigh(), 0f);
        assertEquals(Float.parseFloat(above), last.getClose(), 0f);
        // a quote of another minute leaves the bar as loaded
        fragment.onStockInfo(quote(fragment, "2999-01-01 00:00:00", "9.99"));
        assertEquals(Float.parseFloat(above), last.getClose(), 0f);

        // a size under the step is refused before any preview; the step itself passes
        assertTrue(idle(() -> fragment.instrumentInfo != null));
        assertFalse(fragment.checkTradeSize("0.005"));
        assertNull(fragment.dataHelper);
        assertTrue(fragment.checkTradeSize("0.01"));
    }

    @Test
    public void theLandscapeChartsMaSettingsRedrawThisChart() throws Exception {
        StockChartFragment fragment = open("hk-00700");
        Activity detail = fragment.requireActivity();
        assertFalse(fragment.emptyText.getText().toString().contains("MA7"));
        fragment.getView().findViewById(ViewIds.landscape_icon).performClick();
        Intent landscape = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        detailScreen.pause().stop();
        StockLsActivity ls = Robolectric.buildActivity(StockLsActivity.class, landscape).setup().get();
        ls.findViewById(ViewIds.ma_settings).performClick();
        MASettingsActivity settings = (MASettingsActivity) AppHost.started(5_000);
        settings.getShown().get(0).setChecked(true);
        settings.getPeriods().get(0).setText("7");
        settings.findViewById(R.id.ma_save).performClick();
        Shadows.shadowOf(ls).receiveResult(new Intent(ls, MASettingsActivity.class), Activity.RESULT_OK, null);
        ls.finish();
        detailScreen.start();
        Shadows.shadowOf(detail).receiveResult(landscape, Shadows.shadowOf(ls).getResultCode(), null);
        detailScreen.resume();
        // back on this chart: the first line is the 7-bar average, and the readout names it
        assertTrue(idle(() -> Math.abs(bars(fragment).get(bars(fragment).size() - 1).getMa1() - StockLsActivityTest.average(bars(fragment), 7)) < 0.01
                && fragment.emptyText.getText().toString().contains("MA7")));
    }
}

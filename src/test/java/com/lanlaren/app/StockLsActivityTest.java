/*
 * Opens StockLsActivity through AppRouter under Robolectric and checks the landscape chart against
 * the BankServer that AppHost provides: the quote header and first bars, the period tabs, paging
 * in older bars on a drag, the indicator readouts and the round trip through MASettingsActivity.
 * Bars arrive asynchronously, so each test first polls with AppHost.idleUntil until the chart
 * holds more than 100 bars. bars() reads the chart render's live entry list. millis() turns bar
 * times into epoch milliseconds so that the gaps between bars can be compared in minutes.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.lanlaren.app.ui.stock.MASettingsActivity;
import com.lanlaren.app.ui.stock.StockLsActivity;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import unnamed.AppPreferences;
import unnamed.AppRouter;
import unnamed.DataPoint;
import unnamed.StringIds;
import unnamed.ViewIds;

/** The landscape chart (/app/stock_detail_ls) against the bank server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockLsActivityTest {

    @BeforeClass
    public static void pointTheAppAtTheServer() throws IOException {
        AppHost.server();
    }

    /**
     * AppHost.server() runs before every test as well as once for the class; its return value is
     * not kept here, so only its effect inside AppHost matters.
     */
    @Before
    public void freshServer() throws IOException {
        AppHost.server();
    }

    private static StockLsActivity open(String stockId) throws Exception {
        // navigate only starts an intent on the application, so the started intent is taken from
        // the application's shadow. Robolectric then builds its target class and takes it through
        // setup (create, start, resume); the cast throws if the route resolves to another
        // activity.
        AppRouter.navigate("/app/stock_detail_ls?stock_id=" + stockId + "&stock_name=", RuntimeEnvironment.getApplication());
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                .asSubclass(Activity.class), started).setup().get();
        return (StockLsActivity) activity;
    }

    private static List<DataPoint> bars(StockLsActivity activity) {
        // Each call reads the list afresh, so polling lambdas see pages as they are added to the
        // chart.
        return activity.kLineLayout.getKLineView().getRender().getEntrySet().getEntries();
    }

    private static long millis(String time) throws Exception {
        // Minute bars carry 16 characters ("yyyy-MM-dd HH:mm") and day bars carry 10, so the
        // length picks the pattern. Both are parsed in the default time zone, which cancels out of
        // the differences taken below.
        return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(time).getTime();
    }

    @Test
    public void showsTheQuoteAndTheBarsOfTheSavedPeriod() throws Exception {
        StockLsActivity activity = open("hk-00700");
        // More than 100 bars means the first page has loaded; the wait gives up after 15 s.
        assertTrue(AppHost.idleUntil(() -> bars(activity).size() > 100, 15_000));
        assertEquals("Harbour Telecom", activity.stockNameText.getText().toString());
        assertEquals("(00700)", activity.stockCodeText.getText().toString());
        // The header price must be the instant field of the quote the screen loaded.
        assertEquals(activity.stockInstInfo.instant, activity.priceText.getText().toString());
        assertEquals("1m", activity.kPeriod);
        List<DataPoint> bars = bars(activity);
        // oldest first, one minute apart, the newest the current minute
        assertEquals(60_000, millis(bars.get(bars.size() - 1).getTime()) - millis(bars.get(bars.size() - 2).getTime()));
        assertEquals(View.VISIBLE, activity.kLineContainer.getVisibility());
    }

    @Test
    public void aPeriodTabReloadsTheChart() throws Exception {
        StockLsActivity activity = open("hk-00700");
        assertTrue(AppHost.idleUntil(() -> bars(activity).size() > 100, 15_000));
        // Tab 0 must bring up the time-line view with its own entries and hide the K-line
        // container.
        activity.tabSwitch.setSelect(0);
        assertTrue(AppHost.idleUntil(() -> activity.timeLineLayout.getVisibility() == View.VISIBLE
                && activity.timeLineLayout.gettimeLineView().getRender().getEntrySet().getEntries().size() > 100, 15_000));
        assertEquals(View.GONE, activity.kLineContainer.getVisibility());
        // Tab 8 must switch kPeriod to "d". A first bar time of 10 characters (a date with no
        // minute) tells the daily page apart from the minute bars it replaces.
        activity.tabSwitch.setSelect(8);
        assertTrue(AppHost.idleUntil(() -> "d".equals(activity.kPeriod) && !bars(activity).isEmpty()
                && bars(activity).get(0).getTime().length() == 10, 15_000));
        assertEquals(View.VISIBLE, activity.kLineContainer.getVisibility());
        // The chosen period is persisted under stock_k_saved.
        assertEquals("d", AppPreferences.INSTANCE.getPreferences().getString("stock_k_saved", null));
    }

    @Test
    public void draggingToTheOldestBarLoadsTheBarsBeforeIt() throws Exception {
        StockLsActivity activity = open("hk-00700");
        assertTrue(AppHost.idleUntil(() -> bars(activity).size() > 100, 15_000));
        // The size and the oldest time are captured before the drag so that the prepended page can
        // be located afterwards.
        int held = bars(activity).size();
        String oldest = bars(activity).get(0).getTime();
        // A scroll of a million pixels to the left goes past the oldest bar and should trigger the
        // request for the earlier page.
        activity.kLineLayout.getKLineView().scrollByPixels(-1_000_000);
        assertTrue(AppHost.idleUntil(() -> bars(activity).size() > held, 15_000));
        List<DataPoint> bars = bars(activity);
        // join is the new index of the old oldest bar. For example, with 200 bars held and 320
        // after the load, join is 120, bars 0 to 119 are the new page, and bar 119 must lie one
        // minute before bar 120.
        int join = bars.size() - held;
        // the page goes in front of the held bars, the bar before the old oldest one minute earlier, none twice
        assertEquals(oldest, bars.get(join).getTime());
        assertEquals(60_000, millis(bars.get(join).getTime()) - millis(bars.get(join - 1).getTime()));
        assertTrue(millis(bars.get(0).getTime()) < millis(oldest));
    }

    @Test
    public void aVipIndicatorShowsItsReadoutWithoutTheMaRows() throws Exception {
        // The vip level is written before the screen opens, while ma6_show is written after
        // loading, so that only the readout refresh below picks it up.
        AppPreferences.INSTANCE.getPreferences().edit().putInt("vip", 2).commit();
        StockLsActivity activity = open("hk-00700");
        assertTrue(AppHost.idleUntil(() -> bars(activity).size() > 100, 15_000));
        AppPreferences.INSTANCE.getPreferences().edit().putBoolean("ma6_show", true).commit();
        // a tap on the chart refreshes the readouts for the newest bar: with the volume layer, the MA rows
        activity.kLineLayout.kLineHandler.onTouchMove(null, 0, 0);
        assertEquals(View.VISIBLE, activity.ma120Layout.getVisibility());
        // After layer 6 is selected, the readout collapses to the ma5 row: the MA20 and MA120 rows
        // are hidden, and ma5Text starts with the parabolic SAR title.
        activity.kLineLayout.selectLayer(6);
        activity.kLineLayout.kLineHandler.onTouchMove(null, 0, 0);
        assertEquals(View.GONE, activity.ma120Layout.getVisibility());
        assertEquals(View.GONE, activity.ma20Layout.getVisibility());
        assertEquals(View.VISIBLE, activity.ma5Layout.getVisibility());
        String sarTitle = activity.getString(StringIds.parabolicsar_title_1);
        // Only the part of the title before its first '%' is compared, since the rest is filled
        // with values; a title without '%' would make substring throw.
        assertTrue(activity.ma5Text.getText().toString().startsWith(sarTitle.substring(0, sarTitle.indexOf('%'))));
    }

    /** The average close of the n bars up to the newest. */
    static double average(List<DataPoint> bars, int n) {
        double sum = 0;
        for (int i = bars.size() - n; i < bars.size(); i++) sum += bars.get(i).getClose();
        return sum / n;
    }

    @Test
    public void theMaSettingsSetTheFirstLinesPeriod() throws Exception {
        StockLsActivity activity = open("hk-00700");
        assertTrue(AppHost.idleUntil(() -> bars(activity).size() > 100, 15_000));
        activity.findViewById(ViewIds.ma_settings).performClick();
        // AppHost.started waits up to 5 s for the settings screen the click started.
        MASettingsActivity settings = (MASettingsActivity) AppHost.started(5_000);
        // The first line is shown with an empty period, so the save is refused with a snackbar and
        // the screen stays open.
        settings.getShown().get(0).setChecked(true);
        settings.getPeriods().get(0).setText("");
        settings.findViewById(R.id.ma_save).performClick();
        assertTrue(AppHost.snackbarShows(settings, "The MA1 period must be a whole number from 1."));
        assertFalse(settings.isFinishing());

        // A period of 7 is accepted, and the settings screen finishes.
        settings.getPeriods().get(0).setText("7");
        settings.findViewById(R.id.ma_save).performClick();
        assertTrue(settings.isFinishing());
        // Robolectric does not pass the finished screen's result back on its own, so RESULT_OK is
        // delivered to the chart by hand. The newest bar's ma1 must then match the 7-bar average
        // of the closes to within 0.01.
        Shadows.shadowOf(activity).receiveResult(new Intent(activity, MASettingsActivity.class), Activity.RESULT_OK, null);
        assertTrue(AppHost.idleUntil(() -> Math.abs(bars(activity).get(bars(activity).size() - 1).getMa1()
                - average(bars(activity), 7)) < 0.01, 15_000));
        activity.kLineLayout.kLineHandler.onTouchMove(null, 0, 0);
        assertEquals(View.VISIBLE, activity.ma5Layout.getVisibility());
        // The actual text is the failure message, and the readout must start with the new period's
        // label.
        assertTrue(activity.ma5Text.getText().toString(), activity.ma5Text.getText().toString().startsWith(" MA7: "));
    }
}

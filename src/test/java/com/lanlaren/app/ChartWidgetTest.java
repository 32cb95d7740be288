/*
 * Renders an InteractiveKLineLayout into a 600 by 800 bitmap with native graphics and checks pixel
 * colours. It builds 40 rising bars, stores a 5-bar simple moving average of their closes as MA1,
 * shows the indicator and selects layer 4. No window is attached, so the test measures, lays out
 * and draws the layout by hand. The assertions compare pixels with the theme's own colours, so
 * they don't depend on which colours the theme uses.
 */
package com.lanlaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import com.lanlaren.app.model.stock.ta_lib.SMAResult;
import com.obrerix.ikvstockchart.InteractiveKLineLayout;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.ChartTheme;
import unnamed.DataPoint;
import unnamed.StockChartData;
import unnamed.TechnicalIndicators;

/** The K-line widget draws candles, an MA line and the chosen indicator layer from a list of bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartWidgetTest {
    @BeforeClass
    public static void pointTheAppAtTheServer() throws Exception {
        // Called for its effect on the app's setup; the returned server isn't used here.
        AppHost.server();
    }

    @Test
    public void drawsCandlesMaAndTheChosenLayer() {
        Context context = RuntimeEnvironment.getApplication();
        InteractiveKLineLayout layout = new InteractiveKLineLayout(context);
        StockChartData data = new StockChartData();
        double[] closes = new double[40];
        for (int i = 0; i < 40; i++) {
            // Closes rise by 0.5, from 10.0 to 29.5. Each open is 0.4 below its close, so every
            // bar rises.
            float close = 10 + i * 0.5f;
            closes[i] = close;
            data.addEntry(new DataPoint(close - 0.4f, close + 0.2f, close - 0.6f, close, 1000 + i * 10, "2026-01-01", "01-01"));
        }
        // A 5-period SMA has no value for the first 4 bars, so its 36 outputs go to bars 4 to 39.
        // For example, out[0] is the mean of closes 10, 10.5, 11, 11.5 and 12, which is 11.0.
        SMAResult ma = TechnicalIndicators.getInstance().calcSma(closes, 5, new SMAResult(closes));
        for (int i = 0; i < 36; i++) data.getEntries().get(i + 4).setMa1((float) ma.out[i]);
        data.setShowIndicator(true);
        ChartTheme theme = layout.getKLineView().getRender().getChartTheme();
        theme.setMa1Visible(true);
        theme.setStrokeWidth(4f);
        layout.getKLineView().setEntrySet(data);
        layout.updateLayerVisibility();
        layout.selectLayer(4);
        layout.refreshChart();

        layout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 600, 800);
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        assertTrue(layout.isVolIndexVisible());
        RectF vol = layout.volIndexLayer.getRect();
        assertTrue(vol.height() > 0);
        // Bar i's centre is at (i + 0.5) * barWidth, so 39.5 gives the newest bar's centre when it
        // fills the last slot. With a visible count of 40, barWidth is 15 and lastX is 592.
        float barWidth = 600f / layout.getKLineView().getRender().getVisibleCount();
        int lastX = (int) (39.5f * barWidth);
        // the newest bar rises: its volume bar and its candle body are in the increase colour
        assertEquals(theme.getIncreaseColor(), bitmap.getPixel(lastX, (int) vol.bottom - 2));
        // Above the volume layer, more than 40 pixels in the increase colour show candle bodies,
        // and more than 10 in the MA1 colour show the average line.
        assertTrue(count(bitmap, theme.getIncreaseColor(), 0, (int) vol.top - 1) > 40);
        assertTrue(count(bitmap, theme.getMa1Color(), 0, (int) vol.top - 1) > 10);
    }

    /**
     * Counts pixels of exactly the given colour across the full width, for rows from top inclusive
     * to bottom exclusive. An anti-aliased edge in a blended shade doesn't match.
     */
    private static int count(Bitmap bitmap, int color, int top, int bottom) {
        int n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }
}

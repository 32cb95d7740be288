package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlaren.app.model.stock.ta_lib.BOLLResult;
import com.lanlaren.app.model.stock.ta_lib.BullPowerResult;
import com.lanlaren.app.model.stock.ta_lib.ParabolicSaResult;
import com.lanlaren.app.model.stock.ta_lib.RSIResult;
import com.lanlaren.app.model.stock.ta_lib.SMAResult;
import org.junit.Test;

/** The indicator maths on short series worked by hand: TA-Lib's calls, then the vendor library's stand-in. */
public class TechnicalIndicatorsTest {
    private final TechnicalIndicators ti = TechnicalIndicators.getInstance();

    @Test
    public void taLibSmaRsiAndKdj() {
        double[] c = {1, 2, 3, 4, 5};
        assertArrayEquals(new double[]{2, 3, 4, 0, 0}, ti.calcSma(c, 3, new SMAResult(c)).out, 1e-9);
        // Wilder's RSI(2): gains 1,1 -> 100; then -1 -> 50; +1 -> 75; +1 -> 87.5
        double[] r = {1, 2, 3, 2, 3, 4};
        assertArrayEquals(new double[]{100, 50, 75, 87.5, 0, 0}, ti.calcRsi(r, 2, new RSIResult(r)).out, 1e-9);
        // high t+2, low t, close t+1: every 9-bar %K is (t+1-(t-8))/(t+2-(t-8)) = 90, so K = D = J = 90 once
        // the 12 bars of look-back have passed; this holds only when high, low and close reach stoch in that order
        double[] high = new double[15], low = new double[15], close = new double[15];
        for (int t = 0; t < 15; t++) {
            high[t] = t + 2;
            low[t] = t;
            close[t] = t + 1;
        }
        BOLLResult kdj = ti.calcBollingerExt(high, low, close, 9, 3.0, 3.0, new BOLLResult(close));
        assertTrue(Double.isNaN(kdj.upper[11]));
        assertEquals(90, kdj.upper[14], 1e-9);
        assertEquals(90, kdj.middle[14], 1e-9);
        assertEquals(90, kdj.lower[12], 1e-9);
    }

    @Test
    public void vendorIndicatorsStandIn() {
        // bull/bear power: the 13-bar EMA of the close starts at the mean 10; then 10 + 2/14 * (11 - 10)
        double[] close = new double[14], high = new double[14], low = new double[14];
        for (int i = 0; i < 14; i++) {
            close[i] = i < 13 ? 10 : 11;
            high[i] = close[i] + 1;
            low[i] = close[i] - 1;
        }
        BullPowerResult bull = ti.calcBullPower(close, high);
        assertEquals(0, bull.lineIndex[11], 1e-9);
        assertEquals(1, bull.lineIndex[12], 1e-9);
        assertEquals(12 - (10 + 1 / 7.0), bull.lineIndex[13], 1e-9);
        assertEquals(10 + 1 / 7.0, bull.lineK[13], 1e-9);
        assertEquals(-1, ti.calcBearPower(close, low).lineIndex[12], 1e-9);

        // SAR: long from low 9 with steps .02/.04/.06, then the low 8 breaks 9.3492 and it turns short at the high 12
        ParabolicSaResult sar = ti.calcParabolicSar(new double[]{10, 11, 12, 11, 9}, new double[]{9, 10, 11, 10, 8});
        assertArrayEquals(new double[]{0, 9, 9, 9.18, 12}, sar.indexK, 1e-9);
        assertArrayEquals(new double[]{0, 1, 1, 1, -1}, sar.indexColor, 1e-9);

        // tweezers: equal highs make a top, then equal lows a bottom
        ParabolicSaResult tweezers = ti.calcTweezers(new double[]{10, 10, 11}, new double[]{9, 8, 8});
        assertArrayEquals(new double[]{0, 10, 8}, tweezers.indexK, 1e-9);
        assertArrayEquals(new double[]{0, 1, -1}, tweezers.indexColor, 1e-9);

        // zigzag, 5 %: low 9.8, high 11 (left at 10.4), low 10.0 (left at 10.8), then the open leg's 11.5
        double[] h = {10, 10.5, 11, 10.6, 10.2, 10.8, 11.5};
        double[] l = new double[h.length];
        for (int i = 0; i < h.length; i++) l[i] = h[i] - 0.2;
        assertArrayEquals(new double[]{9.8, 0, 11, 0, 10.0, 0, 11.5}, ti.calcZigzag(h, h, l).indexK1, 1e-9);
    }
}

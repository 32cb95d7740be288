/*
 * Computes chart indicators over price arrays and reshapes each output so values line up with the
 * input bars. MACD, the Bollinger bands and the trend extrapolation are computed here, while other
 * indicators come from TA-Lib Core or the Indicator object. Calc methods that use taCalc or
 * indicator read the static fields, so getInstance must have run first, and each TA-Lib call
 * leaves its begin index and count in outBegIdx and outNbElement. Most Indicator-based methods
 * allocate scratch arrays sized to the input, call the indicator, which returns how many valid
 * values it wrote, and copyTail those values into the result arrays.
 */
package unnamed;

import com.lanlaren.app.model.stock.ta_lib.BOLLResult;
import com.lanlaren.app.model.stock.ta_lib.BullPowerResult;
import com.lanlaren.app.model.stock.ta_lib.MACDResult;
import com.lanlaren.app.model.stock.ta_lib.ParabolicSaResult;
import com.lanlaren.app.model.stock.ta_lib.RSIResult;
import com.lanlaren.app.model.stock.ta_lib.SMAResult;
import com.lanlaren.app.model.stock.ta_lib.SpecialKResult;
import com.lanlaren.app.model.stock.ta_lib.TurtleResult;
import com.lanlaren.app.model.stock.ta_lib.Zigzagresult;
import com.radar.quotes.Indicator;
import com.tictactec.ta.lib.Core;
import com.tictactec.ta.lib.MAType;
import com.tictactec.ta.lib.MInteger;
import com.tictactec.ta.lib.RetCode;

import java.util.Arrays;

public class TechnicalIndicators {

    /**
     * All fields are static and shared. Each construction replaces taCalc, indicator and both
     * MInteger outputs (outBegIdx, outNbElement), and getInstance does no locking.
     */
    public static TechnicalIndicators instance;
    public static Indicator indicator;
    public static Core taCalc;
    public static MInteger outBegIdx;
    public static MInteger outNbElement;

    public TechnicalIndicators() {
        taCalc = new Core();
        indicator = new Indicator();
        outBegIdx = new MInteger();
        outNbElement = new MInteger();
    }

    public static TechnicalIndicators getInstance() {
        if (instance == null) instance = new TechnicalIndicators();
        return instance;
    }

    /**
     * Population standard deviation (divides by n) around the supplied mean rather than one
     * computed from doubles. An empty array gives 0/0, which is NaN.
     */
    public static double stdDev(double[] doubles, double mean) {
        int n = doubles.length;
        double var = 0;
        for (double d : doubles) {
            var += (d - mean) * (d - mean);
        }
        return Math.sqrt(var / n);
    }

    /**
     * An empty array gives 0/0, which is NaN.
     */
    public static double mean(double[] doubles) {
        int n = doubles.length;
        double sum = 0;

        for (double d : doubles) sum += d;

        return sum / n;
    }

    /**
     * Example: with arr of length 10, offset 8 and count 2, res[8..9] receive arr[0..1] and the
     * rest are NaN. Offset plus count must not exceed arr.length, or arraycopy throws.
     */
    public static double[] shiftWithNaN(double[] arr, int endIndexBoll, int endIndexColor) {
        double[] res = new double[arr.length];
        Arrays.fill(res, Double.NaN);

        System.arraycopy(arr, 0, res, endIndexBoll, endIndexColor);//将inputarr数组(0-(len-displacement))从0赋值给outputarr从（offset）开始长度为（len-displacement）的数组

        return res;
    }

    /**
     * Zero-fills source and writes the first effectiveLength values of target into its last slots,
     * returning the same array. Example: length 5 with effectiveLength 2 gives [0, 0, 0, t0, t1].
     */
    public static double[] copyTail(double[] source, double[] target, int effectiveLength) {
        Arrays.fill(source, 0);

        System.arraycopy(target, 0, source, source.length - effectiveLength, effectiveLength);
        return source;
    }

    /**
     * Despite the name, order is kept: trailing zeros are dropped and the remaining prefix is
     * right-aligned. Example: [a, b, 0, 0] becomes [0, 0, a, b]. Zeros before the last nonzero
     * value stay, and an all-zero array stays all zero.
     */
    public static double[] reverseTrimmed(double[] arr) {
        double[] revArr = new double[arr.length];
        int lastIndex = arr.length - 1;
        int i;
        for (i = lastIndex; i >= 0; i--) {
            if (arr[i] != 0) break;
        }
        int revIndex = 0;
        for (; i >= 0; --i) {
            revArr[arr.length - 1 - (revIndex++)] = arr[i];
        }
        return revArr;
    }

    /**
     * Returns {2/(n+1), (n-1)/(n+1)}, which sum to 1. Period 12 gives about 0.1538 and 0.8462. The
     * math runs in float before widening, so the values carry float precision.
     */
    public static double[] emaWeights(int period) {
        float alpha_data = 2.0f / (1 + period);
        float beta_data = (period - 1) * 1.0f / (period + 1);
        double strict_alpha = (double) alpha_data;
        double strict_beta = (double) beta_data;

        return new double[]{
                strict_alpha,
                strict_beta
        };
    }

    /**
     * Both EMAs start at close[0] and the signal line starts at 0, so index 0 is not written here.
     * With constant closes the EMAs stay equal and macd, signal and hist are all 0. An empty array
     * throws at close[0].
     */
    public static MACDResult calcMacd(double[] close) {
        MACDResult macdResult = new MACDResult(close);
        double ema12 = close[0];
        double ema26 = ema12;
        double dea = 0;
        double[] alpha1 = emaWeights(12);
        double[] alpha2 = emaWeights(26);
        double[] alpha3 = emaWeights(9);

        for (int i = 1; i < close.length; i++) {
            // Each step blends the new close with the previous EMA using the weights from
            // emaWeights.
            ema12 = alpha1[0] * close[i] + alpha1[1] * ema12;
            ema26 = alpha2[0] * close[i] + alpha2[1] * ema26;
            macdResult.macd[i] = ema12 - ema26;
            dea = alpha3[0] * macdResult.macd[i] + alpha3[1] * dea;
            macdResult.signal[i] = dea;
            macdResult.hist[i] = (macdResult.macd[i] - macdResult.signal[i]);
        }
        return macdResult;

    }

    /**
     * Indices below endIndexBoll are NaN. From there on res = 3·target − 2·middle, so target 10
     * and middle 8 give 14. middleTrack must be at least as long as target.
     */
    public static double[] calcTrendExtrapolation(double[] target, double[] middleTrack, int endIndexBoll) {
        int n = target.length;
        double[] res = new double[n];
        Arrays.fill(res, 0, endIndexBoll, Double.NaN);

        for (int i = endIndexBoll; i < n; i++) {
            res[i] = target[i] * 3 - middleTrack[i] * 2;
        }
        return res;
    }

    public static SMAResult calcSma(double[] ds, int days, SMAResult result) {
        // TA-Lib writes result.out from index 0. outBegIdx then holds the input index of out[0]
        // and outNbElement the count, so 10 closes with days 5 give begIdx 4 and 6 values. Any
        // non-Success code returns null.
        RetCode rc = taCalc.movingAverage(0, ds.length - 1, ds, days, MAType.Sma, outBegIdx, outNbElement, result.out);
        if (rc.equals(RetCode.Success)) {
            return result;
        }

        return null;

    }

    public static RSIResult calcRsi(double[] ds, int days, RSIResult result) {
        // As with calcSma, output starts at out[0], and its bar alignment is left in outBegIdx and
        // outNbElement until the next TA-Lib call.
        RetCode rc = taCalc.rsi(0, ds.length - 1, ds, days, outBegIdx, outNbElement, result.out);
        if (rc.equals(RetCode.Success)) {
            return result;
        }

        return null;
    }

    public static BOLLResult calcBollinger(double[] close, int days, double upk, double dnk, BOLLResult result) {
        // The SMA fills mid from index 0, and reverseTrimmed right-aligns it, so mid[i] is the
        // average ending at bar i.
        double[] mid = new double[close.length];
        taCalc.movingAverage(0, close.length - 1, close, days, MAType.Sma, outBegIdx, outNbElement, mid);
        mid = reverseTrimmed(mid);
        double[] sd = new double[close.length];
        // days must be at least 1, since tmp holds days − 1 values.
        double[] tmp = new double[days - 1];
        double[] upper = new double[close.length];
        // When close.length is not greater than days, middle and sd stay all zero, and so do both
        // bands.
        if (close.length > days) {
            for (int i = close.length - 1; i >= 0; i--) {
                int p = days - 2;
                if (i >= tmp.length) {
                    // Fills tmp oldest first with close[i−days+1 .. i−1], the days − 1 bars before
                    // i. The middle value is their mean, and sd measures spread around mid[i].
                    for (int j = i - 1; j > i - days; j--) {
                        tmp[p--] = close[j];
                    }
                    upper[i] = mean(tmp);
                    sd[i] = stdDev(tmp, mid[i]);
                }
            }
        }
        // The averages computed above become the middle line. Indices below days − 1 keep 0 there
        // and in sd, so the bands equal 0 at those bars.
        result.middle = upper;
        for (int i = close.length - 1; i >= 0; i--) {
            result.upper[i] = result.middle[i] + sd[i] * upk;
            result.lower[i] = result.middle[i] - sd[i] * dnk;
        }
        return result;
    }

    public static BOLLResult calcBollingerExt(double[] high, double[] low, double[] close, int days, double upk, double dnk, BOLLResult result) {
        BOLLResult bollingerResult = new BOLLResult(close);
        // stoch writes into upper and middle with periods 9, 3 and 3. The offsets it leaves
        // in outBegIdx and outNbElement are what later place those values.
        RetCode rc = taCalc.stoch(0, close.length - 1, high, low, close,
                9, 3, MAType.Sma, 3, MAType.Sma, outBegIdx, outNbElement, bollingerResult.upper, bollingerResult.middle);
        if (rc.equals(RetCode.Success)) {
            // Moves stoch's front-packed output to start at the bar given by outBegIdx,
            // NaN-padding the earlier bars. lower is then 3·upper − 2·middle from that bar on. If
            // stoch fails, the arrays come back without this alignment.
            bollingerResult.upper = shiftWithNaN(bollingerResult.upper, outBegIdx.value, outNbElement.value);
            bollingerResult.middle = shiftWithNaN(bollingerResult.middle, outBegIdx.value, outNbElement.value);
            bollingerResult.lower = calcTrendExtrapolation(bollingerResult.upper, bollingerResult.middle, outBegIdx.value);
        }

        return bollingerResult;


    }

    public static TurtleResult calcTurtleSignal(double[] high, double[] low) {
        int size = high.length;
        TurtleResult turtleResult = new TurtleResult(size);
        double[] k1 = new double[size];
        double[] k2 = new double[size];
        double[] color = new double[size];

        // dis is the number of valid values the indicator wrote. copyTail puts them at the end of
        // each result array, so with 100 bars and dis 80, indices 0–19 are 0.
        int dis = indicator.turtle(high, low, size, k1, k2, color);

        turtleResult.indexK1 = copyTail(turtleResult.indexK1, k1, dis);
        turtleResult.indexK2 = copyTail(turtleResult.indexK2, k2, dis);
        turtleResult.indexColor = copyTail(turtleResult.indexColor, color, dis);

        return turtleResult;
    }

    public static BullPowerResult calcBearPower(double[] close, double[] low) {
        // Sizes come from low, so close must be at least as long as low.
        int size = low.length;
        BullPowerResult bearPowerResult = new BullPowerResult(size);
        double[] bearPower = new double[size];
        double[] k = new double[size];

        int dis = (indicator.bearPower(close, low, size, bearPower, k));

        bearPowerResult.lineIndex = copyTail(bearPowerResult.lineIndex, bearPower, dis);
        bearPowerResult.lineK = copyTail(bearPowerResult.lineK, k, dis);

        return bearPowerResult;
    }

    public static BullPowerResult calcBullPower(double[] close, double[] high) {
        // Sizes come from close, so high must be at least as long as close.
        int size = close.length;
        BullPowerResult bullPowerResult = new BullPowerResult(size);
        double[] bearPower = new double[size];
        double[] k = new double[size];

        int dis = (indicator.bullPower(close, high, size, bearPower, k));

        bullPowerResult.lineIndex = copyTail(bullPowerResult.lineIndex, bearPower, dis);
        bullPowerResult.lineK = copyTail(bullPowerResult.lineK, k, dis);

        return bullPowerResult;
    }

    public static ParabolicSaResult calcTweezers(double[] high, double[] low) {
        int size = high.length;
        ParabolicSaResult tweezersResult = new ParabolicSaResult(size);
        double[] tweezers = new double[size];
        double[] color = new double[size];

        // Same pattern as calcParabolicSar: the tweezers values and colors are right-aligned by
        // their count into a ParabolicSaResult.
        int dis = (indicator.tweezers(high, low, size, tweezers, color));

        tweezersResult.indexK = copyTail(tweezersResult.indexK, tweezers, dis);
        tweezersResult.indexColor = copyTail(tweezersResult.indexColor, color, dis);

        return tweezersResult;
    }

    public static ParabolicSaResult calcParabolicSar(double[] high, double[] low) {
        int size = high.length;
        double[] parabolicSar = new double[size];
        double[] color = new double[size];
        ParabolicSaResult parabolicSaResult = new ParabolicSaResult(size);

        int dis = (indicator.parabolicSar(high, low, size, parabolicSar, color));
        parabolicSaResult.indexK = copyTail(parabolicSaResult.indexK, parabolicSar, dis);
        parabolicSaResult.indexColor = copyTail(parabolicSaResult.indexColor, color, dis);

        return parabolicSaResult;
    }

    public static TurtleResult calcAma(double[] c) {
        int size = c.length;
        TurtleResult amaResult = new TurtleResult(size);
        double[] k1 = new double[size];
        double[] k2 = new double[size];
        double[] color = new double[size];

        // Single-series indicator that fills two lines and a color array, all right-aligned by the
        // returned count.
        int dis = (indicator.ama(c, size, k1, k2, color));

        amaResult.indexK1 = copyTail(amaResult.indexK1, k1, dis);
        amaResult.indexK2 = copyTail(amaResult.indexK2, k2, dis);
        amaResult.indexColor = copyTail(amaResult.indexColor, color, dis);

        return amaResult;
    }

    public static TurtleResult calcResistance(double[] c) {
        int size = c.length;
        TurtleResult turtleResult = new TurtleResult(size);
        double[] k1 = new double[size];
        double[] k2 = new double[size];
        double[] color = new double[size];

        // Same layout as calcAma, with k1, k2 and color right-aligned into a TurtleResult.
        int dis = (indicator.resistence(c, size, k1, k2, color));

        turtleResult.indexK1 = copyTail(turtleResult.indexK1, k1, dis);
        turtleResult.indexK2 = copyTail(turtleResult.indexK2, k2, dis);
        turtleResult.indexColor = copyTail(turtleResult.indexColor, color, dis);

        return turtleResult;
    }

    public static TurtleResult calcThreeAtr(double[] c, double[] h, double[] l) {
        // Sizes come from l. The indicator receives high, low, close in that order, which differs
        // from this method's parameter order.
        int size = l.length;
        TurtleResult threeAtrResult = new TurtleResult(size);
        double[] k1 = new double[size];
        double[] k2 = new double[size];
        double[] color = new double[size];

        int dis = (indicator.threeAtr(h, l, c, size, k1, k2, color));

        threeAtrResult.indexK1 = copyTail(threeAtrResult.indexK1, k1, dis);
        threeAtrResult.indexK2 = copyTail(threeAtrResult.indexK2, k2, dis);
        threeAtrResult.indexColor = copyTail(threeAtrResult.indexColor, color, dis);

        return threeAtrResult;
    }

    public static SpecialKResult calcSpecialK(double[] c) {
        int size = c.length;
        SpecialKResult specialKResult = new SpecialKResult(size);
        double[] sk_line_red = new double[size];
        double[] sk_line_blue = new double[size];
        double[] color = new double[size];
        double[] indexK = new double[size];

        // Fills four outputs: two lines, an index line and colors. Each is right-aligned by the
        // same count.
        int dis = (indicator.specialK(c, size, sk_line_red, sk_line_blue, color, indexK));

        specialKResult.lineRed = copyTail(specialKResult.lineRed, sk_line_red, dis);
        specialKResult.lineBlue = copyTail(specialKResult.lineBlue, sk_line_blue, dis);
        specialKResult.indexK = copyTail(specialKResult.indexK, indexK, dis);
        specialKResult.indexColor = copyTail(specialKResult.indexColor, color, dis);

        return specialKResult;
    }

    public static Zigzagresult calcZigzag(double[] c, double[] h, double[] l) {
        int size = h.length;
        Zigzagresult zigzagresult = new Zigzagresult(size);
        double[] indexK1 = new double[size];

        // Only one output line, right-aligned like the others.
        int dis = (indicator.zigzag(h, l, c, size, indexK1));
        zigzagresult.indexK1 = copyTail(zigzagresult.indexK1, indexK1, dis);

        return zigzagresult;

    }

}

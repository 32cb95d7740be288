/*
 * Computes technical-analysis series from price arrays by wrapping TA-Lib's Core (SMA, RSI,
 * stochastic) and a quotes Indicator for the other studies, plus hand-written Bollinger and MACD
 * math. The constructor, reached through getIntance, assigns the static Core, Indicator and two
 * MInteger holders. Each method that calls into either library reads these, so an instance must
 * exist before those calls. Each TA-Lib call overwrites the MInteger pair with its start offset
 * and count. KDJ shifts results onto input bars with NaN padding, and the Indicator wrappers
 * right-align them with zero padding; MA and RSI return TA-Lib's index-0-based output as is.
 */
package com.lanlaren.app.model.stock.ta_lib;

import com.radar.quotes.Indicator;

import java.util.Arrays;

import com.tictactec.ta.lib.Core;
import com.tictactec.ta.lib.MAType;
import com.tictactec.ta.lib.MInteger;
import com.tictactec.ta.lib.RetCode;

public class TaLiaHandler {
    /**
     * Holds the single instance that getIntance creates lazily.
     */
    private static TaLiaHandler taLiaHandler;
    private static Core lib;
    private static Indicator indicator;

    /**
     * Shared by every TA-Lib call here, so its value always reflects the most recent call.
     */
    private static MInteger outBegIdx;
    private static MInteger outNbElement;


    /**
     * The static fields are assigned through this, so each new instance replaces the Core,
     * Indicator and offset holders that all static methods see.
     */
    public TaLiaHandler() {
        this.lib = new Core();
        this.indicator = new Indicator();

        this.outBegIdx = new MInteger();
        this.outNbElement = new MInteger();
    }

    public static com.lanlaren.app.model.stock.ta_lib.BOLLResult BOLL(double[] input, int period, double multiplier_up, double multiplier_down, com.lanlaren.app.model.stock.ta_lib.BOLLResult bollResult) {
        double[] MA = new double[input.length];
        // TA-Lib writes the SMA of each full window into MA from index 0. For length 5 and period
        // 3 that fills MA[0..2] and leaves MA[3..4] at zero.
        lib.movingAverage(0, input.length - 1, input, period, MAType.Sma, outBegIdx, outNbElement, MA);

        // Right-aligns the values so MA[i] is the average of the window ending at bar i; in the
        // example MA[2..4] now hold the three averages.
        MA = handleArray(MA);
        double[] sd = new double[input.length];
        // Buffer for the period-1 bars before the current one, reused for every bar; a period
        // below 1 makes the size negative and throws.
        double[] todo = new double[period - 1];
        double[] out = new double[input.length];
        // When the input is no longer than period, this loop is skipped and middle and both bands
        // stay all zero.
        if (input.length > period) {
            for (int i = input.length - 1; i >= 0; i--) {
                int k = period - 2;
                if (i >= period - 1) {
                    for (int j = i - 1; j > i - period; j--) {
                        todo[k--] = input[j];
                    }
                    out[i] = mAverage(todo);
                    sd[i] = StandardDiviation(todo, MA[i]);
                }
            }
        }

        // middle refers to out itself, while upper and lower are written into the caller's arrays,
        // which must be at least input.length long.
        bollResult.middle = out;
        // For bars before period-1, out and sd are still zero, so both bands come out as zero
        // there.
        for (int i = input.length - 1; i >= 0; i--) {
            bollResult.upper[i] = out[i] + (sd[i] * multiplier_up);
            bollResult.lower[i] = out[i] - (sd[i] * multiplier_down);
        }

        return bollResult;
    }

    public static com.lanlaren.app.model.stock.ta_lib.BOLLResult KDJ(double[] high, double[] low, double[] close, int fastKPeriods, double slowKPeriods, double slowDPeriods, com.lanlaren.app.model.stock.ta_lib.BOLLResult bollResult) {
        BOLLResult kdj = new BOLLResult(high);
        // Stochastic K goes into kdj.upper and D into kdj.middle; the slow periods arrive as
        // doubles and are truncated to int.
        if (lib.stoch(0, high.length - 1, high, low, close, fastKPeriods, (int) slowKPeriods, MAType.Sma, (int) slowDPeriods, MAType.Sma, outBegIdx, outNbElement, kdj.upper, kdj.middle).equals(RetCode.Success)) {
            // Shifts both lines so index i matches bar i, with NaN before outBegIdx and after the
            // valid count.
            kdj.upper = adjustIndicatorArr(kdj.upper, outBegIdx.value, outNbElement.value);
            kdj.middle = adjustIndicatorArr(kdj.middle, outBegIdx.value, outNbElement.value);
            // J fills lower; on a failed call kdj is returned with its arrays as constructed.
            kdj.lower = calcJ(kdj.upper, kdj.middle, outBegIdx.value);
        }
        return kdj;
    }

    public static SMAResult MA(double[] inReal, int inTimePeriod, SMAResult sMAResult) {
        // Output is left-aligned, so for period 3 out[0] is the average of bars 0..2. Any
        // non-success code returns null instead of the result.
        if (lib.movingAverage(0, inReal.length - 1, inReal, inTimePeriod, MAType.Sma, outBegIdx, outNbElement, sMAResult.out).equals(RetCode.Success)) {
            return sMAResult;
        } else {
            return null;
        }

    }

    public static MACDResult MACD(double[] random) {
        MACDResult result = new MACDResult(random);

        // Both price EMAs start from the first price and the signal EMA starts from zero, so
        // random needs at least one value; index 0 of macd, signal and hist is never written here.
        double v = random[0];

        double[] ema12FactorLow = getEMAFactor(12);
        double[] ema12FactorHigh = getEMAFactor(26);
        double[] ema9Factor = getEMAFactor(9);

        double ema9 = 0;
        double ema26 = v;
        for (int i = 1; i < random.length; i++) {
            // Each EMA step is alpha*price + (1-alpha)*previous. For period 12 alpha is 2/13, so
            // prices 10 then 23 give 2/13*23 + 11/13*10 = 12.
            v = ema12FactorLow[0] * random[i] + ema12FactorLow[1] * v;

            ema26 = ema12FactorHigh[0] * random[i] + ema12FactorHigh[1] * ema26;
            double diff = v - ema26;

            result.macd[i] = diff;
            ema9 = ema9Factor[0] * diff + ema9Factor[1] * ema9;
            result.signal[i] = ema9;

            // The histogram is the MACD line minus the signal line; diff 0.5 and ema9 0.2 give
            // 0.3.
            result.hist[i] = diff - ema9;
        }

        return result;
    }

    public static RSIResult RSI(double[] inReal, int optInTimePeriod, RSIResult rsiResult) {
        // Same contract as MA: output starts at rsiResult.out[0], and a failed call yields null.
        if (lib.rsi(0, inReal.length - 1, inReal, optInTimePeriod, outBegIdx, outNbElement, rsiResult.out).equals(RetCode.Success)) {
            return rsiResult;
        } else {
            return null;
        }
    }

    private static double[] getEMAFactor(int period) {
        // Returns {2/(p+1), (p-1)/(p+1)}, which sum to 1, computed in float precision; for 26 that
        // is about {0.0741, 0.9259}.
        float multiplier = 2F / (period + 1);
        float dosomething = ((period - 1) * 1F) / (period + 1);
        return new double[]{multiplier, dosomething};
    }

    public static double StandardDiviation(double[] num, double average) {
        int iCount = num.length;
        double _fSquareSum = 0.0;
        double fStandardDev = 0.0;
        double fVariance = 0.0;
        for (int i = 0; i < iCount; i++) {
            _fSquareSum += (num[i] - average) * (num[i] - average);
        }
        // Divides by the count, which is the population form: {2, 4} around 3 gives variance 1 and
        // result 1, and an empty array gives 0/0, i.e. NaN.
        fVariance = _fSquareSum / iCount;
        // calculate standard deviation
        fStandardDev = Math.sqrt(fVariance);
        return fStandardDev;
    }

    public static double[] calcJ(double[] k, double[] d, int outBegIdx) {
        double[] j = new double[k.length];
        // Entries before outBegIdx are NaN to match the shifted K and D arrays; K 80 and D 70 give
        // J 100.
        Arrays.fill(j, 0, outBegIdx, Double.NaN);
        for (int i = outBegIdx; i < k.length; i++) {
            j[i] = 3 * k[i] - 2 * d[i];
        }
        return j;
    }

    public static double[] adjustIndicatorArr(double[] indicator, int outBegIdx, int outNbElement) {
        double[] tmp = new double[indicator.length];
        Arrays.fill(tmp, Double.NaN);
        // Moves TA-Lib's index-0 output to start at outBegIdx, leaving NaN elsewhere. With length
        // 10, outBegIdx 4 and count 6, tmp[4..9] = indicator[0..5]; the offset plus the count must
        // not exceed the length.
        System.arraycopy(indicator, 0, tmp, outBegIdx, outNbElement);
        return tmp;
    }

    public static double[] adjustIndicatorArrForRadarTaLib(double[] destinationArr, double[] sourceArr, int size) {
        // Zeroes destinationArr in place and copies the first size source values to its tail. With
        // length 10 and size 7, indices 0..2 are 0 and 3..9 hold source[0..6]; a size above the
        // destination length throws. Callers rely on the in-place change and ignore the returned
        // reference.
        Arrays.fill(destinationArr, 0);
        System.arraycopy(sourceArr, 0, destinationArr, destinationArr.length - size, size);
        return destinationArr;
    }

    public static TaLiaHandler getIntance() {
        // The first call builds the instance, whose constructor sets the static fields the other
        // methods need; later calls return the same object.
        if (taLiaHandler == null) {
            taLiaHandler = new TaLiaHandler();
        }
        return taLiaHandler;
    }

    private static double[] handleArray(double[] intput) {
        double[] output = new double[intput.length];
        int datasize = -1;
        // Finds the last nonzero entry and treats everything after it as padding; if every entry
        // is zero, datasize stays -1 and the output is all zeros.
        for (int i = intput.length - 1; i >= 0; i--) {
            if (intput[i] != 0) {
                datasize = i;
                break;
            }
        }

        int j = 0;
        // Copies entries 0..datasize to the end of output in the same order, leaving the leading
        // slots zero.
        for (int i = datasize; i >= 0; i--) {
            output[intput.length - 1 - j] = intput[i];
            j++;
        }
        return output;
    }

    public static double mAverage(double[] dA) {
        double sum = 0;
        int dALen = dA.length;
        for (int i = 0; i < dALen; i++) {
            sum += dA[i];
        }
        // An empty array yields 0/0, i.e. NaN.
        return sum / dALen;
    }

    //region Supply and Demand
    public static TurtleResult three_atr(double[] inHigh, double[] inLow, double[] inClose) {
        int length = inLow.length;
        TurtleResult turtleResult = new TurtleResult(length);

        double[] indexK1 = new double[length];
        double[] indexK2 = new double[length];
        double[] indexColor = new double[length];

        // The first outNBElement entries of each buffer are taken as the result and right-aligned
        // into the result arrays, so they end at the last bar with zeros in front.
        int outNBElement = indicator.threeAtr(inHigh, inLow, inClose, length, indexK1, indexK2, indexColor);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK1, indexK1, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK2, indexK2, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexColor, indexColor, outNBElement);
        return turtleResult;
    }

    public static SpecialKResult specialK(double[] inClose) {
        int length = inClose.length;
        SpecialKResult specialKResult = new SpecialKResult(length);

        double[] lineRed = new double[length];
        double[] lineBlue = new double[length];
        double[] indexK = new double[length];
        double[] indexColor = new double[length];

        // Four buffers are filled, and each is then right-aligned into the result field of the
        // same name.
        int outNBElement = indicator.specialK(inClose, length, lineRed, lineBlue, indexColor, indexK);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(specialKResult.lineRed, lineRed, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(specialKResult.lineBlue, lineBlue, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(specialKResult.indexK, indexK, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(specialKResult.indexColor, indexColor, outNBElement);

        return specialKResult;
    }

    public static Zigzagresult zigzag(double[] high, double[] low, double[] close) {
        int length = high.length;
        Zigzagresult result = new Zigzagresult(length);

        double[] indexK1 = new double[length];
        // The returned count decides how many leading buffer values are right-aligned into the
        // result.
        int outNbElement = indicator.zigzag(high, low, close, length, indexK1);

        TaLiaHandler.adjustIndicatorArrForRadarTaLib(result.indexK1, indexK1, outNbElement);

        return result;
    }

    //endregion
    //region Trendline
    public static TurtleResult turtle(double[] highP, double[] lowP) {
        int length = highP.length;
        TurtleResult turtleResult = new TurtleResult(length);

        double[] indexK1 = new double[length];
        double[] indexK2 = new double[length];
        double[] indexColor = new double[length];

        int outNBElement = indicator.turtle(
                highP,
                lowP,
                length,
                indexK1,
                indexK2,
                indexColor
        );
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK1, indexK1, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK2, indexK2, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexColor, indexColor, outNBElement);
        return turtleResult;
    }

    public static TurtleResult resistence(double[] close) {
        int length = close.length;
        TurtleResult turtleResult = new TurtleResult(length);

        double[] indexK1 = new double[length];
        double[] indexK2 = new double[length];
        double[] indexColor = new double[length];

        int outNBElement = indicator.resistence(
                close,
                length,
                indexK1,
                indexK2,
                indexColor
        );

        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK1, indexK1, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK2, indexK2, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexColor, indexColor, outNBElement);

        return turtleResult;
    }

    //endregion
    //region PriceRange
    public static ParabolicSaResult parabolicSar(double[] stHigh, double[] stLow) {
        int length = stHigh.length;
        double[] outIndexK = new double[length];
        double[] outIndexColor = new double[length];

        ParabolicSaResult parabolicSaResult = new ParabolicSaResult(length);

        int outNBElement = indicator.parabolicSar(stHigh, stLow, length, outIndexK, outIndexColor);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(parabolicSaResult.indexK, outIndexK, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(parabolicSaResult.indexColor, outIndexColor, outNBElement);

        return parabolicSaResult;
    }

    public static ParabolicSaResult tweezers(double[] inHigh, double[] inLow) {
        int length = inHigh.length;
        double[] indexK = new double[length];
        double[] indexColor = new double[length];

        // ParabolicSaResult serves here only as a container for the K and colour series.
        ParabolicSaResult parabolicSaResult = new ParabolicSaResult(length);

        int outNBElement = indicator.tweezers(inHigh, inLow, length, indexK, indexColor);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(parabolicSaResult.indexK, indexK, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(parabolicSaResult.indexColor, indexColor, outNBElement);

        return parabolicSaResult;
    }

    public static com.lanlaren.app.model.stock.ta_lib.BullPowerResult bearPower(double[] close, double[] ema) {
        // The length comes from close here, whereas bullPower takes it from ema.
        int length = close.length;
        BullPowerResult bullPowerResult = new BullPowerResult(length);

        double[] lineIndex = new double[length];
        double[] lineK = new double[length];
        int outNbElement = indicator.bearPower(close, ema, length, lineIndex, lineK);

        TaLiaHandler.adjustIndicatorArrForRadarTaLib(bullPowerResult.lineIndex, lineIndex, outNbElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(bullPowerResult.lineK, lineK, outNbElement);

        return bullPowerResult;
    }

    public static com.lanlaren.app.model.stock.ta_lib.BullPowerResult bullPower(double[] close, double[] ema) {
        int length = ema.length;
        BullPowerResult bullPowerResult = new BullPowerResult(length);

        double lineIndex[] = new double[length];
        double lineK[] = new double[length];
        int outNbElement = indicator.bullPower(close, ema, length, lineIndex, lineK);

        TaLiaHandler.adjustIndicatorArrForRadarTaLib(bullPowerResult.lineIndex, lineIndex, outNbElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(bullPowerResult.lineK, lineK, outNbElement);

        return bullPowerResult;
    }

    public static TurtleResult ama(double[] inClose) {
        int length = inClose.length;
        // TurtleResult is reused to hold the two lines and the colour series.
        TurtleResult turtleResult = new TurtleResult(length);

        double[] indexK1 = new double[length];
        double[] indexK2 = new double[length];
        double[] indexColor = new double[length];

        int outNBElement = indicator.ama(
                inClose,
                length,
                indexK1,
                indexK2,
                indexColor
        );

        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK1, indexK1, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexK2, indexK2, outNBElement);
        TaLiaHandler.adjustIndicatorArrForRadarTaLib(turtleResult.indexColor, indexColor, outNBElement);

        return turtleResult;
    }

    //endregion
}

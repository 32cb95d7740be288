package com.radar.quotes;

/**
 * Stands in for the quote vendor's native indicator library (com.radar.quotes.Indicator), which no
 * registry serves. Each function reads n bars, writes its outputs left-aligned (output j belongs to
 * bar n - count + j) and returns count, the number of bars that have a value; callers right-align
 * them (TechnicalIndicators.copyTail).
 */
public class Indicator {

    /** Turtle channel: k1 = highest high of the 20 bars before, k2 = lowest low of the 10 bars before; color 1 when the high breaks k1, -1 when the low breaks k2. */
    public int turtle(double[] high, double[] low, int n, double[] k1, double[] k2, double[] color) {
        int start = 20;
        for (int i = start; i < n; i++) {
            double hh = high[i - 1], ll = low[i - 1];
            for (int j = i - 20; j < i; j++) hh = Math.max(hh, high[j]);
            for (int j = i - 10; j < i; j++) ll = Math.min(ll, low[j]);
            k1[i - start] = hh;
            k2[i - start] = ll;
            color[i - start] = high[i] > hh ? 1 : (low[i] < ll ? -1 : 0);
        }
        return Math.max(0, n - start);
    }

    /** Bull power: high minus the 13-bar EMA of the close (seeded with the 13-bar mean); k = the EMA. */
    public int bullPower(double[] close, double[] high, int n, double[] power, double[] k) {
        return elderPower(close, high, n, power, k);
    }

    /** Bear power: low minus the 13-bar EMA of the close; k = the EMA. */
    public int bearPower(double[] close, double[] low, int n, double[] power, double[] k) {
        return elderPower(close, low, n, power, k);
    }

    private int elderPower(double[] close, double[] price, int n, double[] power, double[] k) {
        int period = 13;
        if (n < period) return 0;
        double ema = 0;
        for (int i = 0; i < period; i++) ema += close[i];
        ema /= period;
        double alpha = 2.0 / (period + 1);
        for (int i = period - 1; i < n; i++) {
            if (i >= period) ema = alpha * close[i] + (1 - alpha) * ema;
            power[i - period + 1] = price[i] - ema;
            k[i - period + 1] = ema;
        }
        return n - period + 1;
    }

    /** Wilder's parabolic SAR (step 0.02, limit 0.2), starting long from bar 0; color 1 long, -1 short. */
    public int parabolicSar(double[] high, double[] low, int n, double[] sar, double[] color) {
        if (n < 2) return 0;
        boolean longTrend = true;
        double value = low[0], ep = high[0], af = 0.02;
        for (int i = 1; i < n; i++) {
            value = value + af * (ep - value);
            if (longTrend) {
                value = Math.min(value, low[i - 1]);
                if (i > 1) value = Math.min(value, low[i - 2]);
                if (low[i] < value) {
                    longTrend = false;
                    value = ep;
                    ep = low[i];
                    af = 0.02;
                } else if (high[i] > ep) {
                    ep = high[i];
                    af = Math.min(af + 0.02, 0.2);
                }
            } else {
                value = Math.max(value, high[i - 1]);
                if (i > 1) value = Math.max(value, high[i - 2]);
                if (high[i] > value) {
                    longTrend = true;
                    value = ep;
                    ep = high[i];
                    af = 0.02;
                } else if (low[i] < ep) {
                    ep = low[i];
                    af = Math.min(af + 0.02, 0.2);
                }
            }
            sar[i - 1] = value;
            color[i - 1] = longTrend ? 1 : -1;
        }
        return n - 1;
    }

    /** Tweezers: a bar whose high equals the one before (within 0.1 %) is a top (value = high, color 1); equal lows a bottom (value = low, color -1). */
    public int tweezers(double[] high, double[] low, int n, double[] value, double[] color) {
        for (int i = 1; i < n; i++) {
            if (Math.abs(high[i] - high[i - 1]) <= high[i] * 0.001) {
                value[i - 1] = high[i];
                color[i - 1] = 1;
            } else if (Math.abs(low[i] - low[i - 1]) <= low[i] * 0.001) {
                value[i - 1] = low[i];
                color[i - 1] = -1;
            }
        }
        return Math.max(0, n - 1);
    }

    /** Kaufman's adaptive moving average (10, 2, 30): k1 = AMA, k2 = efficiency ratio; color 1 rising, -1 falling. */
    public int ama(double[] close, int n, double[] k1, double[] k2, double[] color) {
        int period = 10;
        if (n <= period) return 0;
        double fast = 2.0 / 3, slow = 2.0 / 31;
        double prev = close[period - 1];
        for (int i = period; i < n; i++) {
            double noise = 0;
            for (int j = i - period + 1; j <= i; j++) noise += Math.abs(close[j] - close[j - 1]);
            double er = noise == 0 ? 0 : Math.abs(close[i] - close[i - period]) / noise;
            double sc = Math.pow(er * (fast - slow) + slow, 2);
            double value = prev + sc * (close[i] - prev);
            k1[i - period] = value;
            k2[i - period] = er;
            color[i - period] = Math.signum(value - prev);
            prev = value;
        }
        return n - period;
    }

    /** Resistance and support: k1 = highest close, k2 = lowest close of the 20 bars before; color 1 when the close breaks above k1, -1 below k2. */
    public int resistence(double[] close, int n, double[] k1, double[] k2, double[] color) {
        int period = 20;
        for (int i = period; i < n; i++) {
            double hh = close[i - 1], ll = close[i - 1];
            for (int j = i - period; j < i; j++) {
                hh = Math.max(hh, close[j]);
                ll = Math.min(ll, close[j]);
            }
            k1[i - period] = hh;
            k2[i - period] = ll;
            color[i - period] = close[i] > hh ? 1 : (close[i] < ll ? -1 : 0);
        }
        return Math.max(0, n - period);
    }

    /**
     * Three-ATR trailing stop (ATR = mean true range of 10 bars): long, the stop trails at close - 3 ATR (k1); short, at close + 3 ATR (k2).
     * The trend (color 1 / -1) turns when the close crosses the stop of the bar before.
     */
    public int threeAtr(double[] high, double[] low, double[] close, int n, double[] k1, double[] k2, double[] color) {
        int period = 10;
        if (n <= period) return 0;
        int trend = 1;
        double stop = 0;
        for (int i = period; i < n; i++) {
            double atr = 0;
            for (int j = i - period + 1; j <= i; j++) {
                atr += Math.max(high[j], close[j - 1]) - Math.min(low[j], close[j - 1]);
            }
            atr /= period;
            if (i == period) {
                stop = close[i] - 3 * atr;
            } else if (trend == 1 && close[i] < stop) {
                trend = -1;
                stop = close[i] + 3 * atr;
            } else if (trend == -1 && close[i] > stop) {
                trend = 1;
                stop = close[i] - 3 * atr;
            } else {
                stop = trend == 1 ? Math.max(stop, close[i] - 3 * atr) : Math.min(stop, close[i] + 3 * atr);
            }
            k1[i - period] = trend == 1 ? stop : 0;
            k2[i - period] = trend == -1 ? stop : 0;
            color[i - period] = trend;
        }
        return n - period;
    }

    /**
     * Pring's special K, short-term part: indexK = 1·SMA10(ROC10) + 2·SMA10(ROC15) + 3·SMA10(ROC20) + 4·SMA15(ROC30), in percent;
     * red = indexK, blue = its mean over the last (up to) 10 values; color 1 when indexK is above blue, -1 below.
     */
    public int specialK(double[] close, int n, double[] red, double[] blue, double[] color, double[] indexK) {
        int start = 30 + 15 - 1;
        if (n <= start) return 0;
        for (int i = start; i < n; i++) {
            double k = smaRoc(close, i, 10, 10) + 2 * smaRoc(close, i, 15, 10) + 3 * smaRoc(close, i, 20, 10) + 4 * smaRoc(close, i, 30, 15);
            int o = i - start;
            indexK[o] = k;
            red[o] = k;
            double sum = 0;
            int m = Math.min(10, o + 1);
            for (int j = o - m + 1; j <= o; j++) sum += indexK[j];
            blue[o] = sum / m;
            color[o] = Math.signum(k - blue[o]);
        }
        return n - start;
    }

    private static double smaRoc(double[] close, int i, int rocPeriod, int smaPeriod) {
        double sum = 0;
        for (int j = i - smaPeriod + 1; j <= i; j++) sum += (close[j] - close[j - rocPeriod]) / close[j - rocPeriod] * 100;
        return sum / smaPeriod;
    }

    /** Zigzag with a 5 % reversal on highs and lows: k1 holds the pivot price at each pivot bar (the last leg's extreme included), 0 elsewhere. */
    public int zigzag(double[] high, double[] low, double[] close, int n, double[] k1) {
        if (n == 0) return 0;
        int trend = 0, hi = 0, lo = 0;
        for (int i = 1; i < n; i++) {
            if (trend >= 0 && high[i] > high[hi]) hi = i;
            if (trend <= 0 && low[i] < low[lo]) lo = i;
            if (trend == 0) {
                if (high[hi] >= low[lo] * 1.05) {
                    if (lo < hi) {
                        k1[lo] = low[lo];
                        trend = 1;
                    } else {
                        k1[hi] = high[hi];
                        trend = -1;
                    }
                }
            } else if (trend == 1 && low[i] <= high[hi] * 0.95) {
                k1[hi] = high[hi];
                trend = -1;
                lo = i;
            } else if (trend == -1 && high[i] >= low[lo] * 1.05) {
                k1[lo] = low[lo];
                trend = 1;
                hi = i;
            }
        }
        if (trend == 1) k1[hi] = high[hi];
        else if (trend == -1) k1[lo] = low[lo];
        return n;
    }
}

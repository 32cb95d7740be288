/*
 * Holds three parallel double arrays, macd, signal and hist, each sized to the price list and
 * initially all zero.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class MACDResult {
    public double[] macd;
    public double[] signal;
    public double[] hist;

    public MACDResult(double[] priceList) {
        this.macd = new double[priceList.length];
        this.signal = new double[priceList.length];
        this.hist = new double[priceList.length];
    }
}

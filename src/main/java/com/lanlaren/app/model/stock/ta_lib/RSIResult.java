/*
 * Wraps one output array, zero-filled and as long as the price list.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class RSIResult {
    public double[] out;

    public RSIResult(double[] priceList) {
        this.out = new double[priceList.length];
    }
}

/*
 * Holds three parallel double arrays, upper, middle and lower, each as long as the given price
 * list and zero-filled.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class BOLLResult {
    public double[] upper;
    public double[] middle;
    public double[] lower;

    public BOLLResult(double[] priceList) {
        this.upper = new double[priceList.length];
        this.middle = new double[priceList.length];
        this.lower = new double[priceList.length];
    }
}

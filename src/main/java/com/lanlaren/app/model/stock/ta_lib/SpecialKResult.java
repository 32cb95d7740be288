/*
 * Holds four parallel double arrays, two lines plus indexK and indexColor, all zero-filled and of
 * the requested length.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class SpecialKResult {
    public double[] lineRed;
    public double[] lineBlue;
    public double[] indexK;
    public double[] indexColor;

    public SpecialKResult(int length) {
        this.lineRed = new double[length];
        this.lineBlue = new double[length];
        this.indexK = new double[length];
        this.indexColor = new double[length];
    }
}

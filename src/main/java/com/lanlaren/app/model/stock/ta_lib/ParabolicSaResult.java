/*
 * Holds two zero-filled double arrays, indexK and indexColor, both of the requested length.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class ParabolicSaResult {
    public double[] indexK;
    public double[] indexColor;

    public ParabolicSaResult(int length) {
        this.indexK = new double[length];
        this.indexColor = new double[length];
    }
}

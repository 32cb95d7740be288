/*
 * Holds two zero-filled double arrays of the requested length, one per output series.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class BullPowerResult {
    public double[] lineK;
    public double[] lineIndex;

    public BullPowerResult(int length) {
        this.lineK = new double[length];
        this.lineIndex = new double[length];
    }
}

/*
 * Holds three equal-length series that TaLiaHandler wrappers fill in place after construction.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class TurtleResult {
    public double[] indexK1;
    public double[] indexK2;
    public double[] indexColor;

    public TurtleResult(int size) {
        indexK1 = new double[size];
        indexK2 = new double[size];
        indexColor = new double[size];
    }
}

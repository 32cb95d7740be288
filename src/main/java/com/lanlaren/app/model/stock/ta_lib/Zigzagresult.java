/*
 * Holds one series of the given size, which TaLiaHandler.zigzag fills in place.
 */
package com.lanlaren.app.model.stock.ta_lib;

public class Zigzagresult {
    public double[] indexK1;

    public Zigzagresult(int size) {
        indexK1 = new double[size];
    }
}

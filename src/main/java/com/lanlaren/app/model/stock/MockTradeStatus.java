/*
 * Holds constants for account currencies and account kinds.
 */
package com.lanlaren.app.model.stock;

public class MockTradeStatus {
    /**
     * Static and writable, so one value is seen across the whole process; its start value 0 equals
     * ACCOUNT_TIMID.
     */
    public static int CURRENT_MODE = 0;
    public static final String  ACCOUNT_CNH = "CNH";
    public static final String  ACCOUNT_HKD = "HKD";
    public static final String  ACCOUNT_USD = "USD";
    public static final int ACCOUNT_TIMID = 0;
    public static final int ACCOUNT_REAL = 1;
    public static final int ACCOUNT_NO = 2; //无账户
}

/*
 * Models a response whose data lists, for each symbol, a maximum leverage and the leverage set per
 * account, all as text. The toString calls nest, so printing a LeverageBean also prints every
 * AccountLeverage through the list's own toString.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class LeverageList {
    public int code;
    public String msg;
    public ArrayList<LeverageBean> data;

    /**
     * The inner classes here are non-static, so each level needs an enclosing instance when built
     * with new.
     */
    @JsonBean
    public class LeverageBean {
        public String symbol;
        public String max;
        public ArrayList<AccountLeverage> accounts;

        @JsonBean
        public class AccountLeverage {
            public String account;
            public String leverage;

            @Override
            public String toString() {
                return "AccountLeverage{" +
                        "account='" + account + '\'' +
                        ", leverage='" + leverage + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "LeverageBean{" +
                    "symbol='" + symbol + '\'' +
                    ", max='" + max + '\'' +
                    ", accounts=" + accounts +
                    '}';
        }
    }
}

/*
 * Plain holders for an account-list response: a code and msg plus a list of AccountInfo, each
 * carrying a list of per-currency Assets. The nested types are inner, non-static classes, so
 * creating one in code needs an instance of the enclosing class. Values are only stored and
 * printed; no field here is checked or derived.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class AccountList {


    public int code;
    public String msg;
    /**
     * Stays null unless filled in, since no initializer is given.
     */
    public ArrayList<AccountInfo> data;


    @JsonBean
    public class AccountInfo implements Serializable {
        public String account;
        public String account_type;
        public String name;
        public String user_id;
        public ArrayList<String> currencies;
        public ArrayList<Integer> instrument_types;
        public ArrayList<Assets> assets;
        /**
         * funded and live default to false when they are not set.
         */
        public boolean funded;
        public boolean live;
        public String account_tip;
        public String trans_currency; //  本位币
        /**
         * Like status, this int defaults to 0 when it is not set.
         */
        public int display_type;
        /** 3: closed; StockUtils skips such accounts. */
        public int status;

        @JsonBean
        public class Assets implements Serializable {
            public String currency;
            public String balance; //  净值
            public String equity; //  金额（余额+未实现盈亏）
            public String withdrawable; //  可取现金额
            public String frozen; //  被冻结的金额
            public String mkt_value; //  市值
            public String earn; //  浮动盈亏
            public String earn_rate; //  浮动盈亏百分比
            public String updated_at;
            public String used; //  已用保证金额度,
            public String used_rate; //  已用保证金额度百分比,
            public String debt; //  总融资借款,
            public String yesterday_interest; //  昨日融资利息,
            public String interest; //  今日融资利息,
            public String margin_buying_power; //  融资金额,
            public String day_risk_ctrl; //  日内风控率,
            public String overnight_risk_ctrl; //  隔夜风控率,
            public String total_profit; //  累计盈亏,
            public String yesterday_profit;  //  昨日盈亏,
            public String transfers_frozen;// 划转冻结


            @Override
            public String toString() {
                return "Assets{" +
                        "currency='" + currency + '\'' +
                        ", balance='" + balance + '\'' +
                        ", equity='" + equity + '\'' +
                        ", withdrawable='" + withdrawable + '\'' +
                        ", frozen='" + frozen + '\'' +
                        ", mkt_value='" + mkt_value + '\'' +
                        ", earn='" + earn + '\'' +
                        ", earn_rate='" + earn_rate + '\'' +
                        ", updated_at='" + updated_at + '\'' +
                        ", used='" + used + '\'' +
                        ", used_rate='" + used_rate + '\'' +
                        ", debt='" + debt + '\'' +
                        ", yesterday_interest='" + yesterday_interest + '\'' +
                        ", interest='" + interest + '\'' +
                        ", margin_buying_power='" + margin_buying_power + '\'' +
                        ", day_risk_ctrl='" + day_risk_ctrl + '\'' +
                        ", overnight_risk_ctrl='" + overnight_risk_ctrl + '\'' +
                        ", total_profit='" + total_profit + '\'' +
                        ", yesterday_profit='" + yesterday_profit + '\'' +
                        '}';
            }
        }


        @Override
        public String toString() {
            return "AccountInfo{" +
                    "account='" + account + '\'' +
                    ", account_type='" + account_type + '\'' +
                    ", name='" + name + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", currencies=" + currencies +
                    ", instrument_types=" + instrument_types +
                    ", assets=" + assets +
                    ", funded=" + funded +
                    ", live=" + live +
                    ", account_tip='" + account_tip + '\'' +
                    ", trans_currency='" + trans_currency + '\'' +
                    ", display_type=" + display_type +
                    '}';
        }
    }
}

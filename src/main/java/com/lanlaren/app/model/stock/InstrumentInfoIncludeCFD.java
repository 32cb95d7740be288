/*
 * Holds a response envelope whose data is a list of per-symbol trading parameters: currency,
 * exchange, instrument type, lot size, margin and trade size limits with their step. The outer
 * code and msg travel with the list, and each list element formats itself for logging through
 * toString.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.List;

@JsonBean
public class InstrumentInfoIncludeCFD {
    public int code;
    public String msg;
    public List<InstrumentInfoBean> data;

    /**
     * Non-static inner class, so building one with new needs an enclosing instance, written as
     * outer.new InstrumentInfoBean().
     */
    @JsonBean
    public class InstrumentInfoBean {
        public String currency;
        public String exchange;
        public int instrument_type;
        public int lot_size;
        /**
         * margin and the three trade size fields are kept as text, so callers parse them before
         * doing arithmetic.
         */
        public String margin;
        public String max_trade_size;
        public String min_trade_size;
        public String symbol;
        public String trade_size_step;

        @Override
        public String toString() {
            return "InstrumentInfoBean{" +
                    "symbol='" + symbol + '\'' +
                    ", currency='" + currency + '\'' +
                    ", margin='" + margin + '\'' +
                    ", max_trade_size='" + max_trade_size + '\'' +
                    ", min_trade_size='" + min_trade_size + '\'' +
                    ", instrument_type=" + instrument_type +
                    ", lot_size=" + lot_size +
                    ", trade_size_step='" + trade_size_step + '\'' +
                    ", exchange='" + exchange + '\'' +
                    '}';
        }
    }
}

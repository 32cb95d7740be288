/*
 * Response listing per-account trading factors: balances, buying power, buy and sell fee and
 * commission bounds, margin figures, current price and maximum buy quantity, each kept as text.
 * Each entry may also carry tiered margin bands, where a band has a level, a from and to bound, a
 * rate and a volume.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonBean
public class TradeFactors {
    public int code;
    public String msg;
    public List<TradeFactorsBean> data;

    /**
     * Non-static inner class, so new needs a TradeFactors instance; Tiered_Margin below is static
     * and can be built alone.
     */
    @JsonBean
    public class TradeFactorsBean implements Serializable {
        public String currency;
        public String sell_fee;
        public String main_margin;
        public String init_margin_rate;
        public String min_fee;
        public String used;
        public String updated_at;
        public String available;
        public String sell_max_commission;
        public String swap;
        public String margin_buying_power;
        public String balance;
        public String max_fee;
        public String leverage;
        public String avail_qty;
        public String sell_max_fee;
        public String buy_min_commission;
        public String buy_commission;
        public String buy_max_commission;
        public String cur_price;
        public String fee_rate;
        public String max_buy_qty;
        public String buy_min_fee;
        public String introduction;
        public String name;
        public String sell_commission;
        public String buy_max_fee;
        public String sell_min_fee;
        public String account;
        public String init_margin;
        public String buy_fee;
        public String sell_min_commission;
        public ArrayList<Tiered_Margin> tiered_margin;
    }
    /**
     * level and rate are numeric doubles while the band bounds and vol stay as text.
     */
    @JsonBean
    public static class Tiered_Margin implements Serializable , Cloneable{
        public double level;
        public String from;
        public double rate;
        public String to;
        public String vol;


        /**
         * Object.clone copies each field shallowly: level and rate are copied values and the three
         * String fields share references, which cannot change since String is immutable.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            try {
                return (Tiered_Margin) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return super.clone();
        }

        @Override
        public String toString() {
            return "Tiered_Margin{" +
                    "level=" + level +
                    ", from='" + from + '\'' +
                    ", rate=" + rate +
                    ", to='" + to + '\'' +
                    ", vol='" + vol + '\'' +
                    '}';
        }
    }
}

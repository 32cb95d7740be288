/*
 * Carries a single order returned with code and msg: OrderInfo holds identifiers, side and status,
 * matched quantity, price and amount, margin and fee figures, risk limits and timestamps, together
 * with prepared display strings such as time_show and status_des. Every figure is kept as a
 * String, so callers parse numbers and times themselves.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;

public class OrderDetail {
    public OrderInfo data;
    public String msg;
    public int code;

    /**
     * Non-static inner class: building it with new needs an OrderDetail instance, written as
     * detail.new OrderInfo().
     */
    @JsonBean
    public class OrderInfo implements Serializable {
        public String order_id;
        public String account;
        public String symbol;
        public String name;
        public String side;
        public String action;
        public String note;
        public String status;
        public String matched_qty;
        public String matched_price;
        public String matched_amount;
        public String instant;
        public String swap;
        public String commission;
        public String exchange;
        public String currency;
        public String cost_price;
        public String magin_margin;
        public String init_margin;
        public String margin_factor;
        public String interest;
        public String margin_leverage;
        public String org_order_id;
        public String instrument_type;
        public String stop_loss;
        public String take_profit;
        public String qty;
        public String b1;
        public String s1;
        public String time_show;
        public String status_des;
        public String amount_show;
        public String type_show;
        public String avail_qty;
        public String margin_rate;
        public String total_profit;
        public String earn;
        public String net_amount;
        public String amount;
        public String earn_rate;
        public String action_str;
        public String order_type;
        public String price;
        public String created_at;
        public String updated_at;
        public String opened_at;
        public String closed_at;
        public String expired_at;
        public String fee;
        public String finance_amount;
        public String scale;
        public String matched_at;
    }

    /**
     * Prints only data; OrderInfo does not override toString, so the result shows the inner
     * object's default class-name-and-hash form, not its fields.
     */
    @Override
    public String toString() {
        return "OrderDetail{" +
                "data=" + data +
                '}';
    }
}

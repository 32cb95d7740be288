/*
 * Models an order-detail response in which StockOrderData groups a title summary, a detail record
 * with position and order figures, a list of labelled content rows and a quote snapshot. Most
 * detail fields are strings, but instrument_type is an int here while HoldBean holds it as a
 * string, so the two records cannot be copied field for field without a conversion. The quote's
 * prices are doubles.
 */
package com.lanlaren.app.model.trade;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class StockOrderBean {

    public int code;
    public String msg;
    public StockOrderData data;


    @JsonBean
    public class StockOrderData {
        public StockOrderTitle title;
        public StockOrderDetail detail;
        /**
         * Rows are held in a list, so they keep the order in which they were added.
         */
        public ArrayList<StockOrderContent> content;
        public StockOrderQuote quote;
    }


    @JsonBean
    public class StockOrderTitle {

        public String stock_name;
        public String order_side;
        public String order_side_type;
        public String amount;
        public String symbol;
        public String order_profit_label;
        public String order_profit;
        public String stock_code;

    }


    @JsonBean
    public class StockOrderDetail {

        public String position_id;
        public String order_id;
        public String fee;
        public String updated_at;
        public String trans_type;
        public String matched_at;
        public String opened_at;
        public String avail_qty;
        public String qty;
        public String amount_show;
        public String side;
        public String exchange;
        public String name;
        public String stop_loss;
        public String mkt_value;
        public String currency;
        public String init_margin;
        public String margin_leverage;
        public String interest;
        public String cur_price;
        public String cost_price;
        public String earn_rate;
        public String earn;
        public String account;
        public int instrument_type;
        public String take_profit;
        public String main_margin;
        public String swap;
        public String symbol;


    }

    @JsonBean
    public class StockOrderContent {

        public String field;
        public int type;
        public String value;
        public String label;
        public String link;
    }


    @JsonBean
    public class StockOrderQuote {

        public double open;
        public double close;
        /**
         * Unlike the snake_case names in the other nested types, the quote fields use camelCase
         * names such as chName, secuCode and pubTime.
         */
        public String chName;
        public String secuCode;
        public double high;
        public String pubTime;
        public double b1;
        public double low;
        public double instant;
        public double s1;

    }

}

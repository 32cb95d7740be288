/*
 * Models a response envelope with a status code, a message and a list of position records whose
 * values are all held as strings. HoldBean is a non-static inner class, so creating one needs an
 * enclosing HoldListBean instance. Portfolio.PortfolioData reuses HoldBean as the element type of
 * its positions list, so a change to its fields affects both responses.
 */
package com.lanlaren.app.model.trade;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class HoldListBean {

    public int code;
    public String msg;
    /**
     * Each element is one position record; the list keeps the order in which the records were
     * added.
     */
    public ArrayList<HoldBean> data;

    @JsonBean
    public class HoldBean implements Serializable {

        public String sec_type;
        public String account;
        public String currency;
        public String exchange;
        /**
         * Numeric values such as market value, quantities and prices are kept as text, so callers
         * have to parse them, and nothing in this class checks their format.
         */
        public String mkt_value;
        /**
         * avail_qty is a separate field from available_qty below; the two are stored
         * independently, and toString prints only available_qty.
         */
        public String avail_qty;

        public String closed_at; //关闭时间
        public String opened_at; //开盘时间
        public String available_qty;//可用余额
        public String commission;
        public String continued_buy_price; //继续买入价格
        public String cost_price;
        public String created_at;


        public String earn_rate; //收益率
        public String earn; // 收益

        public String matched_price; //是 成交量的价格
        public String name; //是 合约名称
        public String symbol; // 品种申明
        public String qty; //数量
        public String cur_price; //整体价格，汇率计算后的价格
        public String side; //类型
        public String instrument_type; //产品类型
        public String order_id; //是 订单ID
        public String sell_price; //卖出价格
        public String sell_price_updated_at; //卖出价格更新
        /**
         * status and status_str are separate fields with no link enforced here, so each has to be
         * read on its own.
         */
        public String status; //仓位的状态
        public String status_str;
        public String face_value; //是 面值
        public String init_margin; //开仓保证金,
        public String price_updated_at; //价格更新
        public String lot_size; //单位
        public String main_margin; //当前仓位高风险维持保证金
        public String margin_leverage; //保证金, 期货的杠杆
        public String margin_rate; // 用于计算保证金
        public String fee; //是 总手续费,
        public String swap; //利息,
        public String stop_loss; //止损
        public String take_profit; //止赢
        public String updated_at; //是 仓位最后的更新时间

        /**
         * Prints a subset of the fields in its own order and leaves out avail_qty, matched_price,
         * sell_price, status, init_margin and several others, so it is not a full dump; a null
         * field prints as the text null.
         */
        @Override
        public String toString() {
            return "HoldBean{" +
                    "sec_type='" + sec_type + '\'' +
                    ", account='" + account + '\'' +
                    ", currency='" + currency + '\'' +
                    ", exchange='" + exchange + '\'' +
                    ", mkt_value='" + mkt_value + '\'' +
                    ", symbol='" + symbol + '\'' +
                    ", name='" + name + '\'' +
                    ", qty='" + qty + '\'' +
                    ", available_qty='" + available_qty + '\'' +
                    ", cost_price='" + cost_price + '\'' +
                    ", instrument_type='" + instrument_type + '\'' +
                    ", cur_price='" + cur_price + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", earn='" + earn + '\'' +
                    ", earn_rate='" + earn_rate + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", side='" + side + '\'' +
                    ", lot_size='" + lot_size + '\'' +
                    ", fee='" + fee + '\'' +
                    ", swap='" + swap + '\'' +
                    ", stop_loss='" + stop_loss + '\'' +
                    ", take_profit='" + take_profit + '\'' +
                    ", main_margin='" + main_margin + '\'' +
                    ", margin_leverage='" + margin_leverage + '\'' +
                    ", margin_rate='" + margin_rate + '\'' +
                    ", opened_at='" + opened_at + '\'' +
                    ", closed_at='" + closed_at + '\'' +
                    '}';
        }
    }


}

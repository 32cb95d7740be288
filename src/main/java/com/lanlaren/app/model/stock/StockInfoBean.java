/*
 * Quote snapshot for one security: prices, change figures, name and trading state. copy, equals
 * and hashCode all cover the same fourteen fields, so a copy compares equal to its source and
 * shares its hash, while a change to any one field, such as a new quotetime, makes two snapshots
 * unequal.
 */
package com.lanlaren.app.model.stock;

import java.util.Objects;

public class StockInfoBean {
    public String quotetime;           //行情时间
    public String bid;                 //买一
    public String ask;                 //卖一
    public String digits;              //位数
    public String secuCode;            //股票代码
    public String chgQty;             //涨跌额
    public String chgRate;            //涨跌幅度（%）
    public String open;               //开盘价
    public String close;              //上一交易日收盘价
    public String instant;            //股票最新报价
    public String ch_name;            //中文名称
    /**
     * is_open, trading_stat and susp are boxed, so they may be null when absent; the other fields
     * are text.
     */
    public Integer is_open;//是否交易时间
    public Integer trading_stat;//交易状态
    public Long susp;//已停牌时间戳

    /**
     * Field-by-field copy into a new object; every field is a String, Integer or Long, which are
     * immutable, so later assignments on either object do not affect the other.
     */
    public StockInfoBean copy() {
        StockInfoBean copied = new StockInfoBean();
        copied.quotetime = this.quotetime;
        copied.bid = this.bid;
        copied.ask = this.ask;
        copied.digits = this.digits;
        copied.secuCode = this.secuCode;
        copied.chgQty = this.chgQty;
        copied.chgRate = this.chgRate;
        copied.open = this.open;
        copied.close = this.close;
        copied.instant = this.instant;
        copied.ch_name = this.ch_name;
        copied.is_open = this.is_open;
        copied.trading_stat = this.trading_stat;
        copied.susp = this.susp;
        return copied;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StockInfoBean that = (StockInfoBean) o;
        // Objects.equals treats two nulls as equal, so beans missing the same fields still match;
        // two snapshots differing only in bid, 1.20 against 1.21, are unequal.
        return Objects.equals(quotetime, that.quotetime) && Objects.equals(bid, that.bid) && Objects.equals(ask, that.ask) && Objects.equals(digits, that.digits) && Objects.equals(secuCode, that.secuCode) && Objects.equals(chgQty, that.chgQty) && Objects.equals(chgRate, that.chgRate) && Objects.equals(open, that.open) && Objects.equals(close, that.close) && Objects.equals(instant, that.instant) && Objects.equals(ch_name, that.ch_name) && Objects.equals(is_open, that.is_open) && Objects.equals(trading_stat, that.trading_stat) && Objects.equals(susp, that.susp);
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields equals compares, so equal beans hash alike; changing a
        // field while the bean is a HashSet element or HashMap key leaves it under its old hash.
        return Objects.hash(quotetime, bid, ask, digits, secuCode, chgQty, chgRate, open, close, instant, ch_name, is_open, trading_stat, susp);
    }

    @Override
    public String toString() {
        return "StockInfoBean{" +
                "quotetime='" + quotetime + '\'' +
                ", bid='" + bid + '\'' +
                ", ask='" + ask + '\'' +
                ", digits='" + digits + '\'' +
                ", secuCode='" + secuCode + '\'' +
                ", chgQty='" + chgQty + '\'' +
                ", chgRate='" + chgRate + '\'' +
                ", open='" + open + '\'' +
                ", close='" + close + '\'' +
                ", instant='" + instant + '\'' +
                ", ch_name='" + ch_name + '\'' +
                ", is_open=" + is_open +
                ", trading_stat=" + trading_stat +
                ", susp=" + susp +
                '}';
    }
}

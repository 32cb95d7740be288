/*
 * Pairs a stock's id and name with a leverage string and a StockInfoBean quote.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.Objects;

@JsonBean
public class StockListItem{
    private String stockId;         //股票代码
    private String stockName;      //股票名称
    public String leverage;
    private StockInfoBean info;          //股票信息

    /**
     * Compares id, name and the quote; leverage is left out, so two items that differ only in
     * leverage, say 10 and 20, are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StockListItem that = (StockListItem) o;
        if (!Objects.equals(stockId, that.stockId)) return false;
        if(!Objects.equals(stockName, that.stockName)) return false;
        return Objects.equals(info, that.info);
    }

    public StockInfoBean getInfo() {
        return info;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping hashCode consistent with it while leverage
        // is ignored by both.
        return Objects.hash(stockId, stockName, info);
    }

    public void setInfo(StockInfoBean info) {
        this.info = info;
    }

    public void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    @Override
    public String toString() {
        // Prints id, quote and name; leverage is not shown.
        return "StockListItem{" +
                "stockId='" + stockId + '\'' +
                ", info=" + info +
                ", stockName='" + stockName + '\'' +
                '}';
    }
}

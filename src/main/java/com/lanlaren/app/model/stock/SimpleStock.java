/*
 * Holds a stock's id and name, an attached StockInstInfo and a selection flag.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;
import com.lanlaren.app.model.pfbean.StockInstInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonBean
public class SimpleStock implements Serializable {

    /**
     * With Gson, these annotations map the JSON keys stockid and stock_name onto the camelCase
     * fields; info has no annotation, so its own name is the key.
     */
    @SerializedName("stockid")
    private String stockId;         //股票代码

    @SerializedName("stock_name")
    private String stockName;      //股票名称

    private StockInstInfo info;          //股票信息
    /**
     * Public and not transient, so Gson also writes it as isSelected; it starts false on each new
     * object.
     */
    public boolean isSelected = false;

    public StockInstInfo getInfo() {
        return info;
    }

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setInfo(StockInstInfo info) {
        this.info = info;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

}

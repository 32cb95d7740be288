/*
 * Response envelope whose data is a list of MarketStockList groups; data is public and also
 * reachable through its getter and setter.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class MarketStockListBean {
    public int code;
    public String msg;
    public ArrayList<MarketStockList> data;

    public ArrayList<MarketStockList> getData() {
        return data;
    }

    public void setData(ArrayList<MarketStockList> datas) {
        this.data = datas;
    }
}

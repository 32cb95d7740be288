/*
 * Response envelope carrying a flat list of MarketStock entries in data.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class PlateStockListBean {
    public int code;
    public String msg;
    public ArrayList<MarketStock> data;
}

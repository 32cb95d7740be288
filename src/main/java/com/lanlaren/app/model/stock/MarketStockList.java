/*
 * Groups a named list of MarketStock entries with a link for more, exposing package-private fields
 * through getters and setters named after the snake_case keys.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class MarketStockList {
    String list_name;
    String more_url;
    ArrayList<MarketStock> stock_info;

    public String getList_name() {
        return list_name;
    }

    public String getMore_url() {
        return more_url;
    }

    public ArrayList<MarketStock> getStock_info() {
        return stock_info;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }

    public void setMore_url(String more_url) {
        this.more_url = more_url;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getStock_info.
     */
    public void setStock_info(ArrayList<MarketStock> stock_info) {
        this.stock_info = stock_info;
    }


}

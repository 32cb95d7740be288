/*
 * Wraps a code, message and list of SearchStock rows; it is built only through its constructor,
 * which keeps the given list reference.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.db.data.SearchStock;

import java.util.ArrayList;

public class SearchStockBean {

    public int code;
    public String msg;
    public ArrayList<SearchStock> data;

    public SearchStockBean(int code, String msg, ArrayList<SearchStock> data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}

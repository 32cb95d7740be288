/*
 * Response whose data holds a list of SymbolBean entries and a list of est_profit_group strings,
 * both inside the SymbolStockList inner object.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.db.data.SymbolBean;
import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class SymbolStockListBean {
    public int code;
    public SymbolStockList data;
    public String msg;

    @JsonBean
    public class SymbolStockList {
        public ArrayList<SymbolBean> symbols;
        public ArrayList<String> est_profit_group;
    }
}

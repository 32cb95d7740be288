/*
 * Response carrying the user's favorite stocks as FavoriteStock id and name pairs, with data
 * reachable directly or through getData and setData.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.util.ArrayList;

@JsonBean
public class UserFavoriteStocks {

    public int code;
    public String msg;
    public ArrayList<FavoriteStock> data;

    /**
     * Non-static inner class with package-private fields, so code outside this package reads them
     * only through the getters; new needs a UserFavoriteStocks instance.
     */
    @JsonBean
    public class FavoriteStock {
        String stockid;
        String stock_name;

        public String getStock_name() {
            return stock_name;
        }

        public String getStockid() {
            return stockid;
        }

        public void setStock_name(String stock_name) {
            this.stock_name = stock_name;
        }

        public void setStockid(String stockid) {
            this.stockid = stockid;
        }

        @Override
        public String toString() {
            return "FavoriteStock{" +
                    "stockid='" + stockid + '\'' +
                    ", stock_name='" + stock_name + '\'' +
                    '}';
        }
    }



    public ArrayList<FavoriteStock> getData() {
        return data;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setData(ArrayList<FavoriteStock> data) {
        this.data = data;
    }
}

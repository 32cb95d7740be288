/*
 * Response holder with code, msg and a nested FavoriteCheck carrying a single int flag.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

@JsonBean
public class FavoriteStockINfo {
    public int code;
    public String msg;
    public FavoriteCheck data;

    @JsonBean
    public class FavoriteCheck {
        public int is_favorite; //  1是自选股0不是自选股
    }
}

/*
 * Response envelope for one account, reusing AccountList.AccountInfo as data; toString prints only
 * data.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

@JsonBean
public class SingleAccount {
    public int code;
    public String msg;
    public AccountList.AccountInfo data;

    @Override
    public String toString() {
        return "SingleAccount{" +
                "data=" + data +
                '}';
    }
}

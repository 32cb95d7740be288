/*
 * Response whose data holds an account_status integer and a list of accounts typed as
 * OverviewInfo.AccountItem from the trade model.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;
import com.lanlaren.app.model.trade.OverviewInfo;

import java.util.List;

@JsonBean
public class TransAccountBean {
    public int code;
    public TransAccount data;
    public String msg;

    @JsonBean
    public class TransAccount {
        public int account_status;
        public List<OverviewInfo.AccountItem> accounts;
    }
}

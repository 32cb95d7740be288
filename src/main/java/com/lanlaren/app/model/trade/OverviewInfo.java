/*
 * Models an account overview response in which a code and a message wrap one Overview. The
 * Overview groups an account-opening prompt, an asset summary with its buttons, and an account
 * section that lists AccountItem entries. Every nested type is a non-static inner class of
 * OverviewInfo. Many amounts appear twice, as a double for arithmetic and as a matching *_dis
 * string, and nothing here keeps each pair in step.
 */
package com.lanlaren.app.model.trade;

import com.lanlaren.app.model.JsonBean;
import com.lanlaren.app.model.invest.InvestmentBean;

import java.util.List;

@JsonBean
public class OverviewInfo {

    public int code;
    public String msg;
    public Overview data;

    @JsonBean
    public class Overview {
        public AccountOpening account_opening;
        /**
         * The field and its type share the name asset, and account below is named the same way;
         * where a simple name could mean either, Java resolves it to the field, so code inside
         * Overview has to write OverviewInfo.asset to name the type.
         */
        public asset asset;
        public account account;
    }

    @JsonBean
    public class AccountOpening {

        public String title;
        public String content;
        public String button;
        public String href;



    }

    @JsonBean
    public class asset {

        public String title;
        public String total;
        public String total_dis;
        public List<InvestmentBean> buttons;

    }

    @JsonBean
    public class account {

        public String title;
        public String transactions_url;
        public String transactions_desc;
        public List<AccountItem> accounts;


    }

    @JsonBean
    public class AccountItem {

        public String id;
        public String uid;
        public String title;
        public String image;
        public String icon;
        public String currency_icon;
        public String desc;
        public String create_time;
        public int status;
        public int type;
        /**
         * Each of these doubles has a *_dis string next to it as its text form; the double is
         * subject to binary rounding, so sums of these values may not match the strings exactly.
         */
        public double balance;
        public String balance_dis;
        public String currency;
        public double unsettle;
        public String unsettle_dis;
        public double settle;
        public String settle_dis;
        public double earn;
        public String earn_dis;
        public double equity;
        public String equity_dis;
        public double frozen;
        public String frozen_dis;
        public double debt;
        public String debt_dis;
        public double withdrawable;
        public String withdrawable_tip;
        public String withdrawable_dis;
        public double available;
        public String available_dis;
        public boolean live;
        public String application_status;
        public String application_status_reason;
        public String account_id; // 非开户用户，这里是空字符串
        public String account_name;
        public String application_href; // 开户人跳转链接地址
        public String application_status_description; // 开户人文案描述
        public String application_toast; // 如果application_status=1，点击开户人按钮触发toast
        public String trade_account; // 认证券商交易账号
        public String trade_account_type; // 认证券商交易账号类型
        public int display_type; // 认证券商交易账号显示类型 1显示该子账号，0不显示

    }
}

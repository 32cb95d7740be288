/*
 * Models a portfolio response whose PortfolioData combines position records reused from
 * HoldListBean, labelled asset fields, buttons, and asset and account data typed by AccountList.
 */
package com.lanlaren.app.model.trade;

import com.lanlaren.app.model.JsonBean;
import com.lanlaren.app.model.stock.AccountList;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class Portfolio {
    public int code;
    public String msg;
    public PortfolioData data;

    @JsonBean
    public class PortfolioData {

        /**
         * Uses the same element type as HoldListBean.data, so code that reads positions can be
         * shared between the two responses.
         */
        public ArrayList<HoldListBean.HoldBean> positions;

        public ArrayList<AssetFields> asset_fields;
        public ArrayList<PortfolioButton> buttons;
        public ArrayList<AccountList.AccountInfo.Assets> assets;
        public AccountList.AccountInfo account;
    }

    @JsonBean
    public class PortfolioButton {

        public String button_enabled;
        public String image;
        public String link;
        public int clickable;
    }

    @JsonBean
    public class AssetFields implements Serializable {

        public String label;
        public String field;
        public String value;
        public String icon_text;
        public String icon_background_color;
        public String icon_text_color;
    }
}

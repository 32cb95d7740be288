/*
 * Holds a configuration response: code, msg and one Config object whose many fields are stored as
 * received, including maps, lists and several nested helper types. The nested types are inner,
 * non-static classes: Config needs a GetConfig instance, and each helper needs a Config instance,
 * when created in code. Only MarketTab overrides equals and hashCode; the other helpers keep
 * identity equality.
 */
package com.lanlaren.app.model.stock;

import com.lanlaren.app.model.JsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@JsonBean
public class GetConfig {

    public int code;
    public String msg;
    public Config data;


    @JsonBean
    public class Config{
        public String bond_url;
        public String trade_switch;
        public String ranking_switch;
        public String super_us_bond_url;
        public String super_hkd_bond_url;
        /**
         * int fields such as this one default to 0 when not set, unlike the String fields, which
         * default to null.
         */
        public int used_routeID;
        public int huawei_whether_limit;
        public String sentry_dns;
        public String rquote_topic_suffix;
        public String os;
        public String client_ip;
        public String t;
        public String version;
        public String symbol_base;
        public String capital_fund_url;
        public String capital_fund_dialog;
        public String fund_freeze_tip;
        public String deposit_threshold;
        public String region_h5_deposit;
        public String region_h5_withdraw;
        public String h5_withdraw;
        public String h5_deposit;
        public String privacy_protocol_url;
        public String h5_domain;
        /**
         * Free-form string maps; this class fixes none of their keys.
         */
        public HashMap<String,String> technical;
        public ArrayList<String> h5_domain_list;
        public int domain_judge_interval;
        public String h5_withdraw_dialog;
        public String h5_deposit_dialog;
        public String cfd_help_url;
        public String cfd_tip;
        public int h5_trading_1;
        public int h5_trading_2;
        public int h5_trading_3;
        public int h5_trading_4;
        public String h5_trading_url;
        public int vip;
        public HashMap<String,String> quotation_new;
        public Terms terms;
        public int app_dns;
        /**
         * Each NewDomain groups four DomainBean entries with a name and a delay.
         */
        public ArrayList<NewDomain> network;
        public DerivativeTip derivative_tip;
        /**
         * List of Domain entries, each holding four domain strings.
         */
        public ArrayList<Domain> domain_route;
        public ArrayList<UserIcon> icon_setting;
        public ArrayList<MarketTab> app_tab;
        public ArrayList<DelayPattern> quotation;
        /**
         * Connection settings whose port and useSSL are held as strings, so callers convert them
         * before use.
         */
        public MqttParas rquote_server;

        @JsonBean
        public class MarketTab implements Serializable{
            public String cn_title;
            public String en_title;
            public String idr_title;
            public String key;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                MarketTab marketTab = (MarketTab) o;
                if (cn_title != null ? !cn_title.equals(marketTab.cn_title) : marketTab.cn_title != null)
                    return false;
                if (en_title != null ? !en_title.equals(marketTab.en_title) : marketTab.en_title != null)
                    return false;
                if (idr_title != null ? !idr_title.equals(marketTab.idr_title) : marketTab.idr_title != null)
                    return false;
                return key != null ? key.equals(marketTab.key) : marketTab.key == null;
            }

            @Override
            public int hashCode() {
                int result = cn_title != null ? cn_title.hashCode() : 0;
                result = 31 * result + (en_title != null ? en_title.hashCode() : 0);
                result = 31 * result + (idr_title != null ? idr_title.hashCode() : 0);
                result = 31 * result + (key != null ? key.hashCode() : 0);
                return result;
            }
        }
        @JsonBean
        public class UserIcon implements Serializable{
            public String key;
            public String icon;
            public String jump_url;
        }
        @JsonBean
        public class Domain {

            public String radarDomain;
            public String marketDomain;
            public String mobileDomain;
            public String tradeDomain;
        }
        @JsonBean
        public class Terms{
            public String cfd_agreement;
            public String risk_statement;
        }
        @JsonBean
        public class MqttParas{
            public String host;
            public String port;
            public String useSSL;
        }
        @JsonBean
        public class DomainBean implements Serializable {
            public String domain;
            public String ping;
        }
        @JsonBean
        public class NewDomain implements Serializable {

            public DomainBean mobile;
            public DomainBean market;
            public DomainBean trade;
            public DomainBean radar;
            public String name;
            public String delay;

        }
        @JsonBean
        public class DerivativeTip implements Serializable {
            public String market_buy_tp_tip;//市价买入-止盈
            public String market_buy_sl_tip;//市价买入-止损
            public String limit_sell_tp_tip;//限价卖出-止盈
            public String limit_sell_sl_tip;//限价卖出-止损
            public String market_sell_tp_tip;//市价卖出-止盈
            public String market_sell_sl_tip;//市价卖出-止损
            public String limit_buy_tp_tip;//限价买入-止盈
            public String limit_buy_sl_tip;//限价买入-止损
        }

        @JsonBean
        public class DelayPattern implements Serializable {
            public String regex;
            public String delayed;
        }

    }


}

/*
 * Holds a wallet-token listing: the BaseResult fields, a token service provider string at the top
 * level (not inside data), and a data object whose records list has one bean per token, with its
 * ids, suffix, status, expiry and requestor details; none of these classes override toString.
 */
package com.almenix.gp.model;

import java.util.ArrayList;

@JsonBean
public class CardWalletToken extends BaseResult {

    public String token_service_provider;
    public CardWalletTokenData data;

    @JsonBean
    public class CardWalletTokenData {
        public ArrayList<CardWalletTokenBean> records;

        @JsonBean
        public class CardWalletTokenBean {
            public String id;
            public String token_suffix;
            public String current_status;
            public String card_id;

            public String wallet_id;
            public String provision_id;
            public String expiration_date;
            public String external_reference;
            public String primary_account_number_unique_reference;
            public String token_requestor_id;
            public String token_requestor_name;
        }

    }
}

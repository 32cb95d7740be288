/*
 * Holds a card-token result: the BaseResult fields plus a data object with the card's last four
 * digits, token provider, display name, phone, holder name, an address and token details. The
 * token details wrap a funding-account object, which in turn wraps an encrypted payload of plain
 * strings; nothing here decrypts or checks them. Each level's toString calls the next level's
 * toString, so printing the top object prints the whole tree.
 */
package com.almenix.gp.model;

@JsonBean
public class CardTokenResult extends BaseResult {
    public CardData data;
    @JsonBean
    public class CardData {
        public String pan_last4;//	银行卡号的尾号
        public String token_service_provider;		//Token 提供商
        public String display_name;//	在Token提供商卡上显示的名称
        public String phone;//	手机号
        public String card_holder_name;//	卡持有人名字
        public Address address_inf;//	对象	卡持有人地址信息
        public TokenInf token_inf;//	对象	Token 相关信息

        @Override
        public String toString() {
            // Address has no toString of its own, so address_inf prints as Object.toString (class
            // name and hash), while token_inf expands through TokenInf.toString; a null child
            // prints as null.
            return new StringBuilder("CardData{pan_last4='")
                    .append(pan_last4).append('\'')
                    .append(", token_service_provider='").append(token_service_provider).append('\'')
                    .append(", display_name='").append(display_name).append('\'')
                    .append(", phone='").append(phone).append('\'')
                    .append(", card_holder_name='").append(card_holder_name).append('\'')
                    .append(", address_inf=").append(address_inf)
                    .append(", token_inf=").append(token_inf)
                    .append('}')
                    .toString();
        }

        /**
         * A non-static inner class of CardData, like TokenInf and FundingAccountInfo, so each
         * instance needs an enclosing CardData.
         */
        @JsonBean
        public class Address {
            public String address_line1;//	string	地址line1
            public String address_line2;//	string	地址line2
            public String city;//			string	城市
            public String state;//			string	省
            public String country;//		string	国家
            public String type;//			string	地址类型
            public String postcode;//		string	邮编
        }

        @JsonBean
        public class TokenInf {
            /**
             * The chain funding_account_info.encrypted_payload leads to the encrypted strings;
             * each link stays null unless it is set, so check each one before reading.
             */
            public FundingAccountInfo funding_account_info;
            public String tokenization_authentication_value;
            @Override
            public String toString() {
                return new StringBuilder("TokenInf{funding_account_info=")
                        .append(funding_account_info)
                        .append(", tokenization_authentication_value='").append(tokenization_authentication_value).append('\'')
                        .append('}')
                        .toString();
            }
        }

        @JsonBean
        public class FundingAccountInfo {
            public EncryptedPayload encrypted_payload;
            @Override
            public String toString() {
                return new StringBuilder("FundingAccountInfo{encrypted_payload=")
                        .append(encrypted_payload)
                        .append('}')
                        .toString();
            }

            /**
             * Nested inside FundingAccountInfo, so an instance needs an enclosing
             * FundingAccountInfo; its five fields are kept as opaque strings and printed as they
             * are by toString.
             */
            @JsonBean
            public class EncryptedPayload {
                public String encrypted_data;
                public String public_key_fingerprint;
                public String encrypted_key;
                public String oaep_hashing_algorithm;
                public String iv;
                @Override
                public String toString() {
                    return new StringBuilder("EncryptedPayload{encrypted_data='")
                            .append(encrypted_data).append('\'')
                            .append(", public_key_fingerprint='").append(public_key_fingerprint).append('\'')
                            .append(", encrypted_key='").append(encrypted_key).append('\'')
                            .append(", oaep_hashing_algorithm='").append(oaep_hashing_algorithm).append('\'')
                            .append(", iv='").append(iv).append('\'')
                            .append('}')
                            .toString();
                }
            }

        }

    }

    /**
     * Prints data through CardData.toString, which in turn descends into token_inf; a missing data
     * prints as data=null.
     */
    @Override
    public String toString() {
        return new StringBuilder("CardTokenResult{data=")
                .append(data)
                .append('}')
                .toString();
    }
}

/*
 * Holds the exchange-keys result: the BaseResult fields plus a data object with the server key, a
 * token and an expiry string, all of which toString prints.
 */
package com.almenix.gp.model;

@JsonBean
public class ExchangeKey extends BaseResult {
    public ExchangeData data;
    @JsonBean
    public class ExchangeData {
        public String server_key;
        public String token;
        /**
         * Kept as a string; nothing here parses or checks the expiry.
         */
        public String expire_at;

        @Override
        public String toString() {
            return new StringBuilder("ExchangeData{server_key='")
                    .append(server_key).append('\'')
                    .append(", token='").append(token).append('\'')
                    .append(", expire_at='").append(expire_at).append('\'')
                    .append('}')
                    .toString();
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("ExchangeKey{data=")
                .append(data)
                .append('}')
                .toString();
    }
}

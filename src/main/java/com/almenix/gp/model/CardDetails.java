/*
 * Holds a card-details result: the BaseResult fields plus a data object with the card number,
 * verification code, expiry and holder name as strings, which toString prints quoted, with a null
 * field shown as null.
 */
package com.almenix.gp.model;

@JsonBean
public class CardDetails extends BaseResult {
    public CardData data;
    /**
     * A non-static inner class, so each CardData instance needs an enclosing CardDetails.
     */
    @JsonBean
    public class CardData {
        public String pan;//主账号
        public String cvv;//验证码
        public String expiry;//有效期
        public String holder_name;//持有人姓名

        @Override
        public String toString() {
            return new StringBuilder("CardData{pan='")
                    .append(pan).append('\'')
                    .append(", cvv='").append(cvv).append('\'')
                    .append(", expiry='").append(expiry).append('\'')
                    .append(", holder_name='").append(holder_name).append('\'')
                    .append('}')
                    .toString();
        }
    }
}

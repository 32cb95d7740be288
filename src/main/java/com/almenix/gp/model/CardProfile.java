/*
 * Holds a card-profile result: the BaseResult fields plus a data object with the card id, profile
 * name and card image URL, which toString prints quoted, with a null field shown as null.
 */
package com.almenix.gp.model;

@JsonBean
public class CardProfile extends BaseResult {
    public CardData data;
    @JsonBean
    public class CardData {
        public String card_id;//卡id
        public String profile_name;//profile name
        public String card_img_url;//卡图片url

        @Override
        public String toString() {
            return new StringBuilder("CardData{card_id='")
                    .append(card_id).append('\'')
                    .append(", profile_name='").append(profile_name).append('\'')
                    .append(", card_img_url='").append(card_img_url).append('\'')
                    .append('}')
                    .toString();
        }
    }


}

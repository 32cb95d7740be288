/*
 * Holds one card's data: security code and expiry, block, closed and active flags with a status
 * string, the holder, nested limit and setting objects, payment info, ids, masked, unmasked and
 * original card numbers, hash ids and an icon. Every field is a read-only, non-null val.
 */
package com.lanlaren.app.model.card

import com.lanlaren.app.model.JsonBean

/**
 * As a data class, equality compares all nineteen constructor fields, with limiting and setting
 * compared by their own equals; unlike the Oob classes it does not implement Serializable.
 */
@JsonBean
data class RocCard(val cvv2: String,
                   /**
                    * 过期时间
                    */
                   val expiry: String,
                   /**
                    * 卡的锁定状态，true表示锁定，false反之
                    */
                   val block: Boolean,
                   /**
                    * 卡是否已经销毁标志
                    */
                   val closed: Boolean,

                   val active: Boolean,
                   val status: String,
                   /**
                    * 持卡人
                    */
                   val holder: String,
                   /**
                    * 卡的限制设置
                    * [RocCardLimitBean]
                    */
                   val limiting: RocCardLimitBean,
                   /**
                    * 卡的设置
                    * [RocCardSetting]
                    */
                   val setting: RocCardSetting,

                   /**
                    * 卡支付信息
                    */
                   val cardPayment: String,

                   /**
                    * 卡的唯一标识ID
                    */
                   val card_id: String,
                   /**
                    * 卡的卡号
                    */
                   val card_no: String,
                   val unmask_card_no: String,
                   /**
                    * 卡的原始卡号
                    */
                   val original_card_no: String,
                   val virtual_physical: String,
                   val virtual_physical_dis: String,
                   val card_hash_id: String,
                   val customer_hash_id: String,
                   val icon: String) {
}

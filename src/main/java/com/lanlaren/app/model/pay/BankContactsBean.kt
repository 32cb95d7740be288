/*
 * Models one bank payment contact with its shown and full field lists, and returns its name
 * through getTarget for the IndexTargetBean base.
 */
package com.lanlaren.app.model.pay

import android.text.TextUtils
import com.lanlaren.app.model.JsonBean
import java.io.Serializable
import unnamed.IndexTargetBean

@JsonBean
data class BankContactsBean(
    var uid : String,
    var currency : String,
    var avatar : String,
    var id : String,
    var create_time : String,
    var fields : ArrayList<BankFieldBean>,
    var payment_type : String,
    var recipient_type : Int,
    var all_fields : ArrayList<BankFieldBean>,
    //是否  已添加
    var added : Boolean,
    var name : String,
):IndexTargetBean(),Serializable{
    // Falls back to "#" when the contact has no name
    override fun getTarget(): String {
        // isEmpty is true for null or an empty string, but a name made only of spaces is returned
        // unchanged.
        if(TextUtils.isEmpty(name)){
            return "#"
        }
        return name
    }

}

/*
 * Holds one friend record read as a JSON bean, and gives the TargetBean parent its target string
 * from the alias field; the class is Serializable.
 */
package com.lanlaren.app.model.pay

import android.text.TextUtils
import com.lanlaren.app.model.JsonBean
import java.io.Serializable
import unnamed.TargetBean

@JsonBean
data class BanoFriendBean(
    var uid: String,
    var mobile: String,
    var id: String,
    var create_time: String,
    var first_name: String,
    var name: String,
    var last_name: String,
    var avatar: String,
    var fuid: String,
    var bano_id: String,
    var alias: String,
    var email: String,
    var payment_type: String, var added: Boolean
) : TargetBean(), Serializable {

    // Uses "#" as the target when no alias is set
    override fun getTarget(): String {
        // An empty alias counts as missing: alias "" gives "#", while alias "abc" gives "abc".
        return if (TextUtils.isEmpty(alias)) {
            "#"
        } else {
            alias
        }
    }

}

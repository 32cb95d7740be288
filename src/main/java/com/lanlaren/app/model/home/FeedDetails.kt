/*
 * Holds one feed entry as a single flat, mutable, serializable record of strings, ints, a balance
 * and a list of InvestmentBean items. Equality and hashing are written by hand over the same 33
 * properties, so two entries that differ only in their balance or currency fields count as the
 * same. Both methods must list the same fields; otherwise equal objects could hash differently and
 * break hash-based collections.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import com.lanlaren.app.model.invest.InvestmentBean
import java.io.Serializable

/**
 * Java serialization of an instance also writes every element of button_invest, so it throws at
 * runtime unless those elements are serializable too.
 */
@JsonBean
data class FeedDetails(
    var url:String, var href:String,var show_type:Int,var title:String,
    var birth:String,var name:String,var id:String,var create_time:String,var first_name:String,
    var last_name:String,var last_name_label:String,var full_name:String,var status:Int,
    var button_invest:ArrayList<InvestmentBean>,
    var balance:Double,var currency_dis:String,var balance_dis:String,var currency:String,var account_id:String,
    var type:Int,var amount:String,var time:String,var contact:String,var order_no:String,var description:String,
    var amount_dis:String,var status_dis:String,
    var content:String,var location:String,var read:Int,
    var reference:String,var index_disabled:String,var index_lost_way:String,var images:String,var sub_type:String,
    var icon:String,var text:String,

    ) : Serializable {

    // balance, currency_dis, balance_dis and currency take no part in equality
    override fun equals(other: Any?): Boolean {
        // Identity shortcut skips the field-by-field walk when both references point to the same
        // object.
        if (this === other) return true
        // Compares exact runtime classes. A null other has a null javaClass, so the method returns
        // false instead of reaching the cast below.
        if (javaClass != other?.javaClass) return false
        other as FeedDetails
        if (url != other.url) return false
        if (href != other.href) return false
        if (show_type != other.show_type) return false
        if (title != other.title) return false
        if (birth != other.birth) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (create_time != other.create_time) return false
        if (first_name != other.first_name) return false
        if (last_name != other.last_name) return false
        if (last_name_label != other.last_name_label) return false
        if (full_name != other.full_name) return false
        if (status != other.status) return false
        // ArrayList equality compares elements pairwise in order, so the result depends on
        // InvestmentBean's own equals and on element order.
        if (button_invest != other.button_invest) return false
        // Checking jumps from button_invest straight to account_id. Two entries that differ only
        // in the excluded money fields are therefore equal.
        if (account_id != other.account_id) return false
        if (type != other.type) return false
        if (amount != other.amount) return false
        if (time != other.time) return false
        if (contact != other.contact) return false
        if (order_no != other.order_no) return false
        if (description != other.description) return false
        if (amount_dis != other.amount_dis) return false
        if (status_dis != other.status_dis) return false
        if (content != other.content) return false
        if (location != other.location) return false
        if (read != other.read) return false
        if (reference != other.reference) return false
        if (index_disabled != other.index_disabled) return false
        if (index_lost_way != other.index_lost_way) return false
        if (images != other.images) return false
        if (sub_type != other.sub_type) return false
        if (icon != other.icon) return false
        if (text != other.text) return false
        return true
    }

    /**
     * Uses the same fields, in the same order, as equals, so equal entries get equal hashes. Any
     * field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        // Worked example: if url hashes to 1 and href hashes to 2, the result after the next line
        // is 31*1+2 = 33.
        var result = url.hashCode()
        result = 31 * result + href.hashCode()
        // Int properties are added as their raw value, because an Int's hash is itself.
        result = 31 * result + show_type
        result = 31 * result + title.hashCode()
        result = 31 * result + birth.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + create_time.hashCode()
        result = 31 * result + first_name.hashCode()
        result = 31 * result + last_name.hashCode()
        result = 31 * result + last_name_label.hashCode()
        result = 31 * result + full_name.hashCode()
        result = 31 * result + status
        // Every property is a var, so changing this list or any hashed field changes the hash of
        // an entry that is already stored in a HashSet or used as a HashMap key.
        result = 31 * result + button_invest.hashCode()
        result = 31 * result + account_id.hashCode()
        result = 31 * result + type
        result = 31 * result + amount.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + contact.hashCode()
        result = 31 * result + order_no.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + amount_dis.hashCode()
        result = 31 * result + status_dis.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + read
        result = 31 * result + reference.hashCode()
        result = 31 * result + index_disabled.hashCode()
        result = 31 * result + index_lost_way.hashCode()
        result = 31 * result + images.hashCode()
        result = 31 * result + sub_type.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + text.hashCode()
        // Repeated multiplication by 31 overflows Int and wraps silently, so negative results are
        // normal.
        return result
    }
}

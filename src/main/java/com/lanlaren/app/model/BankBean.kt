/*
 * Describes one bank by its url, id, name and phone, and is Java-serializable.
 */
package com.lanlaren.app.model

import java.io.Serializable

@JsonBean
data class BankBean(
    var url: String,
    var id: String,
    var name: String,
    var phone: String,
) : Serializable{
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts as false.
     */
    var added = false
}

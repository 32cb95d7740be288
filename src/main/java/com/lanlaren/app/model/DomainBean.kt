/*
 * Describes one entry: a Long TTL, a name, a data string and an integer type.
 */
package com.lanlaren.app.model

data class DomainBean(
    var TTL: Long,
    var name: String,
    var data: String,
    var type: Int
)

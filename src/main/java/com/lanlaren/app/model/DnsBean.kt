/*
 * Holds a mutable ArrayList of DomainBean entries under the field Answer.
 */
package com.lanlaren.app.model

import java.util.ArrayList

data class DnsBean(
    var Answer: ArrayList<DomainBean>
)

/*
 * One group: its groupname with the transaction entries listed under it.
 */
package com.lanlaren.app.model

@JsonBean
data class TransactionDataBean(
    val groupname: String,
    val data: List<TransactionBean>
)

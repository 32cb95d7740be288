/*
 * Pairs a code and message with a HomePageData payload that may be null, so callers must check it.
 */
package com.lanlaren.app.model

@JsonBean
data class HomePageBean(
    val code: Int,
    val msg: String,
    val data: HomePageData?
)

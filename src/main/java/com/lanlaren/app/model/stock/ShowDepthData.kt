/*
 * Carries one boolean, show, which ShowDepthBean nests in its data field.
 */
package com.lanlaren.app.model.stock

data class ShowDepthData(
    val show: Boolean
)

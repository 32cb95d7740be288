/*
 * Describes one entry of a home-page block; verify_open and kyc_required are its only non-nullable
 * fields.
 */
package com.lanlaren.app.model

@JsonBean
data class HomePageContentItem(
    val title: String?,
    val url: String?,// 打开地址
    val icon_url: String?,
    val txt: String?, // 备注说明
    val verify_open: Int,
    val kyc_required: Int,
    val memo: String?, // 说明备注
    val type_image: String?,
    val type_name: String?,
    val image_url: String?,
    val stock_id: String?
)

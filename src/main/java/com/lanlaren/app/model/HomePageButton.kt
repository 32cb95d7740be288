package com.lanlaren.app.model

//首页，按钮
@JsonBean
data class HomePageButton(
    val button_enabled: String?,
    val kyc_required:Int,//是否必须完成kyc
    val clickable:Int,
    val href: String?,//跳转网址
    val image: String?//图片网址
)

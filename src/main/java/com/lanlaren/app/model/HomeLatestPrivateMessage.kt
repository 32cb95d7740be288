package com.lanlaren.app.model

//获取首页最新消息的bean
@JsonBean
data class HomeLatestPrivateMessage(
    val code: Int,
    val msg: String,
    val data: HomeLatestPrivateMessageData
)

package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean

//奖励计划
@JsonBean
data class RewardsBean(
    var title: String,
    var content: String,
    var area: String,
    var location: String,//广告位置
    var url: String,
    var imgType: String,
    var images: String,
    var effectStart: String,
    var effectEnd: String,
    var id: String,
    var create_time: String
)

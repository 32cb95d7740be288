package com.lanlaren.app.model

/** 版本更新请求结果 */
@JsonBean
data class UpdateResult constructor(
    var code: Int, var msg: String, var data: UpdateInfo
)

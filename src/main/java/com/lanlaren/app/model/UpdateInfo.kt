package com.lanlaren.app.model

/** 版本更新参数 */
@JsonBean
data class UpdateInfo constructor(
    var app: Int, // 是否为app更新
    var version: String,    // 版本号
    var md5: String,        // app 更新包MD5
    var title: String,      // 标题
    var description: String,    // 更新描述
    var id: String, // ID
    var create_time: Long,  // 发布时间
    var disabled: Int,  // 是否禁用
    var device_type: Int,   // 设备类型
    var download_way: Int,  // 下载方式
    var force_level: Int,   // 更新等级
    var official_url: String,  // 官网更新地址
    var android_app_stores: ArrayList<AppStore>
)

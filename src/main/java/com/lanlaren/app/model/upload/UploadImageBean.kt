package com.lanlaren.app.model.upload

import com.lanlaren.app.model.JsonBean

/**
 * 上传返回实体类（字段不用映射，字段名称需要与json对应）
 */
@JsonBean
data class UploadImageBean(
    // 状态码
    var code: Int,
    // 状态码执行信息
    var msg: String,
    // 图片数据
    var data: UploadImageData,
)

package com.lanlaren.app.model.upload

import com.lanlaren.app.model.JsonBean

/**
 * 上传图片链接数据实体类（字段不用映射，字段名称需要与json对应）
 */
@JsonBean
data class UploadImageData(
    // 图片链接列表
    var urls: ArrayList<UploadImage>,
)

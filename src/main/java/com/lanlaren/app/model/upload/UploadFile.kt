package com.lanlaren.app.model.upload

import com.lanlaren.app.model.JsonBean

/**
 * 上传文件数据实体类（字段不用映射，字段名称需要与json对应）
 */
@JsonBean
data class UploadFile(
    // 返回文件ID
    var file_id: String,
)

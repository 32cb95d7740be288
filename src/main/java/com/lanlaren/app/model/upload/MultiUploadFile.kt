package com.lanlaren.app.model.upload

import android.graphics.Bitmap
import com.lanlaren.app.model.JsonBean

/** 多文件上传参数实体类 */
@JsonBean
data class MultiUploadFile(
    val type: Int,
    val bitmap: Bitmap?,
    val fileData: ByteArray?,
)

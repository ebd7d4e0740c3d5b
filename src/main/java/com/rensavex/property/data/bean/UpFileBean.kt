package com.rensavex.property.data.bean

/**
 * @Description : 上传语音返回体
 */
data class UpFileBean(
    val fileKey: String,
    val fileUrl: String,
    //语音时长
    val audioTimeLength: Long,
)

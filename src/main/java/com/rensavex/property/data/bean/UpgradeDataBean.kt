package com.rensavex.property.data.bean

import java.io.Serializable

/**
 * @Description : 检查版本更新的数据实体类
 */
class UpgradeDataBean(
    /**
     * 新版本号
     */
    var versionCode: String,

    /**
     * 是否强制更新
     */
    val forceUpdate: Boolean,

    val versionType: String?,

    /**
     * 下载apk路径
     */
    val downloadUrl: String?,

    ) : Serializable

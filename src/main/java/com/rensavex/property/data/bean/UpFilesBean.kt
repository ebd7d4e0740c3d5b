package com.rensavex.property.data.bean

import com.syvara.core.app.net.base.DataList

/**
 * description ：上传文件Bean
 */
class UpFilesBean : DataList<UpLoadBean>()

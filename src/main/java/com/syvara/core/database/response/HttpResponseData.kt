package com.syvara.core.database.response

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 存储请求返回数据
 */
@Entity
class HttpResponseData {
    //请求id
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    @ColumnInfo(name = "id")
    var uid: Int = 0

    //缓存key
    @ColumnInfo(name = "data_key")
    @SerializedName("data_key")
    var dataKey: String = ""

    //返回数据 存储方法：将json字符串存入即可
    @ColumnInfo(name = "data_value")
    @SerializedName("data_value")
    var dataValue: String = ""
}

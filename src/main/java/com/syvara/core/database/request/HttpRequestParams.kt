package com.syvara.core.database.request

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 存储请求接口参数
 */
@Entity
class HttpRequestParams {
    //请求id
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    @ColumnInfo(name = "id")
    var uid: Int = 0

    //接口地址
    @ColumnInfo(name = "request_http")
    @SerializedName("request_http")
    var requestHttp: String = ""

    //请求参数
    @ColumnInfo(name = "request_params")
    @SerializedName("request_params")
    var requestParams: String = ""
    /**
     * Prints the full parameter string, so logging an instance writes every stored request
     * parameter to the log.
     */
    override fun toString(): String {
        return "上传请求接口->id:" + uid + ",http:" + requestHttp + ",params:" + requestParams
    }
}

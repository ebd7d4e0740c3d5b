package com.syvara.core.database.request

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 离线保存的请求参数
 */
@Dao
interface HttpRequestDao {

    /**
     * 查询全部
     */
    @get:Query("SELECT * FROM HttpRequestParams")
    val all: List<HttpRequestParams>

    /**
     * 按接口地址查询
     */
    @Query("SELECT * FROM HttpRequestParams WHERE request_http = :requestHttp")
    fun findByRequestHttp(requestHttp: String): List<HttpRequestParams>

    /**
     * 插入 覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg params: HttpRequestParams)

    /**
     * 删除
     */
    @Delete
    fun delete(params: HttpRequestParams)
}

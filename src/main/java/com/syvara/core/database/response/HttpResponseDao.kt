/*
 * Room DAO for the httpResponseData table. Its methods are blocking, so RoomClient calls them only
 * from disk IO tasks; findByKey matches substrings, which leaves exact matching to the caller.
 */
package com.syvara.core.database.response

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HttpResponseDao {

    /**
     * Returns rows in no stated order.
     */
    @Query("SELECT * FROM httpResponseData")
    fun getAllData(): List<HttpResponseData>

    /**
     * 查询key
     */
    @Query("SELECT * FROM httpResponseData WHERE data_key LIKE '%' || :key || '%'")
    fun findByKey(key: String?): List<HttpResponseData>

    /**
     * 插入 覆盖
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(vararg bean: HttpResponseData)

    /**
     * 更新
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg bean: HttpResponseData)

    /**
     * 删除
     */
    @Delete
    fun delete(bean: HttpResponseData)
}

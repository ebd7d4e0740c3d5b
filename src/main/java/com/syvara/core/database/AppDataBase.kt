/*
 * Declares the Room database that holds two entity tables, for saved request parameters and
 * response data. Room generates the implementation, including the two DAO getters. It stays at
 * schema version 1 and writes no schema export.
 */
package com.syvara.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.syvara.core.database.request.HttpRequestDao
import com.syvara.core.database.request.HttpRequestParams
import com.syvara.core.database.response.HttpResponseDao
import com.syvara.core.database.response.HttpResponseData

/**
 * 离线请求与接口缓存的数据库 (roomDB), built by RoomClient
 */
@Database(entities = [HttpRequestParams::class, HttpResponseData::class], version = 1, exportSchema = false)
abstract class AppDataBase : RoomDatabase() {

    /**
     * Room supplies this DAO for the saved request-parameter table.
     */
    abstract fun httpRequestDao(): HttpRequestDao

    /**
     * Room supplies this DAO for the stored response-data table.
     */
    abstract fun httpDataDao(): HttpResponseDao
}

/*
 * Keeps one shared Room database, "roomDB", holding queued HTTP requests and cached response JSON
 * under string keys. Every public read or write is submitted to AppExecutors' disk IO executor and
 * returns at once, and results come back through RoomRequestCallBack or RoomDataCallBack from
 * inside that task. updateData and getDataByKey both build on queryDataByKey's exact-key results.
 */
package com.syvara.core.database

import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.syvara.core.app.LibraryConfig
import com.syvara.core.database.request.HttpRequestParams
import com.syvara.core.database.response.HttpResponseData
import com.syvara.core.utils.AppExecutors
import com.syvara.core.utils.GLog
import com.syvara.core.utils.JsonUtils

/**
 * 缓存请求
 */
class RoomClient private constructor() {

    fun close() {
    }

    /**
     * Built on first access, so LibraryConfig must already hold the application by then; lazy's
     * default lock makes concurrent first calls share one instance.
     */
    val database: AppDataBase by lazy {
        Room.databaseBuilder(LibraryConfig.getInstance().application, AppDataBase::class.java, "roomDB").build()
    }

    //存储请求
    fun insertRequest(bean: HttpRequestParams) {
        AppExecutors.getInstance().diskIO().execute(Runnable { database.httpRequestDao().insertAll(bean) })
    }

    //删除
    fun deleteRequest(bean: HttpRequestParams) {
        AppExecutors.getInstance().diskIO().execute(Runnable { database.httpRequestDao().delete(bean) })
    }

    //查询全部
    fun loadAllRequest(callBack: RoomRequestCallBack) {
        AppExecutors.getInstance().diskIO().execute(Runnable {
            val all = database.httpRequestDao().all
            // Runs on the executor's thread, so a callback that touches UI must switch threads
            // itself.
            callBack.findData(all)
        })
    }

    interface RoomRequestCallBack {
        fun findData(list: List<HttpRequestParams?>?)
    }

    //查询
    fun queryRequestByIP(ip: String, callBack: RoomRequestCallBack) {
        AppExecutors.getInstance().diskIO().execute(Runnable {
            val all = database.httpRequestDao().findByRequestHttp(ip)
            callBack.findData(all)
        })
    }

    //缓存接口
    fun insertData(bean: HttpResponseData) {
        AppExecutors.getInstance().diskIO().execute(Runnable { database.httpDataDao().insertData(bean) })
    }

    //缓存接口
    fun updateData(bean: HttpResponseData) {
        AppExecutors.getInstance().diskIO().execute(Runnable {
            // Takes two executor hops: this task only submits the lookup, and the lookup's
            // callback then does the write.
            queryDataByKey(bean.dataKey, object : RoomDataCallBack {
                override fun findData(list: List<HttpResponseData>) {
                    // No row has exactly this key, so a new row is added; a uid of 0 lets Room
                    // generate the id.
                    if (list.isEmpty()) {
                        insertData(bean)
                    } else {
                        // Each exact match keeps its own uid and only takes the new value, e.g.
                        // two rows keyed "a" both get it.
                        for (_bean in list) {
                            _bean.dataValue = bean.dataValue
                            database.httpDataDao().update(_bean)
                        }
                    }
                }

            })
        })
    }

    //数据
    fun allData(callBack: RoomDataCallBack) {
        AppExecutors.getInstance().diskIO().execute(Runnable {
            val all = database.httpDataDao().getAllData()
            callBack.findData(all)
        })
    }

    interface RoomDataCallBack {
        fun findData(list: List<HttpResponseData>)
    }

    //查询
    fun queryDataByKey(key: String, callBack: RoomDataCallBack) {
        AppExecutors.getInstance().diskIO().execute(Runnable {
            val all = database.httpDataDao().findByKey(key)
            // findByKey's LIKE also matches keys that merely contain this one; only equal keys stay.
            callBack.findData(all.filter { it.dataKey == key })
        })
    }

    /**
     * 获取数据
     */
    fun <T> getDataByKey(key: String, t: Class<T>, liveData: MutableLiveData<T>) {
        queryDataByKey(key, object : RoomDataCallBack {
            override fun findData(list: List<HttpResponseData>) {
                // Posts once per matching row and nothing when none match; postValue calls made
                // before the main thread runs deliver only the last.
                for (_bean in list) {
                    GLog.e("dev-key:" + _bean.dataKey)
                    val dataValue = _bean.dataValue
                    var _data: T?
                    try {
                        _data = JsonUtils.parseObject(dataValue, t)
                        GLog.e("dev-RoomClient,获取缓存数据 bean:$_data")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A value that fails to parse is still posted, as null.
                        _data = null
                        GLog.e("dev-RoomClient,获取缓存数据转化失败,Error:" + e.message)
                    }
                    liveData.postValue(_data)
                }
            }
        })
    }

    companion object {
        @Volatile
        private var instance: RoomClient? = null

        fun getInstance(): RoomClient {
            // The volatile read skips the lock once set; the second check inside the lock stops
            // two threads both constructing.
            return instance ?: synchronized(this) {
                instance ?: RoomClient().also { instance = it }
            }
        }
    }
}

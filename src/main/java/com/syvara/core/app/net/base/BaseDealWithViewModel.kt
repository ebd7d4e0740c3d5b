package com.syvara.core.app.net.base

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.manager.AppManager
import com.syvara.core.database.RoomClient
import com.syvara.core.database.request.HttpRequestParams
import com.syvara.core.utils.AppExecutors
import com.syvara.core.utils.DialogUtils
import com.syvara.core.utils.GLog
import com.syvara.core.utils.JsonUtils
import com.syvara.core.utils.NetWorkUtils
import com.syvara.core.utils.ToastUtils

/**
 * ViewModel 二次封装类
 *
 * Tips:
 * 1、获取请求列表参数格式
 *    -@see [getListParams]
 *
 * 2、展示dialog
 *    -@see [showLoad]
 *
 * 3、toast 简化
 *    - @see [toast]
 *
 * 4、非空判断及toast
 *    -@see [contentIsEmpty]
 *
 * 5、网络请求实例
 *    -@see [upData]
 *       网络判断-使用[getDataByNetStatus],离线状态保存参数数据到数据库
 *
 *    -@see [requestData]
 *       网络判断-使用[getDataByNetStatus]
 *       离线状态，获取离线状态缓存的数据，保存到liveData中
 *
 */
abstract class BaseDealWithViewModel<V : BaseDealWithRepository>(private val model: V) :
    BaseViewModel<V>(model) {

    /**
     * Uses the context from LibraryConfig rather than an Activity, so the ViewModel holds no
     * Activity reference.
     */
    protected val mContext: Context by lazy { LibraryConfig.getInstance().appContext }

    /**
     * 获取参数
     * @param currentPage
     * @return
     */
    protected fun getListParams(currentPage: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["currentPage"] = currentPage
        // Page size is fixed at 10; currentPage is passed through without checking.
        map["pageSize"] = 10
        return map
    }

    /**
     * 显示加载dialog
     * @param msg
     */
    protected fun showLoad(msg: String = "") {
        // The dialog goes on whatever Activity AppManager reports as current, not on one tied to
        // this ViewModel.
        DialogUtils.showLoadingDialog(AppManager.getAppManager().currentActivity(), msg)
    }

    /**
     * toast
     * @param content
     */
    protected fun toast(content: String) {
        ToastUtils.showToast(mContext, content)
    }

    /**
     * toast
     * @param contentId
     */
    protected fun toast(contentId: Int) {
        ToastUtils.showToast(
            mContext,
            mContext.getString(contentId)
        )
    }

    /**
     * 非空判断
     * @param content 内容
     * @param msg     弹框
     * @return
     */
    protected fun contentIsEmpty(content: String?, msg: String): Boolean {
        if (TextUtils.isEmpty(content)) {
            toast(msg)
            return true
        }
        return false
    }

    /*
     * 手机号校验
     * @param content
     * @return  true：未输入手机号或者 手机号格式错误
     */
    protected fun phoneError(content: String?): Boolean {
        // The number must be exactly 11 characters, all of them ASCII digits.
        if (TextUtils.isEmpty(content) || content?.length != 11 ||
            content.any { it !in '0'..'9' }
        ) {
            toast("请输入正确的手机号")
            return true
        }
        return false
    }

    /**
     * 非空判断
     * @param content 内容
     * @param msgId   弹框
     * @return
     */
    protected fun contentIsEmpty(content: String?, msgId: Int): Boolean {
        if (TextUtils.isEmpty(content)) {
            toast(msgId)
            return true
        }
        return false
    }

    /**
     * 提交数据保存
     * @param paramsKey 缓存key
     * @param params 参数
     * @param upRequest -执行网络请求
     */
    protected fun upData(
        paramsKey: String,
        params: Map<String, Any>,
        upRequest: () -> Unit
    ) {
        // Both the network check and upRequest run on the networkIO executor, so upRequest runs
        // off the caller's thread.
        AppExecutors.getInstance().networkIO().execute {
            // When offline, the params are stored in Room and upRequest is skipped.
            if (!getDataByNetStatus {
                    // 离线状态，保存参数到数据库
                    saveRequestParams(paramsKey, params)
                }) return@execute
            upRequest.invoke()
        }
    }

    /**
     * 请求,LiveData 保存数据
     * @param cacheKey 缓存key
     * @param t 数据类型
     * @param liveData  -保存数据
     * @param request -执行网络请求
     */
    protected fun <T> requestData(
        cacheKey: String,
        t: Class<T>,
        liveData: MutableLiveData<T>,
        request: () -> Unit
    ) {
        AppExecutors.getInstance().networkIO().execute {
            // When offline, liveData is filled from the Room cache under cacheKey and request is
            // not run.
            if (!getDataByNetStatus {
                    // 离线状态，获取缓存数据-成功、保存liveData
                    getRoomData(cacheKey, t, liveData)
                }) return@execute
            // 在线状态执行请求
            request.invoke()
        }
    }

    /**
     * 获取获取网络状态
     * @param noNet
     * @return true：有网络 false:没有网络
     */
    private fun getDataByNetStatus(noNet: () -> Unit): Boolean {
        // Connectivity is checked once, at call time; a connection lost after this point is not
        // caught here.
        if (NetWorkUtils.isNetworkOnline()) return true
        noNet.invoke()
        return false
    }

    /**
     *  保存参数
     *  @param key Key
     *  @param params 参数
     */
    private fun saveRequestParams(
        key: String,
        params: Map<String, Any>
    ) {
        val httpRequestParams = HttpRequestParams()
        // 参数转json
        httpRequestParams.requestParams = JsonUtils.parseMapToJson(params)
        // paramsKey is stored as requestHttp, pairing the saved JSON with the request it belongs
        // to.
        httpRequestParams.requestHttp = key
        // insert to data base
        RoomClient.getInstance().insertRequest(httpRequestParams)
        GLog.e("lal-离线状态，保存参数成功")
    }

    /**
     * 获取缓存数据-成功,并保存到liveData
     * @param cacheKey 缓存key
     * @param classType 数据类型
     * @param liveData  -保存数据
     */
    private fun <T> getRoomData(
        cacheKey: String,
        classType: Class<T>,
        liveData: MutableLiveData<T>
    ) {
        RoomClient.getInstance().getDataByKey(cacheKey, classType, liveData)
    }

    /**
     * The repository's requests end with this ViewModel, so their callbacks do not outlive it.
     */
    override fun onCleared() {
        super.onCleared()
        model.unSubscribe()
    }
}

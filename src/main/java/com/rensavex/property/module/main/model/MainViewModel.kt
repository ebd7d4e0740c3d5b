/*
 * Holds LiveData for project lists, door locks, project switching and lock unlocking. Each is
 * filled by a HogoNet POST whose CommonSubscriber writes the reply into the matching LiveData, and
 * every subscription joins mCompositeDisposable. Callers observe a field through its getter, then
 * trigger the request. getDefaultProject_2 reuses the project-list endpoint, with an internal
 * observer that publishes the first row as the default project.
 */
package com.rensavex.property.module.main.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.quavivio.core.net.CommonSubscriber
import com.quavivio.core.net.HogoNet
import com.quavivio.core.net.base.BaseListData
import com.quavivio.core.net.base.BaseResponse
import com.quavivio.core.net.base.model.BaseViewModel
import com.rensavex.property.data.bean.Lock
import com.rensavex.property.data.bean.Project
import com.rensavex.property.utils.SPManger
import unnamed.SecretKey

class MainViewModel : BaseViewModel() {
    private val projectList = MutableLiveData<BaseListData<Project>>()
    private val lockList = MutableLiveData<BaseListData<Lock>>()
    private val selectProject = MutableLiveData<BaseResponse<Any>>()
    private val defaultProject = MutableLiveData<Project>()
    private val defaultProjectList = MutableLiveData<BaseListData<Project>>()
    /**
     * Takes the first row as the default, so rows [A, B] set A. A null reply or empty rows leave
     * defaultProject unchanged.
     */
    private val defaultProjectObserver = Observer<BaseListData<Project>> { data ->
        data?.let {
            if (it.rows != null && it.rows.size > 0) {
                defaultProject.value = it.rows[0]
            }
        }
    }

    /*获取蓝牙门锁钥匙*/
    private final val lockSecretKey = MutableLiveData<BaseResponse<SecretKey>>()

    fun getLockSecretKey(): MutableLiveData<BaseResponse<SecretKey>> = lockSecretKey

    private val passwordLock = MutableLiveData<BaseResponse<Any>>()

    /**
     * The answer to a password unlock; a failure posts null here and its message to errorMsg.
     */
    fun getPasswordLock(): MutableLiveData<BaseResponse<Any>> = passwordLock

    /*用密码确认开门*/
    fun passwordLock(houseId: String, instanceId: String, taskId: String, openUserId: String) {
        // Each argument is sent under a key of the same name, and no value is checked.
        val hashMap = mutableMapOf<String, String>()
        hashMap["houseId"] = houseId
        hashMap["instanceId"] = instanceId
        hashMap["taskId"] = taskId
        hashMap["openUserId"] = openUserId
        HogoNet.post(
            "v1/business/common/get/door/lock",
            hashMap,
            object : CommonSubscriber<BaseResponse<Any>>(passwordLock) {
                // Only this request overrides onFail, so only its failure text reaches errorMsg;
                // the other requests rely on CommonSubscriber's own handling.
                override fun onFail(baseResponse: BaseResponse<*>?, msg: String?, o: BaseResponse<Any>?) {
                    errorMsg.postValue(msg)
                }
            },
            mCompositeDisposable
        )
    }

    /**
     * Sends the same keys as passwordLock without openUserId; the reply, typed as SecretKey, lands
     * in lockSecretKey.
     */
    fun getLockSecretKey(houseId: String, instanceId: String, taskId: String) {
        val hashMap = mutableMapOf<String, String>()
        hashMap["houseId"] = houseId
        hashMap["instanceId"] = instanceId
        hashMap["taskId"] = taskId
        HogoNet.post(
            "v1/business/common/get/blue/door/lock",
            hashMap,
            object : CommonSubscriber<BaseResponse<SecretKey>>(lockSecretKey) {},
            mCompositeDisposable
        )
    }


    fun getProjectList(): MutableLiveData<BaseListData<Project>> = projectList
    fun getLockList(): MutableLiveData<BaseListData<Lock>> = lockList
    fun getSelectProject(): MutableLiveData<BaseResponse<Any>> = selectProject
    fun getDefaultProject(): MutableLiveData<Project> = defaultProject


    /**
     * Sends an empty body; the TypeToken supplies the full generic type so that rows parse as
     * Project.
     */
    fun getProjectList_2() {
        HogoNet.post(
            "v1/business/auth/project/list",
            "",
            object : CommonSubscriber<BaseListData<Project>>(
                projectList, null, object : TypeToken<BaseListData<Project>>() {}.type
            ) {},
            mCompositeDisposable
        )
    }

    /**
     * Mirrors getProjectList_2 against the lock endpoint and fills lockList.
     */
    fun getLockList_2() {
        HogoNet.post(
            "v1/door/lock/list",
            "",
            object : CommonSubscriber<BaseListData<Lock>>(
                lockList, null, object : TypeToken<BaseListData<Lock>>() {}.type
            ) {},
            mCompositeDisposable
        )
    }

    /**
     * The observer is registered after the post is queued. Because observeForever has no lifecycle
     * owner, the observer stays attached until onCleared. A repeated call finds the same observer
     * already registered, so LiveData does not add it twice.
     */
    fun getDefaultProject_2() {
        HogoNet.post(
            "v1/business/auth/project/list",
            "",
            object : CommonSubscriber<BaseListData<Project>>(
                defaultProjectList,
                null, object : TypeToken<BaseListData<Project>>() {}.type
            ) {},
            mCompositeDisposable
        )
        defaultProjectList.observeForever(defaultProjectObserver)
    }

    override fun onCleared() {
        // Needed because an observeForever registration is never removed automatically.
        defaultProjectList.removeObserver(defaultProjectObserver)
        super.onCleared()
    }


    /**
     * The key and name are stored in preferences before the request is sent, whatever its outcome;
     * the key goes to the server as projectId.
     */
    fun selectProject(primaryKey: String, name: String) {
        SPManger.saveProjectKey(primaryKey)
        SPManger.saveProjectName(name)
        HogoNet.post(
            "v1/business/switch/project",
            mutableMapOf("projectId" to primaryKey),
            object : CommonSubscriber<BaseResponse<Any>>(selectProject) {},
            mCompositeDisposable
        )
    }
}

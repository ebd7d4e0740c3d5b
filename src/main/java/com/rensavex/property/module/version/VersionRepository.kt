/*
 * Provides one shared repository instance for the version-update request. getInstance uses
 * double-checked locking over the volatile instance field, and versionUpdate builds the request
 * from the inherited mService and hands it, with the caller's LiveData, to requestNoCache.
 */
package com.rensavex.property.module.version

import androidx.lifecycle.MutableLiveData
import com.rensavex.property.base.BaseServiceRepository
import com.rensavex.property.data.bean.UpgradeDataBean

/**
 * File: VersionRepository.
 * Description: 版本控制Repository接口.
 */
class VersionRepository private constructor() : BaseServiceRepository() {

    companion object {
        @Volatile
        private var instance: VersionRepository? = null
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: VersionRepository().also { instance = it }
        }
    }

    fun versionUpdate(version: Map<String, Any>, liveData: MutableLiveData<UpgradeDataBean>) {
        val flowable = mService.versionUpdate(version)
        requestNoCache(flowable, liveData)
    }
}

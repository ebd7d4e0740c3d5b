/*
 * Sends the version-update request as soon as the view model is built and exposes the result
 * through one LiveData. The init block calls versionUpdate, which passes the app's version code
 * and a version type of 1 to the repository, and the repository fills updateLiveData for observers
 * of upDateLiveData.
 */
package com.rensavex.property.module.version

import androidx.lifecycle.MutableLiveData
import com.syvara.core.app.LibraryConfig
import com.syvara.core.app.net.base.BaseDealWithViewModel
import com.syvara.core.utils.AppUtils
import com.rensavex.property.data.bean.UpgradeDataBean

/**
 * File: VersionViewModel.
 */
class VersionViewModel(private val versionRepository: VersionRepository) :
    BaseDealWithViewModel<VersionRepository>(versionRepository) {

    private val updateLiveData by lazy {
        MutableLiveData<UpgradeDataBean>()
    }

    val upDateLiveData: MutableLiveData<UpgradeDataBean>
        get() = updateLiveData

    init {
        versionUpdate()
    }

    /**
     * 版本更新
     */
    fun versionUpdate() {
        val version = mapOf("version" to AppUtils.getAppVersionCode(LibraryConfig.getInstance().getAppContext()), "versionType" to 1L)
        versionRepository.versionUpdate(version, updateLiveData)
    }
}

/*
 * Gives ViewModelProvider a VersionViewModel built on the VersionRepository singleton.
 */
package com.rensavex.property.module.version

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds VersionViewModel on the shared VersionRepository.
 */
class VersionViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; every request yields a VersionViewModel.
        return VersionViewModel(VersionRepository.getInstance()) as T
    }
}

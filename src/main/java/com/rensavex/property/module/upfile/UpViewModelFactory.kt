/*
 * Gives ViewModelProvider an UpViewModel built on the UpRepository singleton.
 */
package com.rensavex.property.module.upfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds UpViewModel on the shared UpRepository.
 */
class UpViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; every request yields an UpViewModel.
        return UpViewModel(UpRepository.getInstance()) as T
    }
}

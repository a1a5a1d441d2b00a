/*
 * Requests the app-version record for the UI. getUpdate runs the repository call in the view
 * model's coroutine scope and publishes its HttpResult through a read-only LiveData.
 */
package com.bravarex.wallet.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravarex.base.net.HttpResult
import com.bravarex.wallet.repo.AppRepository
import com.bravarex.wallet.request.response.model.AppVersion
import kotlinx.coroutines.launch

class AppViewModel(private val appRepository: AppRepository) : ViewModel() {

    private val _getUpdate = MutableLiveData<HttpResult<AppVersion>>()
    val getUpdate: LiveData<HttpResult<AppVersion>>
        get() = _getUpdate

    fun getUpdate(type: Int, platform_id: String) {
        viewModelScope.launch {
            // Set on the main thread once the call returns; a later call's result replaces an
            // earlier one.
            _getUpdate.value = appRepository.getUpdate(type, platform_id)
        }
    }
}

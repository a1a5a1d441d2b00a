/*
 * Loads invite information for the UI. getInviteInfo runs the repository call in the view model's
 * coroutine scope and posts its HttpResult to a LiveData that observers read.
 */
package com.bravarex.wallet.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravarex.base.net.HttpResult
import com.bravarex.wallet.bean.invite.InviteInfoBean
import com.bravarex.wallet.repo.DepositRepository
import kotlinx.coroutines.launch

class InviteViewModel(private val depositRepository: DepositRepository) : ViewModel() {

    private val _getInviteInfo = MutableLiveData<HttpResult<InviteInfoBean>>()
    val getInviteInfo: LiveData<HttpResult<InviteInfoBean>>
        get() = _getInviteInfo

    fun getInviteInfo() {
        viewModelScope.launch {
            // Each call overwrites the previous result.
            _getInviteInfo.value = depositRepository.getInviteInfo()
        }
    }
}

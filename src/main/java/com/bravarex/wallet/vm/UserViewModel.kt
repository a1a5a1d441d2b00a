/*
 * Fetches two user records for the UI. Each goes through its own repository call in the view
 * model's coroutine scope, and each result is published on a separate read-only LiveData, so the
 * two streams never overwrite each other.
 */
package com.bravarex.wallet.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravarex.base.deposit.DepositUser
import com.bravarex.base.net.HttpResult
import com.bravarex.wallet.db.entity.CarUser
import com.bravarex.wallet.repo.DepositRepository
import kotlinx.coroutines.launch

class UserViewModel(private val depositRepository: DepositRepository) : ViewModel() {

    private val _getUser = MutableLiveData<HttpResult<DepositUser>>()
    val getUser: LiveData<HttpResult<DepositUser>>
        get() = _getUser

    private val _carUser = MutableLiveData<HttpResult<CarUser>>()
    val carUser: LiveData<HttpResult<CarUser>>
        get() = _carUser

    fun getUser() {
        viewModelScope.launch {
            _getUser.value = depositRepository.getUser()
        }
    }

    fun carUser() {
        viewModelScope.launch {
            // Independent of getUser, so the two requests may finish in either order.
            _carUser.value = depositRepository.carUser()
        }
    }
}

/*
 * Runs the deposit screens' server calls for the UI. Each public method launches one repository
 * call in the view model's coroutine scope and stores its HttpResult in a private MutableLiveData,
 * which observers read through the read-only LiveData of the same name. The streams are
 * independent, so observers see only the latest value of each. If the view model is cleared before
 * a call finishes, its coroutine is cancelled and nothing is published.
 */
package com.bravarex.wallet.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravarex.base.net.HttpResult
import com.bravarex.wallet.deposit.model.DepositCoinAddress
import com.bravarex.wallet.deposit.model.DepositCoinBean
import com.bravarex.wallet.deposit.model.DepositTransactionInfo
import com.bravarex.wallet.repo.DepositRepository
import com.bravarex.wallet.request.response.model.DepositFeeConfig
import kotlinx.coroutines.launch

class DepositViewModel(private val depositRepository: DepositRepository) : ViewModel() {

    /**
     * Only this class can set values, because the mutable holders stay private and observers get
     * just the LiveData views below them.
     */
    private val _getCoinAssets = MutableLiveData<HttpResult<DepositCoinBean.DepositAsset>>()
    val getCoinAssets: LiveData<HttpResult<DepositCoinBean.DepositAsset>>
        get() = _getCoinAssets

    private val _getDepositCoinAddress = MutableLiveData<HttpResult<DepositCoinAddress>>()
    val getDepositCoinAddress: LiveData<HttpResult<DepositCoinAddress>>
        get() = _getDepositCoinAddress

    private val _getDepositFeeConfig = MutableLiveData<HttpResult<DepositFeeConfig>>()
    val getDepositFeeConfig: LiveData<HttpResult<DepositFeeConfig>>
        get() = _getDepositFeeConfig

    private val _getDepositTransaction = MutableLiveData<HttpResult<DepositTransactionInfo>>()
    val getDepositTransaction: LiveData<HttpResult<DepositTransactionInfo>>
        get() = _getDepositTransaction

    private val _depositWithDraw = MutableLiveData<HttpResult<Any>>()
    val depositWithDraw: LiveData<HttpResult<Any>>
        get() = _depositWithDraw

    fun getCoinAssets(currency: String) {
        viewModelScope.launch {
            // Assigning value directly is allowed here because viewModelScope runs on the main
            // dispatcher.
            _getCoinAssets.value = depositRepository.getCoinAssets(currency)
        }
    }

    fun getDepositCoinAddress(currency: String) {
        viewModelScope.launch {
            _getDepositCoinAddress.value = depositRepository.getDepositCoinAddress(currency)
        }
    }

    fun getDepositFeeConfig(name: String, chain: String?) {
        viewModelScope.launch {
            // A null chain is passed through unchanged to the repository.
            _getDepositFeeConfig.value = depositRepository.getDepositFeeConfig(name, chain)
        }
    }

    fun getDepositTransaction(currency: String, page: Int, size: Int) {
        viewModelScope.launch {
            // page and size go straight to the repository, and each page replaces the last value,
            // so any merging of pages is up to the observer.
            _getDepositTransaction.value = depositRepository.getDepositTransaction(currency, page, size)
        }
    }

    fun depositWithDraw(
        currency: String, amount: String, fee: String, opp_address: String, rid: String,
        mode: String, payword: String, code: String, type: String
    ) {
        viewModelScope.launch {
            // The nine strings are forwarded in the same order. The result's payload is untyped
            // (Any).
            _depositWithDraw.value =
                depositRepository.depositWithDraw(currency, amount, fee, opp_address, rid, mode, payword, code, type)
        }
    }
}

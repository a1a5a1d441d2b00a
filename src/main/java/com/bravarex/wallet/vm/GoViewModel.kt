/*
 * Connects a wallet screen to GoRepository. Each public function starts a coroutine in
 * viewModelScope and calls the repository method of the same name with its arguments unchanged. It
 * stores the result in a private MutableLiveData, which is exposed read-only. A call replaces only
 * its own stream's previous value, so observers see the latest result and a newly attached
 * observer receives the last one stored.
 */
package com.bravarex.wallet.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravarex.base.net.HttpResult
import com.bravarex.wallet.bean.MemPoolBean
import com.bravarex.wallet.bean.go.Transactions
import com.bravarex.wallet.bean.go.TxStatus
import com.bravarex.wallet.bean.go.TxTotal
import com.bravarex.wallet.repo.GoRepository
import kotlinx.coroutines.launch

/**
 * Holds one LiveData per operation; every stream except getMempool carries its result wrapped in
 * HttpResult.
 */
class GoViewModel(private val goRepository: GoRepository) : ViewModel() {

    private val _queryTxHistoryCount = MutableLiveData<HttpResult<String>>()
    val queryTxHistoryCount: LiveData<HttpResult<String>>
        get() = _queryTxHistoryCount

    private val _queryTxHistoryDetail = MutableLiveData<HttpResult<TxTotal>>()
    val queryTxHistoryDetail: LiveData<HttpResult<TxTotal>>
        get() = _queryTxHistoryDetail

    private val _queryTransactions = MutableLiveData<HttpResult<List<Transactions>>>()
    val queryTransactions: LiveData<HttpResult<List<Transactions>>>
        get() = _queryTransactions

    private val _cacheSendParacrossTx = MutableLiveData<HttpResult<Boolean>>()
    val cacheSendParacrossTx: LiveData<HttpResult<Boolean>>
        get() = _cacheSendParacrossTx

    private val _queryParacrossTxStatus = MutableLiveData<HttpResult<List<TxStatus>>>()
    val queryParacrossTxStatus: LiveData<HttpResult<List<TxStatus>>>
        get() = _queryParacrossTxStatus

    private val _sendTransaction = MutableLiveData<HttpResult<String>>()
    val sendTransaction: LiveData<HttpResult<String>>
        get() = _sendTransaction

    /**
     * Unlike the other streams, this one holds the bare MemPoolBean with no HttpResult wrapper, so
     * observers get no HttpResult status alongside it.
     */
    private val _getMempool = MutableLiveData<MemPoolBean>()
    val getMempool: LiveData<MemPoolBean>
        get() = _getMempool

    fun cacheSendParacrossTx(cointype: String, address: String, paraName: String, crossType: String, signedRawTxs: List<String>) {
        // viewModelScope runs on the main dispatcher, which is what permits assigning .value
        // directly; if the ViewModel is cleared before the repository returns, the coroutine is
        // cancelled and nothing is stored.
        viewModelScope.launch {
            _cacheSendParacrossTx.value = goRepository.cacheSendParacrossTx(cointype, address, paraName, crossType, signedRawTxs)
        }
    }

    fun getMempool(isAll: Boolean) {
        viewModelScope.launch {
            _getMempool.value = goRepository.getMempool(isAll)
        }
    }

    fun queryParacrossTxStatus(cointype: String, address: String) {
        viewModelScope.launch {
            _queryParacrossTxStatus.value = goRepository.queryParacrossTxStatus(cointype, address)
        }
    }

    /**
     * Calling this again before the first request returns starts a second coroutine; both run, and
     * whichever result arrives last is the one left in the LiveData.
     */
    fun queryTransactions(cointype: String, tokensymbol: String, address: String, type: Int, direction: Int, count: Int, index: Int) {
        viewModelScope.launch {
            _queryTransactions.value = goRepository.queryTransactions(cointype, tokensymbol, address, type, direction, count, index)
        }
    }

    fun queryTxHistoryCount(cointype: String, tokensymbol: String, from: String, to: String) {
        viewModelScope.launch {
            _queryTxHistoryCount.value = goRepository.queryTxHistoryCount(cointype, tokensymbol, from, to)
        }
    }

    fun queryTxHistoryDetail(cointype: String, tokensymbol: String, from: String, to: String, direction: Int, count: Int, index: Int) {
        viewModelScope.launch {
            _queryTxHistoryDetail.value = goRepository.queryTxHistoryDetail(cointype, tokensymbol, from, to, direction, count, index)
        }
    }

    /**
     * index is passed through untouched, so its meaning is decided entirely by the repository.
     */
    fun sendTransaction(data: String, index: Int) {
        viewModelScope.launch {
            _sendTransaction.value = goRepository.sendTransaction(data, index)
        }
    }
}

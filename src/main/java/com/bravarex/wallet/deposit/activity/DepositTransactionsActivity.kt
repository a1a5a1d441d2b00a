/*
 * Shows one coin's deposit balance, receive address with QR code and a paged list of its deposit
 * transactions. The Coin comes in as a serializable intent extra and is held in mCoin; the
 * observers write the balance and address into it before it is passed on to the in, out, details
 * and introduction screens. DepositViewModel requests start from initData, pull-to-refresh and
 * load-more, and their LiveData results return through the observers set in initObserver. Loading
 * begins in onResume, which calls initData from a coroutine that onDestroy cancels.
 */
package com.bravarex.wallet.deposit.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bravarex.wallet.R
import com.bravarex.wallet.WalletDifferent
import com.bravarex.wallet.db.entity.Coin
import com.bravarex.wallet.deposit.model.DepositTransaction
import com.bravarex.wallet.event.TransactionsEvent
import com.bravarex.wallet.ui.activity.IntroduceActivity
import com.bravarex.wallet.ui.base.KtBaseActivity
import com.bravarex.wallet.ui.widget.InQrCodeDialogView
import com.bravarex.wallet.utils.CoinUtils
import com.bravarex.wallet.utils.DecimalUtils
import com.bravarex.wallet.utils.GlideUtils
import com.bravarex.wallet.utils.WalletHelper
import com.bravarex.wallet.utils.common.ClipboardUtils
import com.bravarex.wallet.utils.common.TimeUtils
import com.bravarex.wallet.vm.DepositViewModel
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.math.BigDecimal

import kotlin.math.abs

import kotlinx.android.synthetic.main.activity_deposit_transactions.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.koin.android.ext.android.inject

class DepositTransactionsActivity : KtBaseActivity() {
    /**
     * Requests go out through this view model and return only through the LiveData fields observed
     * in initObserver.
     */
    private val depositViewModel by inject<DepositViewModel>()
    /**
     * Main-dispatcher scope so initData can touch views from the refresh loop; cancelled in
     * onDestroy.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }
    private lateinit var mCoin: Coin
    private lateinit var mCommonAdapter: CommonAdapter<*>
    private var mCoinAddress: String? = null
    private var mDialogView: InQrCodeDialogView? = null

    /**
     * Counts the reload rounds in the current onResume loop; reset to 0 on each resume.
     */
    private var refreshCount = 0

    /**
     * Blanks the toolbar's own title so the text shows only in the custom tv_title view.
     */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        my_toolbar.title = ""
        tv_title.text = title
    }

    private val mTransactionList: ArrayList<DepositTransaction> = ArrayList()
    /**
     * Next page to request (1-based); the transaction observer advances it after each successful
     * response.
     */
    private var mPage = 1

    override fun onBackPressed() {
        // Posts a TransactionsEvent on the default bus before the normal back handling finishes
        // the screen.
        EventBus.getDefault().post(TransactionsEvent())
        super.onBackPressed()
    }

    override fun configWallets() {
        super.configWallets()
        // For group D the receive entry, QR code, copy icon, fiat value and money sign are hidden,
        // so only sending stays reachable.
        if (WalletHelper.isGroupD()) {
            fy_root.setBackgroundResource(R.color.red_zb)
            iv_er_code.visibility = View.GONE
            ll_in.visibility = View.GONE
            iv_copy.visibility = View.GONE
            tv_rmb.visibility = View.GONE
            moneySign.visibility = View.GONE
            ll_out.setBackgroundResource(R.drawable.bg_login_able_button)
        } else {
            fy_root.setBackgroundResource(R.color.transactions_top_color)
        }
    }

    override fun initData() {
        super.initData()
        // Title is "uIName(nickname)" when a nickname exists, else just uIName.
        if (TextUtils.isEmpty(mCoin.nickname)) {
            title = mCoin.uIName
        } else
            title = mCoin.uIName + "(" + mCoin.nickname + ")"
        tv_name.text = mCoin.uIName
        tv_nick_name.text = mCoin.nickname

        Glide.with(this@DepositTransactionsActivity)
            .load(mCoin.icon)
            .into(iv_b_name)

        // Group D never fetches a deposit address, matching the hidden receive views.
        if (!WalletHelper.isGroupD()) depositViewModel.getDepositCoinAddress(mCoin.name)
        depositViewModel.getCoinAssets(mCoin.name)
        // Each call restarts the list from page 1, so a reload drops any pages already loaded.
        mPage = 1
        depositViewModel.getDepositTransaction(mCoin.name, mPage, 20)
    }

    override fun initIntent() {
        super.initIntent()
        // Must run before initListener and initView, which read the lateinit mCoin.
        mCoin = intent.getSerializableExtra(Coin::class.java.simpleName) as Coin
    }

    override fun initListener() {
        super.initListener()
        ll_out.setOnClickListener {
            startActivity<DepositOutActivity>(Pair("from", 1), Pair(Coin::class.java.simpleName, mCoin))
        }
        ll_in.setOnClickListener {
            startActivity<DepositInActivity>(Pair(Coin::class.java.simpleName, mCoin))
        }
        ll_address.setOnClickListener {
            // Copies only once the address observer has stored an address.
            if (mCoinAddress != null)
                ClipboardUtils.copyText(this@DepositTransactionsActivity, mCoinAddress!!)
        }
        iv_er_code.setOnClickListener {
            if (!TextUtils.isEmpty(mCoinAddress)) {
                // The first tap only constructs the dialog; later taps reuse it and call show().
                if (mDialogView == null)
                    mDialogView = InQrCodeDialogView(this@DepositTransactionsActivity, mCoinAddress, mCoin.icon)
                else mDialogView?.show()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        depositViewModel.getCoinAssets.observe(this@DepositTransactionsActivity, Observer {
            if (it.isSucceed) {
                it.data()?.run {
                    val free = DecimalUtils.formatDecimal(active,8)
                    // Stored on mCoin so screens started later receive the current balance.
                    mCoin.balance = free
                    tv_balance.text = "$free${mCoin.uIName}"
                    tv_rmb.text="$value"
                }
            } else toast(it.error())
        })

        depositViewModel.getDepositCoinAddress.observe(this@DepositTransactionsActivity, Observer {
            if (it.isSucceed) {
                it.data()?.run {
                    mCoinAddress = address
                    if (!TextUtils.isEmpty(mCoinAddress)) {
                        // The marked substring is swapped for another only in tv_address;
                        // mCoinAddress and mCoin.address keep the raw value.
                        if (mCoinAddress!!.contains("托管")) {
                            tv_address.text = mCoinAddress!!.replace("托管", "找币")
                        } else tv_address.text = mCoinAddress
                        mCoin.address = mCoinAddress
                        GlideUtils.loadQrCode(iv_er_code, mCoinAddress)
                    }
                }
            }
        })

        depositViewModel.getDepositTransaction.observe(this@DepositTransactionsActivity, Observer {
            if (it.isSucceed) {
                it.data()?.run {
                    // A page-1 response replaces the list; later pages append to it.
                    if (mPage == 1) mTransactionList.clear()
                    mPage++
                    data?.let { data ->
                        mTransactionList.addAll(data)
                        // Page size is 20, so a shorter page ends paging. For example, 20 items
                        // then 7 leaves mPage at 3 and turns load-more off.
                        val lastPage = data.size < 20
                        rv_list.setHasLoadMore(!lastPage)
                    }
                    mCommonAdapter.notifyDataSetChanged()
                }
            } else toast(it.error())

            // Both indicators are cleared on success and on failure, so a failed request does not
            // leave a spinner running.
            swl_layout.onRefreshComplete()
            rv_list.onLoadMoreComplete()
        })
    }

    override fun initRefresh() {
        super.initRefresh()
        swl_layout.setOnRefreshListener {
            mPage = 1
            // Refresh reloads page 1 and the balance but not the address.
            depositViewModel.getDepositTransaction(mCoin.name, mPage, 20)
            depositViewModel.getCoinAssets(mCoin.name)
        }
        // Uses mPage as already advanced by the observer, so it fetches the page after the last
        // one received.
        rv_list.setOnLoadMoreListener { depositViewModel.getDepositTransaction(mCoin.name, mPage, 20) }
    }

    override fun initView() {
        super.initView()
        moneySign.text = CoinUtils.getMoneySign()
        rv_list.layoutManager = LinearLayoutManager(this@DepositTransactionsActivity)
        // The adapter wraps mTransactionList itself, so changes to the list show after
        // notifyDataSetChanged.
        mCommonAdapter = object : CommonAdapter<DepositTransaction>(this@DepositTransactionsActivity, R.layout.listitem_coin_details, mTransactionList) {
            override fun convert(holder: ViewHolder, transaction: DepositTransaction, position: Int) {
                // Time is hidden when create_at is 0; otherwise it is multiplied by 1000, treating
                // it as seconds and passing milliseconds.
                holder.setVisible(R.id.tv_time, (transaction.create_at != 0L))
                holder.setText(R.id.tv_time, TimeUtils.formatTime(transaction.create_at * 1000))
                // The sign comes from type alone (0 or 3 gives "+"). The amount's own sign is
                // dropped by abs, so type 3 with "-12.5" shows "+12.5".
                val symbol = if (transaction.type == 0 || transaction.type == 3) "+" else "-"
                val money = abs(transaction.amount.toDouble())
                if (money - money.toInt() == 0.0) {
                    // BigDecimal of the double's string keeps the output out of exponent form. For
                    // example, 1.0E-5 prints as 0.000010 and 5.0 prints as 5.0.
                    holder.setText(R.id.tv_money, symbol + BigDecimal(money.toString()).toPlainString() + mCoin.uIName)
                } else
                    holder.setText(R.id.tv_money, symbol + BigDecimal(money.toString()).toPlainString() + mCoin.uIName)
                holder.setText(R.id.tv_address, transaction.category_name)
                holder.setVisible(R.id.tv_chain, WalletDifferent.getVersionCode() == 84)
                holder.setText(R.id.tv_chain, transaction.chain)
                holder.setVisible(R.id.tv_name, false)
                val color_confirming = this@DepositTransactionsActivity.resources.getColor(R.color.red_common)
                val color_8E92A3 = this@DepositTransactionsActivity.resources.getColor(R.color.color_8E92A3)
                val color_red_common = this@DepositTransactionsActivity.resources.getColor(R.color.red_common)
                // Status 1 shows as success; 2, 7, 8 and 9 show as failure; any other value shows
                // as confirming.
                if (transaction.status == 1) {//成功
                    handleStatus(holder, getString(R.string.home_transaction_success), color_8E92A3)
                } else if (transaction.status == 2 || transaction.status == 7 || transaction.status == 8 || transaction.status == 9) {//失败
                    handleStatus(holder, getString(R.string.home_transaction_fails), color_red_common)
                } else {
                    handleStatus(holder, getString(R.string.home_confirming), color_confirming)
                }
            }

            private fun handleStatus(holder: ViewHolder, status: String, color: Int) {
                holder.setText(R.id.tv_status, status)
                holder.setTextColor(R.id.tv_status, color)
            }
        }
        rv_list.adapter = mCommonAdapter
        // The position indexes mTransactionList directly, the same list the adapter displays.
        rv_list.setOnItemClickListener { _, position ->
            startActivity<DepositTransactionDetailsActivity>(Pair(DepositTransaction::class.java.simpleName,
                    mTransactionList[position]), Pair(Coin::class.java.simpleName, mCoin))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The toolbar flag and statusColor are set before super.onCreate runs.
        setMCustomToolbar(true)
        if (WalletHelper.isGroupD())
            statusColor = R.color.red_zb
        else statusColor = R.color.transactions_top_color
        // Steps run in a fixed order: layout first for the synthetic views, then mCoin, then
        // listeners, observers, adapter and refresh handlers.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_transactions)
        setCustomToolbar(my_toolbar, R.drawable.ic_back_white)
        configWallets()
        initIntent()
        initListener()
        initObserver()
        initView()
        initRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Group D gets no introduction item; id 1 here is the id handled in onOptionsItemSelected.
        if (WalletHelper.isGroupD())
            return super.onCreateOptionsMenu(menu)
        else
            menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.home_introduction)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the onResume reload loop if it is still running.
        scope.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> {
                startActivity<IntroduceActivity>(Pair(Coin::class.java.simpleName, mCoin)) }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        refreshCount = 0
        // Reload the data up to three times, every three seconds
        scope.launch {
            // Checking isActive lets cancellation end the loop between rounds, and initData runs
            // before each delay.
            while (isActive && refreshCount < 3) {
                initData()
                delay(3000)
                refreshCount++
            }
        }
    }
}

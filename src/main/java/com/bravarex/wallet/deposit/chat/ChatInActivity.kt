/*
 * Receive screen for one deposit coin. It takes the Coin passed as an extra and asks
 * DepositViewModel for that coin's deposit address and balance. Two LiveData observers, registered
 * once in onCreate, fill the views with the replies. Picking another coin in the drawer swaps
 * mCoin and repeats both requests. Copy and share use mCoinAddress, which only the address
 * observer sets.
 */
package com.bravarex.wallet.deposit.chat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.bravarex.wallet.R
import com.bravarex.wallet.adapter.QuickCoinAdapter
import com.bravarex.wallet.db.entity.Coin
import com.bravarex.wallet.db.entity.PWallet
import com.bravarex.wallet.deposit.activity.DepositTransactionsActivity
import com.bravarex.wallet.ui.activity.MyWalletsActivity
import com.bravarex.wallet.ui.base.KtBaseActivity
import com.bravarex.wallet.utils.common.ClipboardUtils
import com.bravarex.wallet.vm.DepositViewModel
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.koin.android.ext.android.inject
import org.litepal.LitePal

/**
 * Receive screen of the deposit account: the coin's deposit address and balance, copy and share of
 * the address, the coin drawer and the way to the coin's records.
 */
class ChatInActivity : KtBaseActivity() {
    lateinit var coinDrawer: DrawerLayout
    lateinit var rvCoin: RecyclerView
    lateinit var mTvTitle: TextView
    lateinit var mToolbar: Toolbar
    lateinit var mTvWalletName: TextView
    lateinit var mTvMoney: TextView
    lateinit var mIvMyWallet: ImageView
    lateinit var mTvCopySuccessed: TextView
    lateinit var mTvAddress: TextView
    lateinit var mBtnShareAddress: Button
    lateinit var mIvStatus: ImageView
    lateinit var mTvNewTransaction: TextView
    lateinit var mTvTransactionStr: TextView
    lateinit var mTvTransactionStatus: TextView
    lateinit var mTvZhaobiAddress: TextView
    lateinit var mLlMoney: LinearLayout
    lateinit var mLlNewTransaction: LinearLayout
    lateinit var mTvZhaobi: TextView
    lateinit var mFlStatus: FrameLayout

    private val depositViewModel by inject<DepositViewModel>()
    private lateinit var unbinder: Unbinder
    private lateinit var mCoin: Coin
    /**
     * Null until an address arrives. Copy and share do nothing while it is null or empty.
     */
    private var mCoinAddress: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout brings its own toolbar with the coin name as title.
        setMCustomToolbar(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_in)
        unbinder = ButterKnife.bind(this)
        mToolbar.setNavigationIcon(R.drawable.ic_back_black)
        mToolbar.setNavigationOnClickListener { finish() }
        // The extra's key is the class's simple name, the same key used when this screen opens the
        // records screen. A missing extra makes the cast throw.
        mCoin = intent.getSerializableExtra(Coin::class.java.simpleName) as Coin
        initCoinDrawer(mTvWalletName, rvCoin, coinDrawer) {
            // The picked coin becomes the screen's coin.
            mCoin = it
            showCoin()
        }
        // Observers are added once, before the first showCoin. Later coin picks reuse them.
        initObserver()
        showCoin()
    }

    /**
     * Clears the old address, balance and copy notice before asking again. Without this, a
     * previous coin's address could be copied or shared while the new request is pending.
     */
    private fun showCoin() {
        mTvTitle.text = mCoin.uIName
        mCoinAddress = null
        mTvAddress.text = ""
        mTvMoney.text = ""
        mTvCopySuccessed.visibility = View.GONE
        depositViewModel.getDepositCoinAddress(mCoin.name)
        depositViewModel.getCoinAssets(mCoin.name)
    }

    override fun initObserver() {
        depositViewModel.getCoinAssets.observe(this, Observer {
            if (it.isSucceed) {
                // The balance is the active amount followed directly by the coin name: active 2.5
                // with name ABC shows "2.5ABC". A success with null data leaves the field empty.
                it.data()?.run { mTvMoney.text = "$active${mCoin.uIName}" }
            } else toast(it.error())
        })
        depositViewModel.getDepositCoinAddress.observe(this, Observer {
            if (it.isSucceed) {
                it.data()?.run {
                    // mCoinAddress takes the reply even when it is empty. The coin keeps its old
                    // address unless the new one has text.
                    mCoinAddress = address
                    if (!TextUtils.isEmpty(address)) {
                        // As on the records screen, only the shown text says 找币; copy and share
                        // keep the address as it came.
                        mTvAddress.text = address!!.replace("托管", "找币")
                        mCoin.address = address
                    }
                }
            } else toast(it.error())
        })
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            // Opens the coin drawer from the end edge without animation.
            R.id.tv_title -> coinDrawer.openDrawer(GravityCompat.END, false)
            R.id.iv_my_wallet -> startActivity<MyWalletsActivity>()
            R.id.tv_address -> {
                if (!TextUtils.isEmpty(mCoinAddress)) {
                    ClipboardUtils.copyText(this, mCoinAddress!!)
                    mTvCopySuccessed.visibility = View.VISIBLE
                }
            }
            R.id.btn_share_address -> {
                if (!TextUtils.isEmpty(mCoinAddress)) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, mCoinAddress)
                    startActivity(Intent.createChooser(intent, getString(R.string.chat_share_address)))
                }
            }
            // Passes the coin, with any address filled in by the observer, under the same key this
            // screen read it from.
            R.id.fl_status -> startActivity<DepositTransactionsActivity>(Pair(Coin::class.java.simpleName, mCoin))
        }
    }

    override fun onDestroy() {
        // Unbinding before super releases the view bindings made in onCreate.
        unbinder.unbind()
        super.onDestroy()
    }
}

/**
 * The coin drawer of the deposit screens: [rv] lists the coins of the wallet in use (its name goes
 * to [walletName]); a picked coin closes [drawer] and goes to [onPick].
 */
internal fun KtBaseActivity.initCoinDrawer(walletName: TextView, rv: RecyclerView, drawer: DrawerLayout, onPick: (Coin) -> Unit) {
    // With no wallet in use, the list stays empty and the wallet name keeps its layout text.
    val coins = ArrayList<Coin>()
    PWallet.getUsingWallet()?.let {
        walletName.text = it.name
        // The true flag loads the coins eagerly, so each coin's pWallet is filled.
        coins.addAll(LitePal.where("pwallet_id = ?", it.id.toString()).find(Coin::class.java, true))
    }
    rv.layoutManager = LinearLayoutManager(this)
    val adapter = QuickCoinAdapter(this, coins)
    // The position indexes the same list the adapter was given, so that list must not change after
    // this.
    adapter.setItemClickListener { _, position ->
        drawer.closeDrawer(GravityCompat.END, false)
        onPick(coins[position])
    }
    rv.adapter = adapter
}

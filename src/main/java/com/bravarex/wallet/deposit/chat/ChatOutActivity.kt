/*
 * Keeps mCoin as the one coin every view and request uses. onCreate takes it from the Coin extra,
 * and the coin drawer can replace it later. Each change runs showCoin, which clears the balance
 * and asks DepositViewModel for the balance and fee; the observers write the replies into the
 * views. The two amount fields convert through rate() and use mSyncing so they don't keep
 * rewriting each other. A send reads the amount, address and shown fee at tap time and reloads the
 * balance on success. Scan results arrive as CaptureEvents over EventBus, from onCreate's
 * registration until onDestroy.
 */
package com.bravarex.wallet.deposit.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.bravarex.wallet.R
import com.bravarex.wallet.db.entity.Coin
import com.bravarex.wallet.event.CaptureEvent
import com.bravarex.wallet.ui.activity.CaptureCustomActivity
import com.bravarex.wallet.ui.activity.ContactsActivity
import com.bravarex.wallet.ui.base.KtBaseActivity
import com.bravarex.wallet.utils.CoinUtils
import com.bravarex.wallet.vm.DepositViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import org.koin.android.ext.android.inject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * Send screen of the deposit account: amount and its fiat value kept in step through the coin's
 * rate, the receiver from input, contacts or a scan, and the withdraw after the pay password.
 */
class ChatOutActivity : KtBaseActivity() {
    lateinit var mTvCoinName: TextView
    lateinit var mTvBalance: TextView
    lateinit var mEtMoney: EditText
    lateinit var mEtRmbPrice: EditText
    lateinit var mTvOtherName: TextView
    lateinit var mTvOtherAddress: EditText
    lateinit var mLlGotoOtherAddress: LinearLayout
    lateinit var mTvWalletName: TextView
    lateinit var tvOutAddress: TextView
    lateinit var mBtnOut: Button
    lateinit var mTvFee: TextView
    lateinit var mTvFeeRmb: TextView
    lateinit var mTvFeeCoinName: TextView
    lateinit var mLlOthers: LinearLayout
    lateinit var mLlFriend: LinearLayout
    lateinit var mTvRmb: TextView
    lateinit var transactionDrawer: DrawerLayout
    lateinit var rvCoin: RecyclerView
    lateinit var mAvatar: ImageView
    lateinit var tv_tx_friend: TextView

    private val depositViewModel by inject<DepositViewModel>()
    private lateinit var unbinder: Unbinder
    private lateinit var mCoin: Coin

    // Set while one amount field is written from the other, so that write does not echo back.
    private var mSyncing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_out)
        unbinder = ButterKnife.bind(this)
        setTitle(R.string.chat_out)
        EventBus.getDefault().register(this)
        // The cast throws when the extra is absent or not a Coin. mCoin must be set here, before
        // showCoin and the observers read it.
        mCoin = intent.getSerializableExtra(Coin::class.java.simpleName) as Coin
        mTvRmb.text = CoinUtils.getMoneySign()
        // The drawer hands over the chosen coin. Replacing mCoin first makes showCoin request
        // balance and fee for the new coin.
        initCoinDrawer(mTvWalletName, rvCoin, transactionDrawer) {
            mCoin = it
            showCoin()
        }
        initObserver()
        showCoin()
    }

    private fun showCoin() {
        mTvCoinName.text = mCoin.uIName
        mTvFeeCoinName.text = mCoin.uIName
        tvOutAddress.text = mCoin.address
        // The old balance is cleared at once, so it never shows next to the new coin's name while
        // the new reply is pending.
        mTvBalance.text = ""
        // The current fee text is revalued at the new coin's rate until the fee reply replaces it.
        // A fee "0.01" at rate 6.5 gives 0.065, cut to "0.06".
        showFee(mTvFee.text.toString())
        // The fiat value follows the new coin's rate.
        handleMoney(mEtMoney.text, 0, 0, 0)
        // Both requests answer through the observers set in initObserver, not here.
        depositViewModel.getCoinAssets(mCoin.name)
        depositViewModel.getDepositFeeConfig(mCoin.name, mCoin.chain)
    }

    /** The withdrawal fee and its fiat value; [out] sends the fee shown. */
    private fun showFee(fee: String) {
        mTvFee.text = fee
        mTvFeeRmb.text = getString(R.string.equal) + CoinUtils.getCurrencySymbol() + toMoney(fee)
    }

    override fun initObserver() {
        depositViewModel.getCoinAssets.observe(this, Observer {
            if (it.isSucceed) {
                // The amount and the coin name are joined with no space: active "1.5" with name
                // "BTY" shows "1.5BTY".
                it.data()?.run { mTvBalance.text = "$active${mCoin.uIName}" }
            } else toast(it.error())
        })
        depositViewModel.getDepositFeeConfig.observe(this, Observer {
            if (it.isSucceed) {
                // out sends the text of mTvFee, so the fee sent is whatever this reply last wrote.
                it.data()?.run { showFee(fee) }
            } else toast(it.error())
        })
        depositViewModel.depositWithDraw.observe(this, Observer {
            // Closes the loading opened in out, whether the send worked or not.
            dismiss()
            if (it.isSucceed) {
                toast(getString(R.string.chat_out_success))
                // The balance shows what the server holds after the withdrawal.
                depositViewModel.getCoinAssets(mCoin.name)
            } else toast(it.error())
        })
    }

    /**
     * The rate goes through its text form: a rate that is null or not a number gives null, and
     * both conversions then show an empty field.
     */
    private fun rate(): BigDecimal? = "${mCoin.countryRate}".toBigDecimalOrNull()

    private fun toMoney(amount: String): String {
        val value = amount.toBigDecimalOrNull() ?: return ""
        val rate = rate() ?: return ""
        // The amount times the rate, cut down to two places: "2" at rate 6.789 is 13.578, shown as
        // "13.57". An empty or non-numeric amount gives "".
        return value.multiply(rate).setScale(2, RoundingMode.DOWN).toPlainString()
    }

    /**
     * The amount changed: the fiat field shows amount times rate.
     */
    fun handleMoney(s: CharSequence, start: Int, before: Int, count: Int) {
        if (mSyncing) return
        mSyncing = true
        mEtRmbPrice.setText(toMoney(s.toString()))
        mSyncing = false
    }

    /**
     * The fiat value changed: the amount field shows fiat divided by rate.
     */
    fun handleNumber(s: CharSequence, start: Int, before: Int, count: Int) {
        if (mSyncing) return
        val value = s.toString().toBigDecimalOrNull()
        val rate = rate()
        // The fiat value divided by the rate, cut to 8 places, with trailing zeros dropped: "13"
        // at rate 6.5 is 2.00000000, shown as "2". A zero rate is never divided by and gives "".
        val amount = if (value == null || rate == null || rate.signum() == 0) ""
        else value.divide(rate, 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        mSyncing = true
        mEtMoney.setText(amount)
        mSyncing = false
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_coin_name -> transactionDrawer.openDrawer(GravityCompat.END, false)
            R.id.iv_contact -> ContactsActivity.start(this)
            R.id.iv_scan -> startActivity<CaptureCustomActivity>()
            R.id.btn_out -> out()
        }
    }

    private fun out() {
        val amount = mEtMoney.text.toString().trim()
        val address = mTvOtherAddress.text.toString().trim()
        if (TextUtils.isEmpty(amount)) {
            toast(getString(R.string.chat_out_amount_empty))
            return
        }
        if (TextUtils.isEmpty(address)) {
            toast(getString(R.string.chat_out_address_empty))
            return
        }
        // The password is handed in by the prompt callback. Only then does loading start and the
        // request go out.
        askPassword(getString(R.string.chat_pay_password), "pay") { password ->
            showLoading()
            // A new random UUID goes out as rid with each confirmed send. The fee is the text
            // shown, not a recomputed value.
            depositViewModel.depositWithDraw(mCoin.name, amount, mTvFee.text.toString(), address,
                    UUID.randomUUID().toString(), "0", password, "", "0")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptureEvent(event: CaptureEvent) {
        // Only results carrying the scan screen's request code fill the receiver field.
        if (event.code == CaptureCustomActivity.scanRequestCode()) mTvOtherAddress.setText(event.content)
    }

    override fun onDestroy() {
        // Pairs with the register in onCreate. Without it, EventBus would keep delivering to this
        // destroyed screen.
        EventBus.getDefault().unregister(this)
        unbinder.unbind()
        super.onDestroy()
    }
}

package com.bravarex.wallet.ui.base

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebViewClient
import com.bravarex.base.deposit.CacheManager
import com.bravarex.base.net.HttpResult
import com.bravarex.base.net.apiCall
import com.bravarex.base.utils.ToastUtils
import com.bravarex.wallet.R
import com.bravarex.wallet.db.entity.PWallet
import com.bravarex.wallet.deposit.activity.UserActivity
import com.bravarex.wallet.deposit.event.LogoutEvent
import com.bravarex.wallet.event.CaptureEvent
import com.bravarex.wallet.manager.GoManager
import com.bravarex.wallet.net.api.DepositService
import com.bravarex.wallet.ui.activity.CaptureCustomActivity
import com.bravarex.wallet.ui.activity.WalletActivity
import com.bravarex.wallet.ui.activity.web.AndroidWebBridge
import com.bravarex.wallet.utils.GoUtils
import com.google.gson.Gson
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject
import walletapi.Walletapi
import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView

/**
 * Base of the screens that show web pages: sets up a DWebView with the JS bridge
 * ([AndroidWebBridge]) and does the work the bridge hands over.
 *
 * Pages pass JSON objects. Transactions come as `{"cointype":"BTY","data":"<raw tx hex>"}`
 * (cointype defaults to BTY); they are signed with the key of the wallet in use, derived after
 * the wallet password is entered, as the batch screen does.
 */
abstract class BaseWebActivity : BasesActivity() {

    private val depositService: DepositService by inject()
    private val scope by lazy { CoroutineScope(Dispatchers.Main) }

    /** The page waiting for a scan result. */
    private var mScanHandler: CompletionHandler<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        scope.cancel()
    }

    fun initWebView(webView: DWebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Links open inside the web view.
        webView.webViewClient = WebViewClient()
        webView.addJavascriptObject(AndroidWebBridge(this, webView), null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptureEvent(event: CaptureEvent) {
        if (event.code == CaptureCustomActivity.scanRequestCode()) {
            mScanHandler?.complete(event.content)
            mScanHandler = null
        }
    }

    open fun setWebTitle(title: String?) {
        setTitle(title)
    }

    /** Opens `{"url":..}` (or a plain URL) in the browser. */
    fun browserOpen(msg: Any?, handler: CompletionHandler<String>) {
        val url = param(msg, "url") ?: msg.toString()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        handler.complete("")
    }

    fun handleScanQRCode(handler: CompletionHandler<String>) {
        mScanHandler = handler
        startActivity(Intent(this, CaptureCustomActivity::class.java))
    }

    /** Logs out of the deposit account. */
    fun logout(msg: Any?, handler: CompletionHandler<String>) {
        CacheManager.newInstance().putLogin(this, null)
        CacheManager.newInstance().putUser(this, null)
        EventBus.getDefault().post(LogoutEvent())
        handler.complete("")
    }

    /**
     * Shares the page as text (title, description, URL) through the system's share chooser; the
     * user picks the app, so [icon] and [media] are not used.
     */
    fun shareURL(url: String?, title: String?, icon: Int, description: String?, media: SHARE_MEDIA) {
        val text = listOf(title, description, url).filter { !TextUtils.isEmpty(it) }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, title))
    }

    /** Answers the page's raw transaction signed with the wallet key. */
    fun handleSign(msg: Any?, handler: CompletionHandler<String>) {
        withPrivateKey(msg, handler) { coinType, priv ->
            GoUtils.signRawTransaction(coinType, GoUtils.hexToBytes(param(msg, "data")), priv)
        }
    }

    /**
     * Answers the page's transaction `{"data":..,"execer":..,"fee":..}` wrapped in a transaction
     * group whose fee is paid by the same wallet key, signed, not sent.
     */
    fun handleSignTxGroup(msg: Any?, handler: CompletionHandler<String>) {
        val data = param(msg, "data")
        val execer = param(msg, "execer")
        val fee = param(msg, "fee")?.toDouble() ?: 0.0
        withPrivateKey(msg, handler) { _, priv ->
            GoUtils.coinsWithoutTxGroup(execer, data, priv, priv, fee, -1)
        }
    }

    fun ethLock(msg: Any?, handler: CompletionHandler<String>) = signAndSend(msg, handler)

    fun ethUnlock(msg: Any?, handler: CompletionHandler<String>) = signAndSend(msg, handler)

    fun evmToExchange(msg: Any?, handler: CompletionHandler<String>) = signAndSend(msg, handler)

    fun exchangeToEvm(msg: Any?, handler: CompletionHandler<String>) = signAndSend(msg, handler)

    fun exchangeToMain(msg: Any?, handler: CompletionHandler<String>) = signAndSend(msg, handler)

    fun mainToExchange(msg: Any?, handler: CompletionHandler<String>) = signAndSend(msg, handler)

    /** Answers the wallet's private key (hex) of `{"cointype":..}`. */
    fun handleConfigPriv(msg: Any?, handler: CompletionHandler<String>) {
        withPrivateKey(msg, handler) { _, priv -> priv }
    }

    /** Asks the pay password and answers "true" when the deposit backend accepts it, else "false". */
    fun handleCheckPayPwd(msg: Any?, handler: CompletionHandler<String>) {
        askPassword(getString(R.string.web_pay_password)) { password ->
            scope.launch {
                val result = apiCall { depositService.validatePayPassword(password) }
                if (result is HttpResult.Error) {
                    ToastUtils.show(this@BaseWebActivity, result.e)
                }
                handler.complete((result is HttpResult.Success).toString())
            }
        }
    }

    /** Answers the paired Bluetooth devices as `[{"name":..,"address":..}]`. */
    fun handleGetDeviceList(handler: CompletionHandler<String>) {
        val devices = ArrayList<Map<String, String?>>()
        try {
            BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.forEach {
                devices.add(mapOf("name" to it.name, "address" to it.address))
            }
        } catch (e: SecurityException) {
            // Bluetooth permission not granted: no devices.
        }
        handler.complete(Gson().toJson(devices))
    }

    fun gotoLoginPassword(msg: Any?, handler: CompletionHandler<String>) {
        startActivity(Intent(this, UserActivity::class.java))
        handler.complete("")
    }

    fun gotoPayPassword(msg: Any?, handler: CompletionHandler<String>) = gotoLoginPassword(msg, handler)

    fun handleImportSeed(handler: CompletionHandler<String>) {
        startActivity(Intent(this, WalletActivity::class.java))
        handler.complete("")
    }

    /** Signs the page's transaction, sends it to the node and answers the transaction hash. */
    private fun signAndSend(msg: Any?, handler: CompletionHandler<String>) {
        withPrivateKey(msg, handler) { coinType, priv ->
            val signed = GoUtils.signRawTransaction(coinType, GoUtils.hexToBytes(param(msg, "data")), priv)
            // The node's reply is {"result":"<hash>","error":..}; without a hash the page gets the reply.
            val reply = GoUtils.sendTransactionApi(coinType, signed, "")
            param(reply, "result") ?: reply
        }
    }

    /**
     * Asks the password of the wallet in use; with the right one, derives the wallet's key of the
     * page's cointype (BTY when absent) as the batch screen does, runs [work] with the coin type and
     * the key off the main thread and answers its result. A wrong password only toasts; a key that
     * can't be derived (no mnemonic, unknown coin type) gets an empty answer.
     */
    private fun withPrivateKey(msg: Any?, handler: CompletionHandler<String>, work: (String, String) -> String?) {
        val coinType = param(msg, "cointype") ?: "BTY"
        val wallet = PWallet.getUsingWallet()
        if (wallet == null || TextUtils.isEmpty(wallet.password)) {
            ToastUtils.show(this, R.string.web_no_wallet)
            return
        }
        askPassword(getString(R.string.my_wallet_detail_password)) { password ->
            showLoading()
            scope.launch {
                val rightPassword = withContext(Dispatchers.IO) { GoUtils.checkPasswd(password, wallet.password) }
                if (!rightPassword) {
                    dismiss()
                    ToastUtils.show(this@BaseWebActivity, R.string.my_wallet_detail_wrong_password)
                    return@launch
                }
                val answer = withContext(Dispatchers.IO) {
                    val priv = try {
                        val mnem = GoManager().decMnem(GoUtils.encPasswd(password), wallet.mnem)
                        val hdWallet = GoUtils.newWalletFromMnemonic(coinType, mnem)
                        Walletapi.byteTohex(hdWallet.newKeyPriv(0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    priv?.let { work(coinType, it) }
                }
                dismiss()
                handler.complete(answer ?: "")
            }
        }
    }

    /** A value of the page's JSON object argument, null when absent. */
    private fun param(msg: Any?, name: String): String? {
        return try {
            val value = JSONObject(msg.toString()).opt(name)
            if (value == null || value == JSONObject.NULL) null else value.toString()
        } catch (e: Exception) {
            null
        }
    }
}

/*
 * Lets the user sign and broadcast raw transactions, either one typed into the input field or a
 * batch read one per line from a shared text/plain file and listed on screen. After a password
 * prompt, a background doAsync block derives a BTY private key from the wallet mnemonic, signs
 * each hex transaction and sends it through GoViewModel. Send results come back through the
 * sendTransaction observer, which counts them, records failures in errBeanList, advances the
 * progress bar and opens the result dialog once every line has answered. Before every 50th batch
 * send, the worker thread waits on lock until the getMempool observer reports fewer than 30
 * pending transactions and calls notifyAll. flag must be set before checkPassword runs, because
 * both the worker and the observers branch on it.
 */
package com.bravarex.wallet.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravarex.base.net.HttpResult
import com.bravarex.base.utils.ToastUtils
import com.bravarex.wallet.R
import com.bravarex.wallet.adapter.BatchDealAdapter
import com.bravarex.wallet.adapter.BatchDealErrorAdapter
import com.bravarex.wallet.bean.BatchDealErrorBean
import com.bravarex.wallet.bean.MemPoolBean
import com.bravarex.wallet.db.entity.PWallet
import com.bravarex.wallet.manager.GoManager
import com.bravarex.wallet.ui.base.KtBaseActivity
import com.bravarex.wallet.ui.widget.EditDialogFragment
import com.bravarex.wallet.utils.GoUtils
import com.bravarex.wallet.utils.isFastRepeat
import com.bravarex.wallet.vm.GoViewModel
import com.qmuiteam.qmui.widget.QMUIProgressBar
import org.jetbrains.anko.doAsync
import org.koin.android.ext.android.inject
import walletapi.Walletapi
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class BatchDealActivity : KtBaseActivity() {

    private lateinit var rvBatch: RecyclerView
    private var resultTitle: TextView? = null
    private lateinit var btnOk: Button
    private var progress: QMUIProgressBar? = null
    private var mBatchDealResultDialog: Dialog? = null
    private var batchDealLoadingDialog: Dialog? = null
    /**
     * Wallet in use, loaded in onCreate; its stored password and encrypted mnemonic feed
     * checkPassword.
     */
    internal var mPWallet: PWallet? = null

    /**
     * One hex raw transaction per non-empty line; a list position is the index passed to
     * sendTransaction, so the observer can map a failed result back to its line.
     */
    internal var mRawData: List<String>? = null
    /**
     * 2 means a single send from et_data and 0 means a batch; read by the worker thread and by the
     * send observer.
     */
    internal var flag = 0
    private var errorAdapter: BatchDealErrorAdapter? = null

    internal val goViewModel: GoViewModel by inject()
    /**
     * Monitor shared by the background sending loop, which waits on it, and the main-thread
     * mempool observer, which notifies it.
     */
    internal val lock = Object()


    @Volatile
    internal var isSend = false // 交易池是否空闲
    @Volatile
    internal var count: Int = 0
    /**
     * Failed batch lines, shown by the error adapter; cleared at the start of each batch.
     */
    internal val errBeanList = arrayListOf<BatchDealErrorBean>()

    private fun checkPassword() {
        var fragment = EditDialogFragment().apply {
            setTitle(this@BatchDealActivity.getString(R.string.my_wallet_detail_password))
            setHint(this@BatchDealActivity.getString(R.string.my_wallet_detail_password))
            setAutoDismiss(false)
            setType(EditDialogFragment.TYPE_PASSWORD)
            setRightButtonStr(this@BatchDealActivity.getString(R.string.ok))
            setOnButtonClickListener(object : EditDialogFragment.OnButtonClickListener {
                override fun onRightButtonClick(v: View?) {
                    // Trims every character up to and including space from both ends.
                    val password = etInput.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.show(this@BatchDealActivity, R.string.my_wallet_detail_password)
                        return
                    }
                    dismiss()

                    val localpassword = mPWallet?.password!!
                    // A single send uses the plain loading view, while a batch shows the progress
                    // dialog sized to mRawData.
                    if (flag == 2) {
                        showLoading()
                    } else {
                        showBatchDealLoadingDialog()
                    }
                    doAsync {
                        // 密码验证
                        if (GoUtils.checkPasswd(password, localpassword)) {
                            val goManager = GoManager()
                            // The mnemonic is decrypted with the encoded form of the entered
                            // password, not the raw text.
                            var mnem = goManager.decMnem(GoUtils.encPasswd(password), mPWallet?.mnem)
                            var coinType = "BTY"
                            var privKey = getPrivkey(coinType, mnem)

                            if (flag == 2) {
                                this@BatchDealActivity.dismiss()
                            }

                            // A non-empty input field takes priority: only that transaction is
                            // signed, sent with index 1, and the batch loop is skipped.
                            var rawTx = findViewById<EditText>(R.id.et_data).text.toString()
                            if (!TextUtils.isEmpty(rawTx)) {
                                var signedTx = GoUtils.signRawTransaction(coinType, GoUtils.hexToBytes(rawTx), privKey)
                                goViewModel.sendTransaction(signedTx, 1)
                                return@doAsync
                            }

                            // Reset per run so the observer's completion check and the result
                            // dialog reflect only this batch.
                            count = 0
                            errBeanList.clear()
                            //批量交易 发送交易
                            val size = mRawData!!.size
                            for (i in 0 until size) {
                                var rawData: String = mRawData!![i]
                                var signedTx = GoUtils.signRawTransaction(coinType, GoUtils.hexToBytes(rawData), privKey)
                                if (i == 0 || i % 50 != 0) {
                                    goViewModel.sendTransaction(signedTx, i)
                                } else {
                                    // Cleared before waiting so an earlier idle report cannot let
                                    // this send through unchecked.
                                    isSend = false
                                    synchronized(lock) {
                                        // Each pass requests a fresh mempool read, then sleeps
                                        // until the observer's notifyAll; a busy or failed read
                                        // leaves isSend false and repeats the cycle.
                                        while (!isSend) {
                                            goViewModel.getMempool(true)
                                            lock.wait() // 等待交易缓存池空闲
                                        }
                                        goViewModel.sendTransaction(signedTx, i)
                                    }
                                }
                            }
                        } else {
                            // Wrong password: both loading views are closed on the UI thread and
                            // nothing is signed.
                            runOnUiThread {
                                this@BatchDealActivity.dismiss()
                                batchDealLoadingDialog?.dismiss()
                                ToastUtils.show(this@BatchDealActivity, this@BatchDealActivity.getString(R.string.my_wallet_detail_wrong_password))

                            }
                        }
                    }

                }

                override fun onLeftButtonClick(v: View?) {

                }
            })
        }
        fragment.showDialog("tag", supportFragmentManager)
    }

    /**
     * 根据币种和助记词获取私钥
     */
    fun getPrivkey(coinType: String, mnem: String): String {
        var wallet = GoUtils.newWalletFromMnemonic(coinType, mnem)
        var priv = ""
        try {
            // 参数是 密钥索引，起始为0
            priv = Walletapi.byteTohex(wallet.newKeyPriv(0))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return priv
    }

    /**
     * Returns null when there is no text/plain intent type, when the file cannot be found, or when
     * readLines rejects the URI.
     */
    fun getRawData(): List<String>? {
        var data: List<String>? = null
        if (intent != null) {
            if (intent.type != null && intent.type!!.startsWith("text/plain")) {
                try {
                    data = readLines(this, intent.data!!)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

            }
        }
        return data
    }

    /**
     * Reads the bundled asset report.txt line by line, keeping only non-empty lines.
     */
    fun getRawDataAsset(): List<String>? {
        val result = arrayListOf<String>()
        val open: InputStream = assets.open("report.txt")

        BufferedReader(InputStreamReader(open)).use {
            do {
                val line = it.readLine()
                if (line == null) {
                    break
                } else {
                    Log.v("zx", "数据" + line)
                    if (!TextUtils.isEmpty(line)) {
                        result.add(line)
                    }
                }
            } while (true)
        }

        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMCustomToolbar(true)
        setContentView(R.layout.activity_batch_deal)

        mPWallet = PWallet.getUsingWallet()

        // title显示钱包的名字
        findViewById<TextView>(R.id.tv_title).text = if (!mPWallet?.name.isNullOrEmpty()) "当前钱包 : ${mPWallet?.name}" else "当前钱包 :"
        findViewById<Toolbar>(R.id.toolbar_batch).setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_result).setOnClickListener {
            // The result dialog opens only when failures exist; a fully successful or not-yet-run
            // batch shows a toast instead.
            if (errBeanList.size > 0) {
                showBatchDealResultDialog()
            } else {
                ToastUtils.show(this, "暂无结果")
            }
        }

        // rawData
        showLoading()
        // The shared file is read synchronously on the main thread between showing and dismissing
        // the loading view.
        mRawData = getRawData()
        dismiss()
        val batchDealAdapter = BatchDealAdapter(this, mRawData)
        var linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_main).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_main).adapter = batchDealAdapter

        // Typed data always wins over the loaded list; a batch also requires a non-empty list and
        // a wallet with a password.
        findViewById<Button>(R.id.btn_batch).setOnClickListener {
            if (isFastRepeat()) return@setOnClickListener
            var data = findViewById<EditText>(R.id.et_data).text.toString()
            if (!TextUtils.isEmpty(data)) {
                flag = 2 // 单笔交易
                checkPassword()
                return@setOnClickListener
            }

            // 1. 无data, 直接批量交易
            // 2. 有data,单笔交易
            if (mRawData != null && mRawData!!.isNotEmpty()) {
                if (TextUtils.isEmpty(mPWallet?.password)) {
                    Toast.makeText(this, "请先导入或创建钱包", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                flag = 0 // 批量交易
                checkPassword()
            }
        }

        goViewModel.sendTransaction.observe(this, Observer { t ->
            if (flag == 2) {
                Toast.makeText(this, "交易结果 $t", Toast.LENGTH_SHORT).show()
                findViewById<TextView>(R.id.tv_data).text = "单笔发送结果 $t"
                return@Observer
            }
            count++
            if (t!!.isSucceed) {
                t.data()?.let { Log.e("tag", "交易结果 $it") }
            } else {
                // t.index is the loop position given to sendTransaction, so it picks out the
                // matching raw line.
                var hex = mRawData!![t.index]
                var errorBean = BatchDealErrorBean(hex, t.index)
                errBeanList.add(errorBean)
                Log.e("tag", "交易错误 ${t.error()}   ${t.index}")
            }
            progress?.progress = count
            // Completion is detected by count alone, so the dialog opens after the last reply
            // arrives, whatever order replies come in.
            if (count == mRawData!!.size) {
                batchDealLoadingDialog?.dismiss()
                showBatchDealResultDialog()
            }
        })

        goViewModel.getMempool.observe(this, Observer { t ->
            synchronized(lock) {
                if (t.error == null) {
                    // 30 or more pending transactions marks the pool busy, e.g. 30 keeps the
                    // worker waiting while 29 releases it; a missing result or tx list counts as
                    // idle.
                    if (t.result != null && t.result!!.txs != null && t.result!!.txs!!.size >= 30) {
                        isSend = false
                        Log.e("tag", "交易缓存池数量大于30")
                    } else {
                        Log.e("tag", "交易缓存池数量小于30")
                        isSend = true
                    }
                } else {
                    // A failed mempool query keeps the worker waiting, and it retries on its next
                    // loop pass.
                    isSend = false
                    Log.e("tag", "错误信息" + t.error)
                }
                // Notifies on every reply, busy or idle, so the waiting loop always wakes up to
                // re-check isSend.
                lock.notifyAll()
            }
        })

    }


    /**
     * The dialog is built once, so its progress maximum comes from mRawData size at first
     * creation; the bar reads as value/max, e.g. 37/120.
     */
    fun showBatchDealLoadingDialog() {
        if (batchDealLoadingDialog == null) {
            var dialogView = layoutInflater.inflate(R.layout.dialog_batch_deal, null, false)
            batchDealLoadingDialog =
                    AlertDialog.Builder(this).apply {
                        progress = dialogView.findViewById<QMUIProgressBar>(R.id.progress)
                        setView(dialogView)
                        progress?.maxValue = mRawData!!.size
                        progress?.setQMUIProgressBarTextGenerator(
                                QMUIProgressBar.QMUIProgressBarTextGenerator { progressBar, value, maxValue ->
                                    "$value/$maxValue"
                                })
                    }.create()
        }
        batchDealLoadingDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    fun showBatchDealResultDialog() {
        if (mBatchDealResultDialog == null) {
            val dialogView = layoutInflater.inflate(R.layout.dialog_batch_deal_result, null, false)
            mBatchDealResultDialog =
                    AlertDialog.Builder(this).apply {
                        resultTitle = dialogView.findViewById<TextView>(R.id.batch_result_title)

                        btnOk = dialogView.findViewById(com.fuzamei.fxee.R.id.btn_ok)
                        btnOk.setOnClickListener {
                            mBatchDealResultDialog!!.dismiss()
                        }
                        rvBatch = dialogView.findViewById(R.id.rv_batch)
                        val layoutManager = LinearLayoutManager(this@BatchDealActivity, LinearLayoutManager.VERTICAL, false)
                        rvBatch.layoutManager = layoutManager
                        errorAdapter = BatchDealErrorAdapter(this@BatchDealActivity, errBeanList)
                        rvBatch.adapter = errorAdapter
                        setView(dialogView)
                    }.create()

        }
        // 每次打开都按本次结果刷新
        resultTitle?.text = "交易结果 成功${mRawData!!.size - errBeanList.size}条, 失败${errBeanList.size}条"
        errorAdapter?.notifyDataSetChanged()
        mBatchDealResultDialog!!.show()
    }

    /**
     * 专用于分享内容是.txt格式的
     */
    fun readLines(context: Context, uri: Uri): List<String>? {
        val contentResolver = context.contentResolver
        var list = ArrayList<String>()
        if (uri.toString().toLowerCase().startsWith("content://com.tencent.mm.external.fileprovider/external/")) {
            try {
                BufferedReader(InputStreamReader(contentResolver.openInputStream(uri))).use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        if (!TextUtils.isEmpty(line)) {
                            list.add(line)
                        }
                        line = reader.readLine()

                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return null
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
        return list
    }
}

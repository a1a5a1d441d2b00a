/*
 * Provides a test screen that keeps a history of typed URLs and opens any of them in the
 * /wallet/h5 page. The history lives in mUrlList and is saved to preferences under "testurl" as a
 * JSON array. initData reads it back on every resume, and the list adapter draws from the same
 * mutable list. The button beside the URL field opens the page, or for one exact input lists every
 * stored PWallet with its mnemonic, password, type and name. Other buttons copy text to the
 * clipboard, open BatchDealActivity, or show and copy the device UUID from ToolUtils.
 */
package com.bravarex.wallet.ui.activity.web

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter
import cn.finalteam.loadingviewfinal.RecyclerViewFinal
import com.bravarex.base.utils.PreferencesUtils
import com.bravarex.base.utils.ToolUtils
import com.bravarex.wallet.R
import com.bravarex.wallet.db.entity.PWallet
import com.bravarex.wallet.ui.activity.BatchDealActivity
import com.bravarex.wallet.ui.activity.NewPage
import com.bravarex.wallet.ui.base.BasesActivity
import com.bravarex.wallet.utils.common.ClipboardUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import org.litepal.LitePal

class WebTestActivity : BasesActivity() {
    /**
     * Assigned in initView. initData calls it, so initView has to run first, and onCreate runs it
     * before onResume.
     */
    lateinit var mCommonAdapter: CommonAdapter<*>
    /**
     * Backing list for the URL adapter; edits here show up only after notifyDataSetChanged.
     */
    val mUrlList: MutableList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_test)
        this.initView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item id 1 is the id that onOptionsItemSelected checks before opening the typed URL.
        menu.add(0, 1, 0, "刷新").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 1) {
            gotoWebTest()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the URL field, records it once in history and opens it. There is no check for an empty
     * field, so an empty string is saved and opened too.
     */
    private fun gotoWebTest() {
        val etUrl = findViewById<EditText>(R.id.et_url)
        val url = etUrl.text.toString()
        // Duplicates are skipped, so typing the same URL twice keeps one entry. The adapter is not
        // notified here; the new entry appears when onResume calls initData and reloads the list
        // from preferences.
        if (!mUrlList.contains(url)) {
            mUrlList.add(url)
            PreferencesUtils.putString(this, "testurl", Gson().toJson(mUrlList))
        }
        val bundle = Bundle()
        bundle.putString("h5_url", url)
        // The h5 page reads the address from the "h5_url" extra.
        NewPage.open("/wallet/h5", bundle)
    }

    /**
     * Shows each stored wallet on rv_wallet_list with a new adapter on every call, so the list
     * matches the database at the time of the tap.
     */
    private fun showMyMsg() {
        val mWalletList: MutableList<PWallet> = ArrayList()
        val layoutManager = LinearLayoutManager(this)
        val adapter: CommonAdapter<PWallet> = object : CommonAdapter<PWallet>(this, R.layout.layout_text_m, mWalletList) {
            override fun convert(holder: ViewHolder, item: PWallet, position: Int) {
                // trimIndent removes the common leading spaces, giving three lines: the mnemonic,
                // the password, then type, mnemType and name joined by commas.
                holder.setText(com.fuzamei.fxee.R.id.tv_value, """
     ${item.mnem},
     ${item.password},
     ${item.type},${item.mnemType},${item.name}
     """.trimIndent())
            }
        }
        findViewById<RecyclerViewFinal>(R.id.rv_wallet_list).layoutManager = layoutManager
        findViewById<RecyclerViewFinal>(R.id.rv_wallet_list).adapter = adapter
        findViewById<RecyclerViewFinal>(R.id.rv_wallet_list).setOnItemLongClickListener(object : HeaderAndFooterRecyclerViewAdapter.OnItemLongClickListener {
            override fun onItemLongCLick(holder: RecyclerView.ViewHolder, pos: Int): Boolean {
                val wallet = mWalletList[pos]
                // Copies the same fields as one comma-joined line; returning false leaves the long
                // click unconsumed.
                ClipboardUtils.copyText(this@WebTestActivity, wallet.mnem + "," + wallet.password + "," + wallet.type + "," + wallet.mnemType + "," + wallet.name)
                return false
            }
        })
        // Rows are loaded after the adapter is attached, so notifyDataSetChanged is needed to draw
        // them.
        val wallets = LitePal.findAll(PWallet::class.java)
        mWalletList.clear()
        mWalletList.addAll(wallets)
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        val testurl = PreferencesUtils.getString(this, "testurl")
        // A missing or empty value leaves the current list as it is. Example: a stored value of
        // ["a","b"] replaces mUrlList with those two entries and redraws the list.
        if (!TextUtils.isEmpty(testurl)) {
            val result = Gson().fromJson<List<String>>(testurl, object : TypeToken<List<String?>?>() {}.type)
            mUrlList.clear()
            mUrlList.addAll(result)
            mCommonAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        val layoutManager = LinearLayoutManager(this)
        mCommonAdapter = object : CommonAdapter<String>(this, R.layout.layout_text_m, mUrlList) {
            override fun convert(holder: ViewHolder, item: String, position: Int) {
                holder.setText(com.fuzamei.fxee.R.id.tv_value, item)
            }
        }
        findViewById<RecyclerViewFinal>(R.id.rv_list).layoutManager = layoutManager
        findViewById<RecyclerViewFinal>(R.id.rv_list).adapter = mCommonAdapter
        findViewById<RecyclerViewFinal>(R.id.rv_list).setOnItemClickListener(object : HeaderAndFooterRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(holder: RecyclerView.ViewHolder, pos: Int) {
                // Tapping a saved entry only fills the field; opening it still needs the button or
                // the menu item.
                findViewById<EditText>(R.id.et_url).setText(mUrlList[pos])
            }
        })
        // Long click removes a saved url from the list
        findViewById<RecyclerViewFinal>(R.id.rv_list).setOnItemLongClickListener(object : HeaderAndFooterRecyclerViewAdapter.OnItemLongClickListener {
            override fun onItemLongCLick(holder: RecyclerView.ViewHolder, pos: Int): Boolean {
                // Removes the entry and saves right away, so the stored JSON matches the shown
                // list; returning true consumes the long click.
                mUrlList.removeAt(pos)
                PreferencesUtils.putString(this@WebTestActivity, "testurl", Gson().toJson(mUrlList))
                mCommonAdapter.notifyDataSetChanged()
                return true
            }
        })
        findViewById<Button>(R.id.btn_to_web).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val etUrl = findViewById<EditText>(R.id.et_url)
                // Only this exact text switches to the wallet list; any other input is treated as
                // a URL.
                if (etUrl.text.toString() == "厉害账户") {
                    showMyMsg()
                } else {
                    gotoWebTest()
                }
            }
        })
        findViewById<TextView>(R.id.tv_show_msg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Copies whatever tv_show_msg shows at the time of the tap.
                ClipboardUtils.copyText(this@WebTestActivity, findViewById<TextView>(R.id.tv_show_msg).text.toString())
            }
        })
        findViewById<Button>(R.id.btn_batch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@WebTestActivity, BatchDealActivity::class.java))
            }
        })
        findViewById<Button>(R.id.btn_device).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val uuid = ToolUtils.getMyUUID(this@WebTestActivity)
                val btnDevice = findViewById<Button>(R.id.btn_device)
                // The button then shows the UUID as its label, and the same value is copied to the
                // clipboard.
                btnDevice.text = uuid
                ClipboardUtils.copyText(this@WebTestActivity, uuid)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the saved history on each resume, which also picks up entries that gotoWebTest
        // added before the h5 page opened.
        initData()
    }
}

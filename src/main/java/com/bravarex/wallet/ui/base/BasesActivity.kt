package com.bravarex.wallet.ui.base

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bravarex.base.utils.ToastUtils
import com.bravarex.wallet.R
import com.bravarex.wallet.ui.widget.EditDialogFragment

/**
 * Base of the app's activities. Unless a screen brings its own toolbar (setMCustomToolbar(true)),
 * its layout is placed under a toolbar that shows the activity title and a back button.
 */
open class BasesActivity : AppCompatActivity() {

    private var customToolbar = false
    private var loadingDialog: Dialog? = null

    /** Colour resource of the status bar; 0 keeps the theme's colour. Set it before super.onCreate. */
    var statusColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (statusColor != 0) {
            window.statusBarColor = ContextCompat.getColor(this, statusColor)
        }
    }

    /** true: the screen's layout has its own toolbar, the base adds none. */
    fun setMCustomToolbar(custom: Boolean) {
        customToolbar = custom
    }

    override fun setContentView(layoutResID: Int) {
        if (customToolbar) {
            super.setContentView(layoutResID)
            return
        }
        super.setContentView(R.layout.activity_base_toolbar)
        layoutInflater.inflate(layoutResID, findViewById<FrameLayout>(R.id.fl_base_content), true)
        setCustomToolbar(findViewById(R.id.base_toolbar), R.drawable.ic_back_black)
    }

    /** Uses [toolbar] as the action bar (title, menu) with [icon] as its back button. */
    fun setCustomToolbar(toolbar: Toolbar, icon: Int) {
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(icon)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    open fun initView() {}

    open fun initData() {}

    fun showLoading() {
        if (isFinishing) return
        if (loadingDialog == null) {
            loadingDialog = Dialog(this).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(ProgressBar(this@BasesActivity))
                setCancelable(false)
            }
        }
        loadingDialog?.show()
    }

    /** Hides the loading dialog; may be called from any thread. */
    fun dismiss() {
        runOnUiThread { loadingDialog?.dismiss() }
    }

    /**
     * Asks a password in an [EditDialogFragment] shown under [tag]; an empty one only toasts
     * [title], any other closes the dialog and goes to [onPassword].
     */
    fun askPassword(title: String, tag: String = "password", onPassword: (String) -> Unit) {
        val fragment = EditDialogFragment()
        fragment.setTitle(title)
        fragment.setHint(title)
        fragment.setType(EditDialogFragment.TYPE_PASSWORD)
        fragment.setAutoDismiss(false)
        fragment.setRightButtonStr(getString(R.string.ok))
        fragment.setOnButtonClickListener(object : EditDialogFragment.OnButtonClickListener {
            override fun onRightButtonClick(v: View?) {
                val password = fragment.etInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(this@BasesActivity, title)
                    return
                }
                fragment.dismiss()
                onPassword(password)
            }

            override fun onLeftButtonClick(v: View?) {
            }
        })
        fragment.showDialog(tag, supportFragmentManager)
    }
}

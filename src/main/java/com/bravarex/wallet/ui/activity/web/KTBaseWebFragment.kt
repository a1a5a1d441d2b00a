/*
 * Hosts a FixDWebView in a fragment, loads a start page chosen from
 * WalletDifferent.getVersionCode(), and wires the refresh and back buttons to that web view.
 * Before each load the hosting activity, which must be a BaseWebActivity, configures the web view.
 * The fragment listens on the default EventBus from its first start until it is destroyed, and
 * passes scan results from CaptureEvent to a stored CompletionHandler. The companion LOADURL_TYPE
 * flag, together with version code 51, decides whether showing a hidden fragment loads the page
 * again.
 */
package com.bravarex.wallet.ui.activity.web

import android.os.Bundle
import android.view.View
import com.bravarex.wallet.R
import com.bravarex.wallet.WalletDifferent
import com.bravarex.wallet.event.CaptureEvent
import com.bravarex.wallet.ui.activity.CaptureCustomActivity
import com.bravarex.wallet.ui.base.BaseWebActivity
import com.bravarex.wallet.ui.base.KtBaseFragment
import com.bravarex.wallet.ui.widget.FixDWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wendu.dsbridge.CompletionHandler

class KTBaseWebFragment : KtBaseFragment() {
    /**
     * Callback that receives the scanned text; onMessageEvent completes it only when it is
     * non-null.
     */
    private var mScanFunction: CompletionHandler<String>? = null
    override val layout: Int
        get() = R.layout.activity_web_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.loadUrl()
        this.view!!.findViewById<View>(R.id.iv_refresh)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        this@KTBaseWebFragment.view!!.findViewById<FixDWebView>(R.id.dweb)
                                .reload()
                    }
                })
        this.view!!.findViewById<View>(R.id.iv_back)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // goBack is called only when the history has an earlier entry; otherwise
                        // the tap does nothing.
                        if (this@KTBaseWebFragment.view!!.findViewById<FixDWebView>(R.id.dweb)
                                        .canGoBack()
                        ) {
                            this@KTBaseWebFragment.view!!.findViewById<FixDWebView>(R.id.dweb)
                                    .goBack()
                        }
                    }
                })
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the check avoids registering twice;
        // unregistering waits until onDestroy, so events still arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only when the fragment becomes visible again (hidden is false), the version code
        // is 51 and LOADURL_TYPE equals 2; in every other case a shown fragment keeps its current
        // page.
        if (WalletDifferent.getVersionCode() == 51 && LOADURL_TYPE == 2 && !hidden) {
            loadUrl()
        }
    }

    /**
     * Needs a created view and a host activity that is a BaseWebActivity, or the cast and the !!
     * throw. Each call runs initWebView on the web view again and then loads the start page.
     */
    protected fun loadUrl() {
        (activity as BaseWebActivity).initWebView(view!!.findViewById<FixDWebView>(R.id.dweb))
        // The start page depends on the app variant
        val url = if (WalletDifferent.getVersionCode() == 74 || WalletDifferent.getVersionCode() == 76 || WalletDifferent.getVersionCode() == 78 || WalletDifferent.getVersionCode() == 79) {
            "https://wallet-home.example/app/#/"
        } else if (WalletDifferent.getVersionCode() == 60) {
            "https://shop-a.cloud-shop.example/addons/yun_shop/?menu=#/home?i=1"
        } else if (WalletDifferent.getVersionCode() == 82) {
            "https://shop-b.cloud-shop.example/addons/yun_shop/?menu=#/home?i=1"
        } else if (WalletDifferent.getVersionCode() == 83) {
            "http://203.0.113.10:6688/otc/authlogin?bsid=5"
        } else if (WalletDifferent.getVersionCode() == 71) {
            "https://shop-c.cloud-shop.example/addons/yun_shop/?menu#/newDiy?page_id=121&i=6"
        } else {
            ""
        }
        // A version code not in the list gives an empty string, which is passed to loadUrl as it
        // is.
        view!!.findViewById<FixDWebView>(R.id.dweb).loadUrl(url)
    }

    override fun onDestroyView() {
        // Runs before super so the view is still reachable; the safe calls skip the clear if the
        // view is already gone.
        view?.findViewById<FixDWebView>(R.id.dweb)?.clearCache(true)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CaptureEvent) {
        // Events with any other code are ignored, so scans started for other callers do not
        // complete this handler.
        if (event.code == CaptureCustomActivity.scanRequestCode()) {
            mScanFunction?.complete(event.content)
        }
    }

    companion object {
        /**
         * Shared by every instance; onHiddenChanged reloads only when it is 2.
         */
        var LOADURL_TYPE = 0
    }
}

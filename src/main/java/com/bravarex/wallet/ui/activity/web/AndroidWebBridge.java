/*
 * Exposes native functions to JavaScript running in a WebView through dsbridge: each public method
 * receives the page's message and a CompletionHandler whose complete() sends a string back to the
 * page. Most methods forward the work to the hosting BaseWebActivity, many of them wrapped in
 * runOnUiThread, because JavascriptInterface calls arrive on a WebView background thread rather
 * than the main thread. The rest answer straight away from local sources: the LitePal coin table,
 * CacheManager's cached user and login, and device or locale utilities. Both fields are filled
 * only by the two-argument constructor.
 */
package com.bravarex.wallet.ui.activity.web;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bravarex.base.deposit.CacheManager;
import com.bravarex.base.deposit.DepositLogin;
import com.bravarex.base.deposit.DepositUser;
import com.bravarex.base.utils.ToolUtils;
import com.bravarex.wallet.R;
import com.bravarex.wallet.WalletDifferent;
import com.bravarex.wallet.db.entity.Coin;
import com.bravarex.wallet.db.entity.PWallet;
import com.bravarex.wallet.ui.activity.WalletActivity;
import com.bravarex.wallet.ui.base.BaseWebActivity;
import com.bravarex.wallet.utils.GoUtils;
import com.bravarex.wallet.utils.common.LocalManageUtil;
import com.bravarex.wallet.utils.common.NetWorkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import wendu.dsbridge.CompletionHandler;

public class AndroidWebBridge {
    /**
     * The activity that hosts the WebView and carries the handlers; every forwarding method goes
     * through it.
     */
    private BaseWebActivity context;
    private WebView webView;

    /**
     * @param context BaseWebActivity
     */
    public AndroidWebBridge(BaseWebActivity context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 网页打开浏览器的方法
     *
     * @param msg
     * @param handler
     */
    @JavascriptInterface
    public void browserOpen(Object msg, final CompletionHandler<String> handler) {
        // No thread switch happens here, so the activity's browserOpen runs on the JavaScript
        // bridge thread.
        context.browserOpen(msg, handler);
    }

    @JavascriptInterface
    public void checkPayPwd(final Object msg, final CompletionHandler<String> handler) {
        // The work is posted to the main thread. This method never completes the handler itself,
        // so any reply is left to handleCheckPayPwd.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.handleCheckPayPwd(msg, handler);
            }
        });
    }

    /**
     * 页面js调用本地android代码入口
     */
    @JavascriptInterface
    public void closeCurrentWebview(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Steps back through the WebView history first and closes the activity only when
                // there is no earlier page. The handler is never completed, so the page gets no
                // callback.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    context.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void configPriv(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same pattern as checkPayPwd: the call moves to the UI thread and the reply is
                // left to the activity.
                context.handleConfigPriv(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void ethLock(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.ethLock(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void ethUnlock(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.ethUnlock(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void evmToExchange(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.evmToExchange(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void exchangeToEvm(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.exchangeToEvm(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void exchangeToMain(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.exchangeToMain(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void friendCircleShare(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from parsing or sharing is caught and dropped, and the handler is
                // never completed either way.
                try {
                    Gson gson = new Gson();
                    Share share = gson.fromJson(msg.toString(), Share.class);
                    // Uses the same fields as wechatShare and differs only in the share target,
                    // WEIXIN_CIRCLE here against WEIXIN there.
                    context.shareURL(share.getUrl(), share.getTitle(), R.mipmap.ic_share, share.getDescription(), SHARE_MEDIA.WEIXIN_CIRCLE);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获得该币种地址
     *
     * @param msg     {"cointype":"BTY"}
     * @param handler {"address":""}，钱包没有该币种时地址为空
     */
    @JavascriptInterface
    public void getAddress(Object msg, CompletionHandler<String> handler) {
        // Expects a JSON object such as {"cointype":"BTY"}; the value is read as a String, so a
        // non-string cointype fails the cast.
        Gson gson = new Gson();
        Map param = gson.fromJson(msg.toString(), Map.class);
        String cointype = (String) param.get("cointype");
        // The one cointype is matched against both the chain and the name column, so "BTY" finds
        // only rows with chain = 'BTY' and name = 'BTY', limited to the wallet currently in use.
        List<Coin> coins = LitePal.select("address")
                .where("chain = ? and name = ? and pwallet_id = ?", cointype, cointype, String.valueOf(PWallet.getUseWalletId()))
                .find(Coin.class);
        Map<String, String> reData = new HashMap<>();
        // An empty result gives {"address":""}; if several rows match, only the first address is
        // returned.
        reData.put("address", coins.isEmpty() ? "" : coins.get(0).getAddress());
        handler.complete(gson.toJson(reData));
    }

    @JavascriptInterface
    public void getCurrentBTYAddress(Object msg, CompletionHandler<String> handler) {
        // Unlike getAddress, the reply is the bare address string rather than JSON, and it is ""
        // when findBtyCoin yields null.
        Coin coin = GoUtils.findBtyCoin(context);
        if (coin == null) {
            handler.complete("");
        } else {
            handler.complete(coin.getAddress());
        }
    }

    /**
     * 获得当前连接wifi信息
     *
     * @param msg msg
     * @param handler handler
     */
    @JavascriptInterface
    public void getCurrentWifi(Object msg, CompletionHandler<String> handler) {
        // The reply is {"name": SSID}. Android returns the SSID wrapped in double quotes when it
        // decodes as UTF-8, and those quotes pass into the JSON value.
        WifiInfo info = NetWorkUtils.getWifiInfo(context.getApplicationContext());
        Map<String, String> reData = new HashMap<>();
        reData.put("name", info.getSSID());
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        handler.complete(gson.toJson(reData));
    }

    @JavascriptInterface
    public void getDeviceId(Object msg, CompletionHandler<String> handler) {
        Log.w("jdoe", "getDeviceId:" + msg);
        // The reply is the raw ID string, not JSON.
        String deviceID = ToolUtils.getMyUUID(context);
        handler.complete(deviceID);
    }

    @JavascriptInterface
    public void getDeviceList(Object msg, final CompletionHandler<String> handler) {
        // No UI-thread wrap here; the activity gets the handler directly and the message is
        // ignored.
        context.handleGetDeviceList(handler);
    }

    @JavascriptInterface
    public void getLang(Object msg, CompletionHandler<String> handler) {
        // Returns whatever language string LocalManageUtil reports, unchanged.
        handler.complete(LocalManageUtil.getLanguage(context));
    }

    @JavascriptInterface
    public void getPhone(Object msg, CompletionHandler<String> handler) {
        // An empty string means no cached user.
        DepositUser user = CacheManager.newInstance().getUser(context);
        if (user != null) {
            handler.complete(user.getMobile());
        } else {
            handler.complete("");
        }
    }

    @JavascriptInterface
    public void getPlatformId(Object msg, CompletionHandler<String> handler) {
        // The version code is turned into a string by concatenation, so for example 42 becomes
        // "42".
        handler.complete("" + WalletDifferent.getVersionCode());
    }

    /**
     * @param msg     {}
     * @param handler {"private_key":"","address":""}
     */
    @JavascriptInterface
    public void getTGLogin(Object msg, CompletionHandler<String> handler) {
        DepositLogin login = CacheManager.newInstance().getLogin(context);
        if (login != null) {
            String privateKey = login.getPrivate_key();
            String address = login.getAddress();
            Map<String, String> reData = new HashMap<>();
            reData.put("private_key", privateKey);
            reData.put("address", address);

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            handler.complete(gson.toJson(reData));
        } else {
            handler.complete("");
        }
    }

    @JavascriptInterface
    public void getToken(Object msg, CompletionHandler<String> handler) {
        DepositLogin login = CacheManager.newInstance().getLogin(context);
        if (login != null) {
            // The page has to tell a real token apart from the literal "401" sentinel sent when no
            // login is cached.
            handler.complete(login.getToken());
        } else {
            handler.complete("401");
        }
    }

    /**
     * 修改登录密码
     */
    @JavascriptInterface
    public void gotoLoginPassword(Object msg, final CompletionHandler<String> handler) {
        context.gotoLoginPassword(msg, handler);
    }

    /**
     * 跳转到设置支付密码页面
     */
    @JavascriptInterface
    public void gotoPayPassword(Object msg, final CompletionHandler<String> handler) {
        context.gotoPayPassword(msg, handler);
    }

    /**
     * Web调起启动钱包页面
     *
     * @param msg     {}
     * @param handler ""
     */
    @JavascriptInterface
    public void gotoWallet(Object msg, CompletionHandler<String> handler) {
        // Completes with "" straight after starting the activity, without waiting for any result
        // from it.
        context.startActivity(new Intent(context, WalletActivity.class));
        handler.complete("");
    }

    @JavascriptInterface
    public void importSeed(Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is not passed on; only the handler reaches the activity.
                context.handleImportSeed(handler);
            }
        });
    }

    @JavascriptInterface
    public void logout(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.logout(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void mainToExchange(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.mainToExchange(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void scanQRCode(Object msg, CompletionHandler<String> handler) {
        context.handleScanQRCode(handler);
    }

    @JavascriptInterface
    public void setTitle(final Object msg, CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // Expects {"title":"..."}. A JSON null gives a null map and leaves the title
                // unchanged, as does an empty or missing title. The handler is never completed.
                Map<String, String> map = gson.fromJson(msg.toString(), new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null && !TextUtils.isEmpty(map.get("title"))) {
                    context.setWebTitle(map.get("title"));
                }
            }
        });
    }

    @JavascriptInterface
    public void sign(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Signing requests go to the activity on the UI thread, and it decides when to
                // reply.
                context.handleSign(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void signTxGroup(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.handleSignTxGroup(msg, handler);
            }
        });
    }

    @JavascriptInterface
    public void wechatShare(final Object msg, final CompletionHandler<String> handler) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Gson gson = new Gson();
                    Share share = gson.fromJson(msg.toString(), Share.class);
                    // WEIXIN target, compared with WEIXIN_CIRCLE in friendCircleShare.
                    context.shareURL(share.getUrl(), share.getTitle(), R.mipmap.ic_share, share.getDescription(), SHARE_MEDIA.WEIXIN);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Leaves both fields null; only the two-argument constructor connects the bridge to an
     * activity and WebView.
     */
    public AndroidWebBridge() {
    }
}

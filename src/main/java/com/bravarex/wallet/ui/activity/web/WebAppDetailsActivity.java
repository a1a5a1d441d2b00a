package com.bravarex.wallet.ui.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravarex.wallet.R;
import com.bravarex.wallet.ui.base.BaseWebActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import wendu.dsbridge.DWebView;

/**
 * In-app web page ("/wallet/h5"): loads the "h5_url" extra with the bridge attached and shows the
 * "name" extra as its title. Refresh reloads, home goes back to the first page, more opens the
 * current page in the browser. The WalletConnect views are not used and stay hidden.
 * Views are bound by WebAppDetailsActivity_ViewBinding.
 */
@Route(path = "/wallet/h5")
public class WebAppDetailsActivity extends BaseWebActivity {
    DWebView mWebView;
    ImageView goHomeButton;
    TextView baseTitle;
    ImageView refreshButton;
    ImageView moreButton;
    RelativeLayout rlTop;
    LinearLayout llLeft;
    LinearLayout baseTitleLayout;
    ImageView ivDappIcon;
    TextView tvDappName;
    TextView tvDappUrl;
    TextView tvWcTo;
    Button btnRefuse;
    Button btnGrant;
    FrameLayout flWcGrant;
    LinearLayout llWcLoading;

    private String mUrl;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setMCustomToolbar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_app_details);
        mUnbinder = ButterKnife.bind(this);

        mUrl = getIntent().getStringExtra("h5_url");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            baseTitle.setText(name);
        }
        initWebView(mWebView);
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void setWebTitle(String title) {
        baseTitle.setText(title);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.refreshButton) {
            mWebView.reload();
        } else if (id == R.id.goHomeButton) {
            mWebView.loadUrl(mUrl);
        } else if (id == R.id.moreButton) {
            String url = TextUtils.isEmpty(mWebView.getUrl()) ? mUrl : mWebView.getUrl();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }
}

/*
 * Binds the views of WebAppDetailsActivity in the Butter Knife style. Each view is looked up by
 * resource id and assigned to the activity's field, and the three header image buttons are wired
 * to the activity's onViewClicked through debouncing listeners. The constructor needs the layout
 * already inflated, because every lookup here is a required one. unbind later nulls the activity's
 * fields and detaches the listeners, and it can succeed only once.
 */
package com.bravarex.wallet.ui.activity.web;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.wallet.R;

import wendu.dsbridge.DWebView;

/**
 * View bindings for {@link WebAppDetailsActivity}.
 */
public class WebAppDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind call fails.
   */
  private WebAppDetailsActivity target;

  /**
   * The clicked views are kept separately because unbind nulls the target's fields but still has
   * to remove the listeners.
   */
  private View goHomeButtonView;

  private View refreshButtonView;

  private View moreButtonView;

  @UiThread
  public WebAppDetailsActivity_ViewBinding(WebAppDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAppDetailsActivity_ViewBinding(final WebAppDetailsActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException, with the quoted field description in the
    // message, if the id is absent from the layout or the view is of the wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_pay, "field 'mWebView'", DWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.goHomeButton, "field 'goHomeButton' and method 'onViewClicked'");
    target.goHomeButton = Utils.castView(view, R.id.goHomeButton, "field 'goHomeButton'", ImageView.class);
    goHomeButtonView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled clicks after the previous one, and this holds across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three buttons call the same onViewClicked with the view that was clicked, so the
        // activity has to tell them apart from that view.
        target.onViewClicked(clicked);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refreshButton, "field 'refreshButton' and method 'onViewClicked'");
    target.refreshButton = Utils.castView(view, R.id.refreshButton, "field 'refreshButton'", ImageView.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreButton, "field 'moreButton' and method 'onViewClicked'");
    target.moreButton = Utils.castView(view, R.id.moreButton, "field 'moreButton'", ImageView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'llLeft'", LinearLayout.class);
    target.baseTitleLayout = Utils.findRequiredViewAsType(source, R.id.baseTitleLayout, "field 'baseTitleLayout'", LinearLayout.class);
    // This id comes from a different generated R class than most of the others, and the lookup
    // still needs it to exist in the inflated layout.
    target.ivDappIcon = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.iv_dapp_icon, "field 'ivDappIcon'", ImageView.class);
    target.tvDappName = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_dapp_name, "field 'tvDappName'", TextView.class);
    target.tvDappUrl = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_dapp_url, "field 'tvDappUrl'", TextView.class);
    target.tvWcTo = Utils.findRequiredViewAsType(source, R.id.tv_wc_to, "field 'tvWcTo'", TextView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    target.btnGrant = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.btn_grant, "field 'btnGrant'", Button.class);
    target.flWcGrant = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.fl_wc_grant, "field 'flWcGrant'", FrameLayout.class);
    target.llWcLoading = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.ll_wc_loading, "field 'llWcLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAppDetailsActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.goHomeButton = null;
    target.baseTitle = null;
    target.refreshButton = null;
    target.moreButton = null;
    target.rlTop = null;
    target.llLeft = null;
    target.baseTitleLayout = null;
    target.ivDappIcon = null;
    target.tvDappName = null;
    target.tvDappUrl = null;
    target.tvWcTo = null;
    target.btnRefuse = null;
    target.btnGrant = null;
    target.flWcGrant = null;
    target.llWcLoading = null;

    // Removing the listeners breaks the link from the views to the target held by the anonymous
    // listener classes.
    goHomeButtonView.setOnClickListener(null);
    goHomeButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}

/*
 * Looks up ChatInActivity's views by resource id, stores them in the activity's fields, and sends
 * clicks on five of them to the activity's single onViewClicked method. unbind() later undoes all
 * of it. Ids come from three generated R classes: the imported com.bravarex.call.R, plus
 * com.bravarex.wallet.R and com.fuzamei.fxee.R. Each id must therefore exist in the view tree
 * under the given source. Binding happens once, in a constructor, and unbind() may run only once
 * after it, because a second call throws.
 */
package com.bravarex.wallet.deposit.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.call.R;

public class ChatInActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind() sets it to null, and that null is also how a
   * second unbind() call is detected.
   */
  private ChatInActivity target;

  /**
   * Each view that received a click listener is also kept in the binding, so unbind() can detach
   * the listener after the activity's own field has been nulled.
   */
  private View tvTitleView;

  private View ivMyWalletView;

  private View tvAddressView;

  private View btnShareAddressView;

  private View flStatusView;

  @UiThread
  public ChatInActivity_ViewBinding(ChatInActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes a required lookup throw IllegalStateException naming the quoted field or
   * method. A view of the wrong class makes the cast throw. Either way a layout mismatch shows up
   * here, at bind time, instead of as a later NullPointerException.
   */
  @UiThread
  public ChatInActivity_ViewBinding(final ChatInActivity target, View source) {
    this.target = target;

    View view;
    target.coinDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'coinDrawer'", DrawerLayout.class);
    target.rvCoin = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    // A view that is both a field and a click target is fetched once, type-checked into the field,
    // remembered for unbind(), and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener ignores repeat clicks until it is re-enabled on the main thread,
    // so a quick double tap calls onViewClicked once. The activity tells the five sources apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // tv_wallet_name and tv_money are taken from com.fuzamei.fxee.R, not from the imported R.
    target.mTvWalletName = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_wallet_name, "field 'mTvWalletName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, com.fuzamei.fxee.R.id.iv_my_wallet, "field 'mIvMyWallet' and method 'onViewClicked'");
    target.mIvMyWallet = Utils.castView(view, com.fuzamei.fxee.R.id.iv_my_wallet, "field 'mIvMyWallet'", ImageView.class);
    ivMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCopySuccessed = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.tv_copy_successed, "field 'mTvCopySuccessed'", TextView.class);
    view = Utils.findRequiredView(source, com.fuzamei.fxee.R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, com.fuzamei.fxee.R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.fuzamei.fxee.R.id.btn_share_address, "field 'mBtnShareAddress' and method 'onViewClicked'");
    target.mBtnShareAddress = Utils.castView(view, com.fuzamei.fxee.R.id.btn_share_address, "field 'mBtnShareAddress'", Button.class);
    btnShareAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_status is bound from the imported com.bravarex.call.R, while the neighbouring transaction
    // views come from com.bravarex.wallet.R.
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvNewTransaction = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.tv_new_transaction, "field 'mTvNewTransaction'", TextView.class);
    target.mTvTransactionStr = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.tv_transaction_str, "field 'mTvTransactionStr'", TextView.class);
    target.mTvTransactionStatus = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.tv_transaction_status, "field 'mTvTransactionStatus'", TextView.class);
    target.mTvZhaobiAddress = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.tv_zhaobi_address, "field 'mTvZhaobiAddress'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mLlNewTransaction = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.ll_new_transaction, "field 'mLlNewTransaction'", LinearLayout.class);
    target.mTvZhaobi = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.tv_zhaobi, "field 'mTvZhaobi'", TextView.class);
    view = Utils.findRequiredView(source, com.fuzamei.fxee.R.id.fl_status, "field 'mFlStatus' and method 'onViewClicked'");
    target.mFlStatus = Utils.castView(view, com.fuzamei.fxee.R.id.fl_status, "field 'mFlStatus'", FrameLayout.class);
    flStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInActivity target = this.target;
    // The null check turns a double unbind into an immediate error instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinDrawer = null;
    target.rvCoin = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvWalletName = null;
    target.mTvMoney = null;
    target.mIvMyWallet = null;
    target.mTvCopySuccessed = null;
    target.mTvAddress = null;
    target.mBtnShareAddress = null;
    target.mIvStatus = null;
    target.mTvNewTransaction = null;
    target.mTvTransactionStr = null;
    target.mTvTransactionStatus = null;
    target.mTvZhaobiAddress = null;
    target.mLlMoney = null;
    target.mLlNewTransaction = null;
    target.mTvZhaobi = null;
    target.mFlStatus = null;

    // The listeners are removed through the binding's own view references, because the activity
    // fields that pointed at these views were nulled just above.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivMyWalletView.setOnClickListener(null);
    ivMyWalletView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnShareAddressView.setOnClickListener(null);
    btnShareAddressView = null;
    flStatusView.setOnClickListener(null);
    flStatusView = null;
  }
}

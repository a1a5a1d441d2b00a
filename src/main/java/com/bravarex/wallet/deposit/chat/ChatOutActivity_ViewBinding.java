/*
 * Connects ChatOutActivity's layout to its fields and handlers. There are four click targets, all
 * calling onViewClicked: two backed by activity fields, and iv_contact and iv_scan, which exist
 * only as click targets. The two amount inputs forward every text change to handleMoney and
 * handleNumber. The binding keeps every view it attached a listener to, plus both TextWatcher
 * instances, so unbind() can detach exactly what was added. Bind once through a constructor, then
 * call unbind() once, since a second call throws.
 */
package com.bravarex.wallet.deposit.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravarex.wallet.R;

/**
 * Binds ChatOutActivity's views, click handlers and text watchers, and clears them again in
 * unbind(). The default R here is com.bravarex.wallet.R. Other ids are read from com.fuzamei.fxee.R and
 * com.bravarex.call.R.
 */
public class ChatOutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind() nulls it and treats a null here as already
   * unbound.
   */
  private ChatOutActivity target;

  private View tvCoinNameView;

  private View etMoneyView;

  /**
   * Kept so that the very same instance can be passed to removeTextChangedListener. A freshly
   * created watcher would not match, and the original would stay attached.
   */
  private TextWatcher etMoneyTextWatcher;

  private View etRmbPriceView;

  private TextWatcher etRmbPriceTextWatcher;

  private View btnOutView;

  private View ivContactView;

  private View ivScanView;

  @UiThread
  public ChatOutActivity_ViewBinding(ChatOutActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatOutActivity_ViewBinding(final ChatOutActivity target, View source) {
    this.target = target;

    View view;
    // tv_coin_name is both a field and a click target. It is looked up once, checked as a
    // TextView, stored for unbind(), and then given a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_coin_name, "field 'mTvCoinName' and method 'onViewClicked'");
    target.mTvCoinName = Utils.castView(view, R.id.tv_coin_name, "field 'mTvCoinName'", TextView.class);
    tvCoinNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_money, "field 'mEtMoney' and method 'handleMoney'");
    target.mEtMoney = Utils.castView(view, R.id.et_money, "field 'mEtMoney'", EditText.class);
    etMoneyView = view;
    // Only onTextChanged does any work. It passes the new text, start index, replaced length and
    // inserted length unchanged to handleMoney. The before and after callbacks are empty, so any
    // edit, including a programmatic setText, reaches the handler.
    etMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleMoney(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_rmb_price, "field 'mEtRmbPrice' and method 'handleNumber'");
    target.mEtRmbPrice = Utils.castView(view, R.id.et_rmb_price, "field 'mEtRmbPrice'", EditText.class);
    etRmbPriceView = view;
    // Same pattern for et_rmb_price, but forwarding to handleNumber. Each field has its own
    // watcher instance, so each can be removed separately.
    etRmbPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleNumber(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etRmbPriceTextWatcher);
    target.mTvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'mTvOtherName'", TextView.class);
    // Despite its name, mTvOtherAddress is checked as an EditText, so tv_other_address must be an
    // EditText or a subclass in the layout.
    target.mTvOtherAddress = Utils.findRequiredViewAsType(source, R.id.tv_other_address, "field 'mTvOtherAddress'", EditText.class);
    target.mLlGotoOtherAddress = Utils.findRequiredViewAsType(source, R.id.ll_goto_other_address, "field 'mLlGotoOtherAddress'", LinearLayout.class);
    target.mTvWalletName = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_wallet_name, "field 'mTvWalletName'", TextView.class);
    target.tvOutAddress = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_out_address, "field 'tvOutAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_out, "field 'mBtnOut' and method 'onViewClicked'");
    target.mBtnOut = Utils.castView(view, R.id.btn_out, "field 'mBtnOut'", Button.class);
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvFeeRmb = Utils.findRequiredViewAsType(source, R.id.tv_fee_rmb, "field 'mTvFeeRmb'", TextView.class);
    target.mTvFeeCoinName = Utils.findRequiredViewAsType(source, R.id.tv_fee_coin_name, "field 'mTvFeeCoinName'", TextView.class);
    target.mLlOthers = Utils.findRequiredViewAsType(source, R.id.ll_others, "field 'mLlOthers'", LinearLayout.class);
    target.mLlFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'mLlFriend'", LinearLayout.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, com.fuzamei.fxee.R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    // drawer_layout is resolved from com.bravarex.call.R, not from the imported R.
    target.transactionDrawer = Utils.findRequiredViewAsType(source, com.bravarex.call.R.id.drawer_layout, "field 'transactionDrawer'", DrawerLayout.class);
    target.rvCoin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rvCoin'", RecyclerView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.tv_tx_friend = Utils.findRequiredViewAsType(source, R.id.tv_tx_friend, "field 'tv_tx_friend'", TextView.class);
    // iv_contact has no activity field, and the description names only the method. The binding's
    // own reference is the only handle left for removing its listener, and the same holds for
    // iv_scan below.
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
    ivContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScanView = view;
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
    ChatOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped first. The listeners below stay reachable through the binding's
    // own view fields.
    target.mTvCoinName = null;
    target.mTvBalance = null;
    target.mEtMoney = null;
    target.mEtRmbPrice = null;
    target.mTvOtherName = null;
    target.mTvOtherAddress = null;
    target.mLlGotoOtherAddress = null;
    target.mTvWalletName = null;
    target.tvOutAddress = null;
    target.mBtnOut = null;
    target.mTvFee = null;
    target.mTvFeeRmb = null;
    target.mTvFeeCoinName = null;
    target.mLlOthers = null;
    target.mLlFriend = null;
    target.mTvRmb = null;
    target.transactionDrawer = null;
    target.rvCoin = null;
    target.mAvatar = null;
    target.tv_tx_friend = null;

    tvCoinNameView.setOnClickListener(null);
    tvCoinNameView = null;
    ((TextView) etMoneyView).removeTextChangedListener(etMoneyTextWatcher);
    // The watcher is removed using the instance stored at bind time, and only then are both
    // references dropped.
    etMoneyTextWatcher = null;
    etMoneyView = null;
    ((TextView) etRmbPriceView).removeTextChangedListener(etRmbPriceTextWatcher);
    etRmbPriceTextWatcher = null;
    etRmbPriceView = null;
    // Clearing the click listeners releases the anonymous listeners, which hold the activity
    // through the captured final target parameter.
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    ivContactView.setOnClickListener(null);
    ivContactView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}

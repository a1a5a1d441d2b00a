/*
 * Binds a BackUpWalletActivity's button and tag layout into its fields and sends button clicks to
 * its onViewClicked method. The constructor does all binding; unbind clears the fields and click
 * listener, and may run only once.
 */
package com.bravarex.wallet.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fuzamei.fxee.R;
import com.bravarex.wallet.ui.widget.FlowTagLayout;

public class BackUpWalletActivity_ViewBinding implements Unbinder {
  private BackUpWalletActivity target;

  private View viewBtnOk;

  @UiThread
  public BackUpWalletActivity_ViewBinding(BackUpWalletActivity target) {
    // The window's decor view is the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackUpWalletActivity_ViewBinding(final BackUpWalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the text names the field for that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    // Kept only so unbind can detach the listener.
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mFtlMnem = Utils.findRequiredViewAsType(source, com.bravarex.wallet.R.id.ftl_mnem, "field 'mFtlMnem'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackUpWalletActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.mFtlMnem = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}

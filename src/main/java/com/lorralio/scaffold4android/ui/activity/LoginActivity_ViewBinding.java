/*
 * Connects LoginActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id under the given root view (the window's decor view by default),
 * casts it to the field's type and assigns it, and gives the five clickable views a debouncing
 * listener that calls LoginActivity.onClick. unbind, allowed once, clears those fields and
 * listeners so the activity no longer holds the views.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is what makes a second unbind throw.
   */
  private LoginActivity target;

  /**
   * Each click target is kept so unbind can remove the listener it was given.
   */
  private View commitClickTarget;

  private View qqClickTarget;

  private View weChatClickTarget;

  private View touchAreaClickTarget;

  private View forgetClickTarget;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the search root, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'mLogoView'", ImageView.class);
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_body, "field 'mBodyLayout'", LinearLayout.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mPhoneView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mPasswordView'", EditText.class);
    // findRequiredView fails, naming the quoted field and method, if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_login_commit, "field 'mCommitView'", Button.class);
    commitClickTarget = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBlankView = Utils.findRequiredView(source, R.id.v_login_blank, "field 'mBlankView'");
    target.mOtherView = Utils.findRequiredView(source, R.id.ll_login_other, "field 'mOtherView'");
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mQQView' and method 'onClick'");
    target.mQQView = view;
    qqClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "field 'mWeChatView' and method 'onClick'");
    target.mWeChatView = view;
    weChatClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.touch_area, "field 'touch_area' and method 'onClick'");
    target.touch_area = Utils.castView(view, R.id.touch_area, "field 'touch_area'", LinearLayout.class);
    touchAreaClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget link has no field, only the click listener, so it is tracked through
    // forgetClickTarget alone.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    forgetClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mBodyLayout = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mCommitView = null;
    target.mBlankView = null;
    target.mOtherView = null;
    target.mQQView = null;
    target.mWeChatView = null;
    target.userType = null;
    target.touch_area = null;

    // Listeners are removed so the views drop their references back to the activity.
    commitClickTarget.setOnClickListener(null);
    commitClickTarget = null;
    qqClickTarget.setOnClickListener(null);
    qqClickTarget = null;
    weChatClickTarget.setOnClickListener(null);
    weChatClickTarget = null;
    touchAreaClickTarget.setOnClickListener(null);
    touchAreaClickTarget = null;
    forgetClickTarget.setOnClickListener(null);
    forgetClickTarget = null;
  }
}

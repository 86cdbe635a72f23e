/*
 * Wires PasswordForgetActivity to its layout. Each of the five views is looked up by id under
 * source, checked for type and stored in the activity's field. The countdown view and the commit
 * button also get click listeners that forward to target.onClick. Those two views are kept so
 * unbind can detach their listeners, and clearing target first makes a second unbind throw.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;
import com.lorralio.widget.view.CountdownView;

/**
 * Binds PasswordForgetActivity's views and sends clicks on the countdown view and the commit button
 * to target.onClick. unbind() undoes this and may run only once.
 */
public final class PasswordForgetActivity_ViewBinding implements Unbinder {
  private PasswordForgetActivity target;

  private View viewCountdown;

  private View viewCommit;

  public PasswordForgetActivity_ViewBinding(PasswordForgetActivity target) {
    // With no root given, the search starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordForgetActivity_ViewBinding(final PasswordForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_phone, "field 'mPhoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_password_forget_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_password_forget_countdown, "field 'mCountdownView'", CountdownView.class);
    viewCountdown = view;
    // DebouncingOnClickListener ignores clicks on bound views until its queued re-enable runs, so
    // a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_code, "field 'mCodeView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password_forget_password, "field 'mPasswordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password_forget_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_password_forget_commit, "field 'mCommitView'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordForgetActivity target = this.target;
    // target doubles as the "still bound" flag, which is why it is read into a local and nulled
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCountdownView = null;
    target.mCodeView = null;
    target.mPasswordView = null;
    target.mCommitView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}

/*
 * Binds RegisterActivity's views. The constructor finds each required view under the source view
 * and stores it in the activity's field. The countdown and commit views also get a debouncing
 * click listener that forwards to the activity's onClick. Those two views are kept in this class's
 * fields so unbind can detach their listeners, and unbind may run only once.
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

public final class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296545;

  private View view2131296524;

  /**
   * Uses the window's decor view as the root, so the layout must already be set or the required
   * lookups fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mPhoneView'", EditText.class);
    // The countdown view is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept in view2131296545 for unbind.
    view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_register_countdown, "field 'mCountdownView'", CountdownView.class);
    view2131296545 = view;
    // Both listeners call the same target.onClick, so the activity has to tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mCodeView'", EditText.class);
    target.mPasswordView1 = Utils.findRequiredViewAsType(source, R.id.et_register_password1, "field 'mPasswordView1'", EditText.class);
    target.mPasswordView2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'mPasswordView2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_register_commit, "field 'mCommitView'", Button.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mCountdownView = null;
    target.mCodeView = null;
    target.mPasswordView1 = null;
    target.mPasswordView2 = null;
    target.mCommitView = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}

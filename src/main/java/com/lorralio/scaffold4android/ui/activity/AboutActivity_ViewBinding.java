/*
 * The ButterKnife binder for AboutActivity. The constructor finds both text views by ID in the
 * source view and casts them, failing when one is missing, and unbind clears them.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

/**
 * Binds the name and version text views that AboutActivity fills in initData.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without a source view, the lookups run against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'mNameView'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mVersionView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is set to null on the first unbind, so calling it again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mVersionView = null;
  }
}

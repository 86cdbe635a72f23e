/*
 * Finds the TitleBar with id titleBar under the given root and stores it in
 * SimpleBackActivity.mTitleBar; unbind clears that field along with the target.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.lorralio.scaffold4android.R;

/**
 * Binds mTitleBar from R.id.titleBar. unbind() nulls it, and a second call throws
 * IllegalStateException.
 */
public class SimpleBackActivity_ViewBinding implements Unbinder {
  private SimpleBackActivity target;

  public SimpleBackActivity_ViewBinding(SimpleBackActivity target) {
    // Without a root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SimpleBackActivity_ViewBinding(SimpleBackActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    SimpleBackActivity target = this.target;
    // target is nulled before the field, so it also marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}

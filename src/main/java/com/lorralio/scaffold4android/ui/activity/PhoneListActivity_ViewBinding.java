/*
 * Finds the RecyclerView with id phone_list under the given root and stores it in
 * PhoneListActivity.mRecyclerView; unbind clears that field along with the target.
 */
package com.lorralio.scaffold4android.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorralio.scaffold4android.R;

/**
 * Binds mRecyclerView from R.id.phone_list. unbind() nulls it, and a second call throws
 * IllegalStateException.
 */
public class PhoneListActivity_ViewBinding implements Unbinder {
  private PhoneListActivity target;

  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    // Without a root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneListActivity_ViewBinding(PhoneListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.phone_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhoneListActivity target = this.target;
    // target is nulled before the field, so it also marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
